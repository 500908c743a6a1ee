/*
 * Drives the web page screen. onStart hands control to the view's getData. The two request methods
 * subscribe to the model and register each Subscription with mRxManage. They hide loading on
 * either outcome and show the error text on failure.
 */
package upzy.oil.renlarex.com.oil_app.module.home.web;

import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;

public class WebPresenter extends WebContract.Presenter {

    @Override
    public void onStart() {
        // The view decides in getData whether a hit should be counted, so this step only calls
        // back into it.
        mView.getData();
    }

    @Override
    public void addHitCount(String id) {
        mRxManage.add(mModel.addHitCount(id).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(String data) {
                mView.hideLoading();
                mView.addHitCount(data);
            }
        }));
    }

    @Override
    public void shareArticle(String articleid,String memberId){
        mRxManage.add(mModel.shareArticle(articleid,memberId)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        mView.showMessage(throwable.ErrorInfo);
                    }

                    @Override
                    public void onNext(String data) {
                        // A share result only clears the loading state; its data is not passed on
                        // to the view.
                        mView.hideLoading();
                    }
                }));
    }
}
