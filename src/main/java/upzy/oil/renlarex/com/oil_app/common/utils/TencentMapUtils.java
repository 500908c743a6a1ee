package upzy.oil.renlarex.com.oil_app.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import upzy.oil.renlarex.com.oil_app.AppContext;

/**
 * 调起腾讯地图 App 做路线规划/导航（qqmap:// 链接），不访问网络。
 */
public class TencentMapUtils {

    private static final String PACKAGE_NAME = "com.tencent.map";

    private TencentMapUtils() {
    }

    /**
     * 是否安装了腾讯地图。
     */
    public static boolean isInstalled() {
        try {
            AppContext.context().getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @param type      路线类型：drive 驾车、bus 公交、walk 步行
     * @param coordType 坐标类型：1 GPS，2 腾讯（GCJ-02）
     * @param from      起点名称
     * @param fromcoord 起点坐标 "纬度,经度"
     * @param to        终点名称
     * @param tocoord   终点坐标 "纬度,经度"
     * @param policy    驾车策略：0 较快捷，1 无高速，2 距离短
     * @param referer   开发者 key
     */
    public static void invokeNavi(Context context, String type, String coordType, String from, String fromcoord,
                                  String to, String tocoord, String policy, String referer) {
        Uri uri = new Uri.Builder().scheme("qqmap").authority("map").path("routeplan")
                .appendQueryParameter("type", type)
                .appendQueryParameter("from", from)
                .appendQueryParameter("fromcoord", fromcoord)
                .appendQueryParameter("to", to)
                .appendQueryParameter("tocoord", tocoord)
                .appendQueryParameter("coord_type", coordType)
                .appendQueryParameter("policy", policy)
                .appendQueryParameter("referer", referer)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(PACKAGE_NAME);
        context.startActivity(intent);
    }
}
