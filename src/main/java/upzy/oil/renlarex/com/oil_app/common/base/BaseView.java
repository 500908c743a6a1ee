package upzy.oil.renlarex.com.oil_app.common.base;

/**
 * 旧版 MVP 中 V 模块的接口
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String msg);
}
