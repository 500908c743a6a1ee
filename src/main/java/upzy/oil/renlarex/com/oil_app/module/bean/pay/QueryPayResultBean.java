/*
 * Read-only payment status as reported. status is a string, so compare it with equals.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.pay;

/**
 * 订单支付状态：paying 支付中，paid 已支付，其它为失败的最终状态
 */
public class QueryPayResultBean {
    private String status;
    private String remark; // 状态说明，如 支付成功

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
