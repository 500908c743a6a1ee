/*
 * Shows Android toasts through static calls, taking either a string resource id or literal text,
 * with a short, long or caller-chosen duration.
 */
package upzy.oil.renlarex.com.oil_app.common.utils;

import android.content.Context;
import android.widget.Toast;

import upzy.oil.renlarex.com.oil_app.AppContext;

/***
 * Toast提示工具类
 *
 */
public class ToastUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private ToastUtils() {
    }

    private static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    private static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * The public methods use AppContext.context() instead of a caller's context, so no Activity is
     * needed. The duration of the two-argument show overloads is passed to Toast unchanged, so it
     * should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showShort(int resId) {
        Toast.makeText(AppContext.context(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String text) {
        Toast.makeText(AppContext.context(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(AppContext.context(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String text) {
        Toast.makeText(AppContext.context(), text, Toast.LENGTH_LONG).show();
    }

    public static void show(String text, int duration) {
        Toast.makeText(AppContext.context(), text, duration).show();
    }

    public static void show(int resId, int duration) {
        Toast.makeText(AppContext.context(), resId, duration).show();
    }
}
