/*
 * Holds one page of the member's own feedback entries, with the current page number and the page
 * count. Each entry carries the poster's display data, the message, an optional complaint target
 * and the station's replies.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员自己的历史反馈（一页），每条反馈带油站的回复
 */
public class HistoryCommentBean {
    private int curPage;
    private int pageCount;
    /**
     * Initialised empty, so a freshly constructed bean returns an empty list rather than null.
     */
    private List<ListBean> list = new ArrayList<>();

    public int getCurPage() {
        return curPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String headUrl;
        private String showName;
        private String createTime;
        private String message;
        private String complainUserName;    // 投诉对象，建议时为空
        /**
         * Reuses the reply type of store comments, so feedback replies and comment replies share
         * one shape.
         */
        private List<StoreCommentBean.ListBean.ReplyListBean> replyList = new ArrayList<>();

        public String getHeadUrl() {
            return headUrl;
        }

        public String getShowName() {
            return showName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMessage() {
            return message;
        }

        public String getComplainUserName() {
            return complainUserName;
        }

        public List<StoreCommentBean.ListBean.ReplyListBean> getReplyList() {
            return replyList;
        }
    }
}
