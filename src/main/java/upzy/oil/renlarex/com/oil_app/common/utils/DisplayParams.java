/*
 * Lazily created singleton holding the font-scaled screen density.
 */
package upzy.oil.renlarex.com.oil_app.common.utils;

import android.content.Context;

/**
 * 屏幕参数（单例，取第一次调用时的值）。
 */
public class DisplayParams {

    private static DisplayParams singleton;

    /**
     * 字体缩放后的密度（DisplayMetrics.scaledDensity），sp 转 px 用。
     */
    public float fontScale;

    private DisplayParams(Context context) {
        // Read once; later changes to the system font size are not reflected in this value.
        fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static synchronized DisplayParams getInstance(Context context) {
        if (singleton == null) {
            // The application context is stored, so no Activity is retained.
            singleton = new DisplayParams(context.getApplicationContext());
        }
        return singleton;
    }
}
