/*
 * Loads point pages for MineIntegralAcitvity. onStart asks the view to get data, and each
 * integralList call subscribes to the model and registers the Subscription with mRxManage. On both
 * success and error, hideLoading runs first; then the page goes to the view or the error text is
 * shown.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.myintegral;

import upzy.oil.renlarex.com.oil_app.common.bean.MineIntegralBean;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;

public class MineIntegralPresenter extends MineIntegralContract.Presenter {


    @Override
    public void onStart() {
        mView.getData();
    }

    @Override
    public void integralList(String openid, int pageNum) {
        mRxManage.add(mModel.integralList(openid, pageNum).subscribe(new HttpResultSubscriber<MineIntegralBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {

                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(MineIntegralBean mineIntegralBean) {
                mView.hideLoading();
                // Runs after hideLoading so that an empty state set inside the view's integralList
                // is not hidden again straight away.
                mView.integralList(mineIntegralBean);

            }
        }));

    }
}
