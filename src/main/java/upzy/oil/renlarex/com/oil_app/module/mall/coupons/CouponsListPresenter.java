/*
 * Fetches a merchant's coupon pages and claims a merchant coupon, passing each outcome to the
 * view. Both requests go through the model class returned by getModelClazz, and their
 * subscriptions are added to mRxManage. Errors reach the view as a toast of ErrorInfo. A failed
 * page load also calls showError, and a successful claim is reported through commitOk.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.coupons;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantCouponsBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

public class CouponsListPresenter extends MvpPresnr<CouponsListContract.View, CouponsListContract.Model> implements CouponsListContract.Presenter {

    @Override
    public void getData(String merchantId, String sort, int page) {
        // The page arrives as a PageListBean and is handed to the view unchanged; merchantId, sort
        // and page are passed straight through to the model.
        mRxManage.add(mModel.getCoupons(merchantId, sort, page).subscribe(new HttpResultSubscriber<PageListBean<MerchantCouponsBean>>() {

            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable ex) {
                mView.showShortToast(ex.ErrorInfo);
                mView.showError();
            }

            @Override
            public void onNext(PageListBean<MerchantCouponsBean> stringObjectMap) {
                mView.getData(stringObjectMap);
            }
        }));
    }

    /**
     * 领取商家优惠券
     */
    @Override
    public void getMerchantCouponBean(String userid, String sessionid, String mrcid, String memtype) {
        // The dialog is opened before subscribing, and onNext and onError each close it, so the
        // claim never reports an outcome with the dialog still open.
        mView.showLoadingDialog("请稍后");
        mRxManage.add(
                mModel.getMerchantCouponBean(userid, sessionid, mrcid, memtype)
                        .subscribe(new HttpResultSubscriber<Object>() {
                            @Override
                            public void onNext(Object AppHomeIntegral) {
                                mView.dismissLoadingDialog();
                                mView.commitOk();
                            }

                            @Override
                            public void onError(HttpExceptionHandle.ResponeThrowable e) {
                                mView.dismissLoadingDialog();
                                mView.showShortToast(e.ErrorInfo);
                            }
                        }));

    }

    @Override
    protected Class<? extends CouponsListContract.Model> getModelClazz() {
        return CouponsListModel.class;
    }


}
