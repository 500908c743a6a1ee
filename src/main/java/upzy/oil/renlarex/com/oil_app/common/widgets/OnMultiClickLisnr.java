/*
 * Forwards a click to onMultiClick only if 800 ms have passed since the last forwarded one.
 * lastClickTime is static, so all listeners share one window across views.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets;

import android.view.View;

public abstract class OnMultiClickLisnr implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 800;
    private static long lastClickTime = 0;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        if (elapsedTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }
}
