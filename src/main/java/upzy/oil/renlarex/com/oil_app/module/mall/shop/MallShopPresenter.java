/*
 * Loads merchant details for the view. An empty id is rejected with a toast; otherwise a loading
 * dialog is shown, the model request is added to mRxManage, and both callbacks close the dialog. A
 * successful result goes to the view, while a failed result or an error becomes a toast.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.shop;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantDetailBean;

/**
 * 商户详情界面网络请求Presenter
 */

public class MallShopPresenter extends MvpPresnr<MallShopContract.View, MallShopContract.Model> implements MallShopContract.Presenter {

    @Override
    public void getData(String partnerId) {
        // Rejects an empty id before any dialog is shown or request is made, so the view never
        // waits on a load that cannot happen.
        if (StrUtil.isEmpty(partnerId)) {
            mView.showShortToast("商户ID不能为空");
            return;
        }
        mView.showLoadingDialog("获取商户信息中，请稍后");
        // Adding the subscription to mRxManage tracks it with the presenter's other subscriptions.
        mRxManage.add(mModel.getMallShop(partnerId)
                .subscribe(new HttpResultSubscriber<BaseMsg<MerchantDetailBean>>() {
                    @Override
                    public void onNext(BaseMsg<MerchantDetailBean> data) {
                        // The dialog is closed first in both callbacks, so it goes away whatever
                        // the outcome.
                        mView.dismissLoadingDialog();
                        // A non-OK result shows the server message, or the fallback text when
                        // there is none, and leaves the view unchanged.
                        if (!isResultOk(data)) { mView.showShortToast(getResultMsg(data, "获取商户信息失败")); return; }
                        mView.getData(data);
                    }

                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable responeThrowable) {
                        mView.dismissLoadingDialog();
                        mView.showShortToast(responeThrowable.ErrorInfo);
                    }
                }));
    }

    @Override
    protected Class<? extends MallShopContract.Model> getModelClazz() {
        return MallShopModel.class;
    }
}
