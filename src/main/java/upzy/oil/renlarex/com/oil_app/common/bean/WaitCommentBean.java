/*
 * Holds one page of orders awaiting a review, with the current page number and the page count.
 * Each entry carries the order id, consumption type, order number, time, station name and amount
 * paid.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价的订单（一页）
 */
public class WaitCommentBean {
    private int curPage;
    private int pageCount;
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
        /**
         * The order id is an int, unlike the string ids used in the other beans.
         */
        private int id;
        private String consumptionType;
        private String orderNumber;
        private String createTime;
        private String storeName;
        /**
         * Kept as a string as sent, so it must be parsed before any arithmetic.
         */
        private String paidMoney;

        public int getId() {
            return id;
        }

        public String getConsumptionType() {
            return consumptionType;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getPaidMoney() {
            return paidMoney;
        }
    }
}
