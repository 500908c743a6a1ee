/*
 * Ties together the wait-comment screens. The Model returns Observables for a list page, one
 * order's valuation and a comment submission. The Presenter, a BasePresenter over that Model and
 * View, exposes the same three calls, and the View receives each result. For the list, an openid
 * and page number go in, and a WaitCommentBean with the current page and page count comes back.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.waitcomment;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentDetailBean;

public interface WaitCommentContract {
    interface Model {
        /**
         * pageNum starts at 1; the list screen requests 1 on refresh and the next page on each
         * load-more.
         */
        Observable<WaitCommentBean> queryCommentWeChatList(String openid, int pageNum);

        Observable<WaitCommentDetailBean> queryCommentValuation(String orderId, String openid);

        Observable<Object> addComment_p(String orderId, String userId, String storeScore, String gcontent, String images,
                                        String isHide);
    }

    interface View extends BaseView {
        void getData();

        void addComment_p();

        void queryCommentValuation(WaitCommentDetailBean bean);

        void queryCommentWeChatList(WaitCommentBean bean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void queryCommentValuation(String orderId, String openId);

        public abstract void addComment_p(String orderId, String userId, String storeScore, String gcontent, String images, String isHide);

        public abstract void queryCommentWeChatList(String openid, int pageNum);
    }
}
