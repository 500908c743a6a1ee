/*
 * Exposes only orderId, the single value kept from a balance payment's result.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.vo;

/**
 * 余额支付的结果
 */
public class PayResultVo {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
