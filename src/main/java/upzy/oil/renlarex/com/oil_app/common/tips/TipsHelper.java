/*
 * Contract for showing and hiding status overlays: loading, empty, no-vehicle, error and
 * load-more. In DefaultTipsHelper, inView false means no loading overlay and a Toast for errors.
 */
package upzy.oil.renlarex.com.oil_app.common.tips;

import android.view.View;

public interface TipsHelper {

    //data显示空界面
    void showEmpty();
    //首页没油卡加空界面(区分)
    void showHomeEmpty();
    //显示没车辆提示界面
    void showCarEmpty(View.OnClickListener listener);
    //隐藏没车辆提示界面
    void hideCarEmpty();
    //隐藏data显示空界面
    void hideEmpty();
    //隐藏车辆类型为空
    void hideEmptyType();
    void showHasMore();
    void hideHasMore();
    void showError(boolean inView, String errMsgId, View.OnClickListener retryListener);
    void hideError();
    void showLoading(boolean inView);
    void hideLoading();
}
