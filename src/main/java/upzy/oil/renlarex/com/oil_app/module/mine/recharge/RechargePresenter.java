/*
 * Connects the recharge view to its model. onStart asks the view to supply the request data.
 * getStoreByIncome subscribes to the model's Observable and adds the subscription to mRxManage. It
 * then hides the view's loading state and either passes the bean to the view or shows the error's
 * ErrorInfo message.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.recharge;

import upzy.oil.renlarex.com.oil_app.common.bean.RechargeCardBean;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;

public class RechargePresenter extends RechargeContract.Presenter{

    @Override
    public void onStart() {
        mView.getData();
    }

    @Override
    public void getStoreByIncome(String openid) {
        mRxManage.add(mModel.getStoreByIncome(openid).subscribe(new HttpResultSubscriber<RechargeCardBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable e) {
                mView.hideLoading();
                mView.showMessage(e.ErrorInfo);
            }

            @Override
            public void onNext(RechargeCardBean rechargeCard) {
                mView.hideLoading();
                mView.getStoreByIncome(rechargeCard);
            }
        }));
    }
}
