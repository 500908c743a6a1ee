/*
 * Declares a polling lock flag and a polling subscription, the same pair the presenter keeps.
 */
package upzy.oil.renlarex.com.oil_app.module.common.pay.hugsbuy;

import rx.Subscription;

public class LoopQueryHelper {
    /**
     * 循环查询时的锁
     */
    private boolean isLoopQueryLock = false;
    /**
     * 循环查询订单状态的订阅
     */
    private Subscription loopQueryOrderStateSubscription;
}
