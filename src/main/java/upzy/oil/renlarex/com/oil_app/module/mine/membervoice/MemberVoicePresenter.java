/*
 * Connects the member feedback view to MemberVoiceModel. Each method subscribes to one model
 * Observable, registers the Subscription with mRxManage and forwards the result or the error to
 * mView. In every subscriber, both callbacks call hideLoading first, so the view's loading state
 * ends whether the request succeeds or fails. Only memberFeedbackList calls showLoading before its
 * request; the other two leave the loading state as the view already has it.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.membervoice;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.common.bean.HistoryCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.UserListBean;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;

public class MemberVoicePresenter extends MemberVoiceContract.Presenter {


    /**
     * Does nothing, so no request starts from here; the view has to call the request methods
     * itself.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void memberFeedbackList(String openid, String token, int curPage) {
        mView.showLoading();
        mRxManage.add(mModel.memberFeedbackList(openid, token, curPage).subscribe(new HttpResultSubscriber<HistoryCommentBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                // ErrorInfo holds the text that HttpExceptionHandle put into the throwable, and it
                // is shown as the message.
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(HistoryCommentBean historyCommentBean) {
                mView.hideLoading();
                mView.memberFeedbackList(historyCommentBean);
            }
        }));

    }

    @Override
    public void userList(String token) {
        mRxManage.add(mModel.userList(token).subscribe(new HttpResultSubscriber<ArrayList<UserListBean>>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(ArrayList<UserListBean> list) {
                mView.hideLoading();
                // Passes the list on unchanged; this subscriber does not filter or sort it.
                mView.userList(list);
            }
        }));
    }

    @Override
    public void saveFeedback(String openid, String content, String type, String feedbackUserId, String activeId,String phone,String userName) {
        mRxManage.add(mModel.saveFeedback(openid,content,type, feedbackUserId,activeId,phone,userName).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(String s) {
                mView.hideLoading();
                // The server's String reply is dropped; the view only learns that the save
                // succeeded.
                mView.saveFeedback();
            }
        }));
    }
}
