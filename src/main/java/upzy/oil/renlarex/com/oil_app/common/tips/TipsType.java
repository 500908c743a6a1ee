/*
 * Enumerates the tips overlays, each bound to its layout. TipsUtils inflates layoutRes and tags
 * the view with the constant, so a host keeps at most one view per constant.
 */
package upzy.oil.renlarex.com.oil_app.common.tips;

import upzy.oil.renlarex.com.oil_app.R;

/**
 * 提示的种类及其布局。
 */
public enum TipsType {

    EMPTY(R.layout.tips_empty),                 // 没有数据
    HOME_EMPTY(R.layout.tips_home_empty),       // 首页没有油卡
    EMPTY_CAR(R.layout.tips_empty_car),         // 没有车辆（btn_bind_car 去绑定）
    EMPTYTYPE(R.layout.tips_empty_type),        // 车辆类型为空
    LOADING(R.layout.tips_loading),             // 加载中（loading_view）
    LOADING_FAILED(R.layout.tips_loading_failed); // 加载失败（tv_loading_error，btn_reload 重试）

    /**
     * Package-private; read by TipsUtils when inflating.
     */
    final int layoutRes;

    TipsType(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
