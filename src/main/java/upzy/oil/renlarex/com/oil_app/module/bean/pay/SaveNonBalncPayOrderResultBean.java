/*
 * Read-only holder of the id of the saved order.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.pay;

/**
 * 保存非余额支付订单的结果
 */
public class SaveNonBalncPayOrderResultBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
