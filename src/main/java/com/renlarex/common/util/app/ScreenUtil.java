/*
 * Reads the screen width, screen height and status bar height in pixels from the context's
 * resources.
 */
package com.renlarex.common.util.app;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度，取不到时为 0。
     */
    public static int getStatusHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 for
        // an unknown name, hence the > 0 test.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
