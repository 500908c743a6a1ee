package com.renlarex.common.util.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 打开应用市场中本应用的详情页（用于升级）。
 */
public class AppMarketUtil {

    private AppMarketUtil() {
    }

    public static void startAppMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed when context is not an Activity, since a non-activity context cannot otherwise
        // start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context.getApplicationContext(), "未找到应用市场，请手动更新", Toast.LENGTH_SHORT).show();
        }
    }
}
