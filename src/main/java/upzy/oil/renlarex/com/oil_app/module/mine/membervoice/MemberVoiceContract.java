/*
 * Ties the member feedback screens together. A View calls a Presenter method, the Presenter uses a
 * Model call that returns an rx Observable, and the result comes back through the matching View
 * callback. Fetching feedback pages, saving feedback and loading the staff list each have a method
 * on all three.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.membervoice;

import java.util.ArrayList;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.HistoryCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.UserListBean;

public interface MemberVoiceContract {


    interface Model {
        Observable<HistoryCommentBean> memberFeedbackList(String storeId, String memberId, int pageNumber);

        /**
         * type is "suggest" or "complain" as FeedBackFragment sends it, and objectId is the chosen
         * staff member's id.
         */
        Observable<String> saveFeedback(String storeId, String content, String type, String objectId, String openId,
                                        String phone, String objectName);

        Observable<ArrayList<UserListBean>> userList(String storeId);

    }

    interface View extends BaseView {
        /**
         * Starts a view's first load; the feedback screens call it from lazyLoad and again on
         * refresh or retry.
         */
        void getData();

        void memberFeedbackList(HistoryCommentBean bean);

        void saveFeedback();

        void userList(ArrayList<UserListBean> list);

    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void memberFeedbackList(String storeId, String memberId, int pageNumber);

        public abstract void saveFeedback(String storeId, String content, String type, String objectId, String openId, String phone, String objectName);

        public abstract void userList(String storeId);
    }
}
