/*
 * Holds one page of station comments and the total page count. Each comment carries the
 * commenter's icon and nickname, the text, its time, and the station's replies in a nested list.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 油站评论的一页，每条评论带油站的回复。
 */
public class StoreCommentBean {
    private int pageCount;
    private List<ListBean> list = new ArrayList<>();

    public int getPageCount() {
        return pageCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String icon;
        private String nickName;
        private String createTime;
        private String comment;
        /**
         * Initialised empty, so a freshly built comment with no replies returns an empty list
         * rather than null.
         */
        private List<ReplyListBean> replyList = new ArrayList<>();

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getComment() {
            return comment;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * 回复
         */
        public static class ReplyListBean {
            /**
             * ReplyListBean is also used by HistoryCommentBean for replies to the member's own
             * feedback, so changing its fields affects both.
             */
            private String replyUserName;
            private String message;
            private String createTime;

            public String getReplyUserName() {
                return replyUserName;
            }

            public String getMessage() {
                return message;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
