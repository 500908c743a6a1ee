/*
 * Runs the comment screens' requests: each method subscribes to the matching model Observable and
 * hands the result or error back to the view. onStart delegates to the view's getData, which on
 * the detail screen triggers queryCommentValuation. Subscriptions are passed to mRxManage, with
 * mView and mModel supplied by the base contract class.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.waitcomment;

import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentDetailBean;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;

public class WaitCommentPresenter extends WaitCommentContract.Presenter {

    @Override
    public void onStart() {
        // The view decides which query to run, so this presenter serves both the list screen and
        // the detail screen.
        mView.getData();
    }

    @Override
    public void queryCommentWeChatList(String openId, int curPage) {
        mRxManage.add(mModel.queryCommentWeChatList(openId, curPage).subscribe(new HttpResultSubscriber<WaitCommentBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable responeThrowable) {
                // Every callback hides loading first, so the indicator is cleared on both success
                // and failure.
                mView.hideLoading();
                // ErrorInfo holds the message from the HTTP error wrapper; the detail activity
                // shows it as a toast.
                mView.showMessage(responeThrowable.ErrorInfo);
            }

            @Override
            public void onNext(WaitCommentBean waitCommentBean) {
                mView.hideLoading();
                mView.queryCommentWeChatList(waitCommentBean);
            }
        }));
    }

    @Override
    public void queryCommentValuation(String id, String consumptionType) {
        mRxManage.add(mModel.queryCommentValuation(id, consumptionType).subscribe(new HttpResultSubscriber<WaitCommentDetailBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable responeThrowable) {
                mView.hideLoading();
                mView.showMessage(responeThrowable.ErrorInfo);
            }

            @Override
            public void onNext(WaitCommentDetailBean waitCommentDetailBean) {
                mView.hideLoading();
                mView.queryCommentValuation(waitCommentDetailBean);
            }
        }));
    }

    @Override
    public void addComment_p(String openId,String orderNumber, String storeId, String comment, String serviceAttitude, String oilQuality) {
        mRxManage.add(mModel.addComment_p(openId,orderNumber, storeId, comment, serviceAttitude, oilQuality).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable responeThrowable) {
                mView.hideLoading();
                mView.showMessage(responeThrowable.ErrorInfo);
            }

            @Override
            public void onNext(Object o) {
                mView.hideLoading();
                // The response body is not read: any emitted value counts as success, and the view
                // then closes the screen.
                mView.addComment_p();
            }
        }));
    }

}
