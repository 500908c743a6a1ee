/*
 * Throttles clicks per instance: isOkToClick accepts a call only if at least 800 ms have passed
 * since the last accepted one, and logs each decision.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets;

import android.util.Log;

/**
 * 限制多次点击
 */
public class MultiClickHelper {
    private final int MIN_CLICK_DELAY_TIME = 800;//指定时间段内不能连续点击
    private long lastClickTime = 0;
    private boolean isEnable = true;

    /**
     * 判断两次点击按钮的时间间隔
     *
     * @return
     */
    public boolean isOkToClick() {
        // When disabled, every call is accepted and the timestamp is not updated.
        if (!isEnable) {
            return true;
        }

        long currentTime = System.currentTimeMillis();
        // Rejected calls leave lastClickTime unchanged: after an accepted click at 1000 ms, a
        // click at 1500 is refused and one at 1800 is accepted.
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            Log.i("MultiClickHelper", "isOkToClick: true");
            return true;
        } else {
            Log.i("MultiClickHelper", "isOkToClick: false");
            return false;
        }
    }

    /**
     * 设置是否限制连续点击
     *
     * @param enable
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
