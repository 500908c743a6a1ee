/*
 * Read-only result of a group-buy payment: the order id, the team id and a url.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy;

/**
 * 开团/参团支付的结果；第三方支付时 url 为支付链接
 */
public class HBPayResultBean {
    private String orderId;
    private String groupBuyTeamId;
    private String url;

    public String getOrderId() {
        return orderId;
    }

    public String getGroupBuyTeamId() {
        return groupBuyTeamId;
    }

    public String getUrl() {
        return url;
    }
}
