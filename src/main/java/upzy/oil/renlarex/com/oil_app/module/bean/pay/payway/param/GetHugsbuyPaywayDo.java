/*
 * Carries the member, the group-buy mode id and the source for requesting the payment options of a
 * group buy; all three are fixed at construction, and only the mode id and source can be read
 * back.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.param;

/**
 * 获取拼团支付方式的参数
 */
public class GetHugsbuyPaywayDo {
    private String memberId;
    private String groupBuyDetailId; // 拼团模式id
    private String source;           // 来源，APP

    public GetHugsbuyPaywayDo(String memberId, String groupBuyDetailId, String source) {
        this.memberId = memberId;
        this.groupBuyDetailId = groupBuyDetailId;
        this.source = source;
    }

    public String getGroupBuyDetailId() {
        return groupBuyDetailId;
    }

    public String getSource() {
        return source;
    }
}
