/*
 * Asks the model for the personal-page data and passes the outcome to the view. On success the
 * bean goes to the view's my method, and on failure the error text is shown as a message. Both
 * paths hide the loading indicator first.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import upzy.oil.renlarex.com.oil_app.common.bean.MineBean;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;

public class MinePresenter extends MineContract.Presenter {

    @Override
    public void my(String location) {

        // The subscription is added to mRxManage so it is tracked together with the presenter's
        // other requests.
        mRxManage.add(mModel.my(location).subscribe(new HttpResultSubscriber<MineBean>() {

            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable responeThrowable) {
                mView.hideLoading();
                mView.showMessage(responeThrowable.ErrorInfo);
            }

            @Override
            public void onNext(MineBean scoreStoreBean) {
                mView.hideLoading();
                mView.my(scoreStoreBean);
            }


        }));
    }

    @Override
    public void onStart() {
    }
}
