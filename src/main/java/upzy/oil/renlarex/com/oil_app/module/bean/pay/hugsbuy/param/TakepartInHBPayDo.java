/*
 * Holds the parameters of a payment for joining a group-buy team. The team id, pay type key and
 * source are fixed at construction, while the card, store, member and checked pay password are set
 * afterwards as the payment needs them.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param;

/**
 * 参团支付的参数
 */
public class TakepartInHBPayDo {
    private String groupBuyTeamId;   // 拼团队伍id
    private String payType;          // 支付方式 key
    private String source;           // APP
    private String cardId;
    private String storeId;
    private String memberId;
    private String payment;          // 已校验的支付密码（余额支付）

    public TakepartInHBPayDo(String groupBuyTeamId, String payType, String source) {
        this.groupBuyTeamId = groupBuyTeamId;
        this.payType = payType;
        this.source = source;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
