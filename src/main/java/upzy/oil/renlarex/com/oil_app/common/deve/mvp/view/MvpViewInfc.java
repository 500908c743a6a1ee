/*
 * Contract that MVP views implement so presenters can show or dismiss a loading dialog and show
 * short or long toasts, given either literal text or a string resource id.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.mvp.view;

/**
 * MVP规范中V模块需要实现的接口
 *
 */
public interface MvpViewInfc {
    void showLoadingDialog(String msg);

    /**
     * What flag controls is left to each view implementation.
     */
    void showLoadingDialog(String msg, boolean flag);

    void showLoadingDialog(int stringResId);

    void showLoadingDialog(int stringResId, boolean flag);

    void showDelayedLoadingDialog(String msg);

    void showDelayedLoadingDialog(String msg, boolean flag);

    void showDelayedLoadingDialog(int stringResId);

    void showDelayedLoadingDialog(int stringResId, boolean flag);

    void showShortToast(String msg);

    void showShortToast(int stringResId);

    void showLongToast(String msg);

    void showLongToast(int stringResId);

    void dismissLoadingDialog();

}
