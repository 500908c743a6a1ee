/*
 * Holds the four request values for a payment that does not draw on card balance; all four are set
 * once in the constructor and none can be changed afterwards.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.pay.param;

/**
 * 非余额支付（支付宝）的参数
 */
public class DoNonBalncPayDo {
    private String openid;
    private String orderId;
    private String payType;     // AL
    private String orderSource; // APP

    public DoNonBalncPayDo(String openid, String orderId, String payType, String orderSource) {
        this.openid = openid;
        this.orderId = orderId;
        this.payType = payType;
        this.orderSource = orderSource;
    }
}
