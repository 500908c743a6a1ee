/*
 * Holds the summary of one order awaiting review: station name, fuel type, litres and amount paid,
 * all as read-only strings, so the numbers need parsing before arithmetic.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

/**
 * 待评价订单的概要：油站、油品、升数、实付
 */
public class WaitCommentDetailBean {
    private String storeName;
    private String oilType;
    private String oilLitre;
    private String paidMoney;

    public String getStoreName() {
        return storeName;
    }

    public String getOilType() {
        return oilType;
    }

    public String getOilLitre() {
        return oilLitre;
    }

    public String getPaidMoney() {
        return paidMoney;
    }
}
