/*
 * Carries the three reservation requests from the view to the model and the results back. Each
 * subscribes to the model's observable and adds the subscription to mRxManage. On either outcome
 * it calls hideLoading first, then showMessage with the error text or the matching view callback.
 * Only the list and cancel requests call showLoading beforehand.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.exchange;

import upzy.oil.renlarex.com.oil_app.common.bean.BaseListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExchangeBean;
import upzy.oil.renlarex.com.oil_app.common.bean.PickupCodeBean;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;

public class ExchangePresenter extends ExchangeContract.Presenter {
    /**
     * No work is done on start; requests begin only when the view calls a method.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void reserveGoods(String openId, String status, int pageNum) {
        // The fragment picks full-screen or footer loading from whether its list is empty.
        mView.showLoading();
        mRxManage.add(mModel.reserveGoods(openId, status, pageNum)
                .subscribe(new HttpResultSubscriber<BaseListBean<ExchangeBean>>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable responeThrowable) {
                        mView.hideLoading();
                        mView.showMessage(responeThrowable.ErrorInfo);
                    }

                    @Override
                    public void onNext(BaseListBean<ExchangeBean> exchangeBeanBaseListBean) {
                        mView.hideLoading();
                        // hideLoading runs before the result so that an empty first page can still
                        // show the empty tip, which hideLoading would otherwise clear.
                        mView.reserveGoods(exchangeBeanBaseListBean);
                    }
                }));
    }

    @Override
    public void reserveGoodsCancel(String openId, String id) {
        mView.showLoading();
        mRxManage.add(mModel.reserveGoodsCancel(openId, id)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable responeThrowable) {
                        mView.hideLoading();
                        mView.showMessage(responeThrowable.ErrorInfo);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.hideLoading();
                        // The fragment reacts by reloading the list from page 1.
                        mView.reserveGoodsCancel();
                    }
                }));
    }

    @Override
    public void pickupCode(String openId, String id) {
        // No showLoading here; repeated taps are limited in the fragment instead. hideLoading
        // still runs and stops any refresh animation.
        mRxManage.add(mModel.pickupCode(openId, id)
                .subscribe(new HttpResultSubscriber<PickupCodeBean>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable responeThrowable) {
                        mView.hideLoading();
                        mView.showMessage(responeThrowable.ErrorInfo);
                    }

                    @Override
                    public void onNext(PickupCodeBean pickupCodeBean) {
                        mView.hideLoading();
                        mView.pickupCode(pickupCodeBean);
                    }
                }));
    }
}
