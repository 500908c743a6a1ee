/*
 * Wraps the single check flag returned by the pay-password status query.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.pwd;

/**
 * 是否设置了支付密码：check 为 "0" 表示已设置
 */
public class IsHasPwdBean {
    private String check;

    public String getCheck() {
        return check;
    }
}
