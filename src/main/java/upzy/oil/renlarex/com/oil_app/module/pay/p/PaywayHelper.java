/*
 * Picks which payment method starts selected when a list of methods is shown, keeping an earlier
 * choice when it can.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.p;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;

/**
 * 决定支付方式列表中默认选中的一项
 */
public class PaywayHelper {

    public static PaywayBean handle(List<PaywayBean> payways) {
        return handle(payways, null);
    }

    /**
     * 之前选中的仍在列表中则保持（返回列表中的那一项），否则选第一个余额支付，没有余额支付则选第一项；空列表返回null
     */
    public static PaywayBean handle(List<PaywayBean> payways, PaywayBean selcPayway) {
        if (payways == null || payways.isEmpty()) {
            return null;
        }
        if (selcPayway != null) {
            // Relies on PaywayBean.equals. Returning the list's own element rather than selcPayway
            // hands back the current instance; for example, an earlier BALANCE with the list [A,
            // BALANCE] returns the list's BALANCE at index 1.
            int index = payways.indexOf(selcPayway);
            if (index >= 0) {
                return payways.get(index);
            }
        }
        for (PaywayBean payway : payways) {
            if ("BALANCE".equals(payway.getKey())) {
                return payway;
            }
        }
        return payways.get(0);
    }
}
