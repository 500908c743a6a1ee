/*
 * Gets the position through the Tencent location SDK and reports it to a LocationCallback. init
 * stores the context and callback and builds the listener, a request with the given interval and
 * the SDK manager. requestLocationInfo then registers the listener, and release unregisters it and
 * clears the fields. Each successful fix is also stored as lng/lat super properties on the app's
 * Mixpanel instance before it is passed on. Status updates are only logged.
 */
package upzy.oil.renlarex.com.oil_app.common.utils.location;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.json.JSONException;
import org.json.JSONObject;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;

/**
 * 腾讯定位工具类
 */
public class TencentLocationUtil {
    private TencentLocationManager locationManager;
    private TencentLocationRequest request;
    private TencentLocationListener listener;
    private static final String TAG = TencentLocationListener.class.getName();
    private LocationCallback callBack;
    /**
     * Needed for the Mixpanel lookup inside the listener; cleared by release.
     */
    private Context mContext;

    /**
     * 初始化工具类
     *
     * @param context  上下文
     * @param interval 定位间隔
     */
    public void init(@NonNull Context context, long interval, LocationCallback callBack) {
        mContext = context;
        this.callBack = callBack;

        listener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // Only ERROR_OK counts as a fix; any other code sends the SDK's reason string s to
                // the callback's error method.
                if (TencentLocation.ERROR_OK == i) {
                    double longitude = tencentLocation.getLongitude(); // 获取经度
                    double latitude = tencentLocation.getLatitude(); // 获取纬度
                    JSONObject properties = new JSONObject();
                    // A JSONException is only printed, and the callback still receives the
                    // position afterwards.
                    try {
                        properties.put("lng", longitude);
                        properties.put("lat", latitude);
                        // Super properties are attached to events tracked afterwards, so later
                        // events carry the most recent position.
                        AppContext.getMixpanel(mContext).registerSuperProperties(properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    noticeLngAndLat(longitude, latitude);
                } else {
                    noticeError(s);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
                // 根据状态来源分别处理
                if ("cell".equals(s)) {
                    handleCell(i, s1);
                } else if ("wifi".equals(s)) {
                    handleWifi(i, s1);
                } else if ("gps".equals(s)) {
                    handleGPS(i, s1);
                }
            }
        };
        request = TencentLocationRequest.create(); // 创建定位请求
        // The interval goes straight onto the request and takes effect only when
        // requestLocationInfo registers with this request.
        request.setInterval(interval);
        locationManager = TencentLocationManager.getInstance(this.mContext);
    }

    /**
     * 注册定位服务
     *
     * @return 是否注册成功
     */
    public boolean requestLocationInfo() {
        // init must run first, since this uses the manager, request and listener built there. Only
        // return code 0 yields true; codes 1 to 3 log their reason, and any other code returns
        // false without a log.
        switch (locationManager.requestLocationUpdates(request, listener)) {
            case 0:
                Log.i(TAG, "requestLocationInfo: 注册位置监听器成功");
                return true;
            case 1:
                Log.w(TAG, "requestLocationInfo: 设备缺少使用腾讯定位SDK需要的基本条件");
                return false;
            case 2:
                Log.w(TAG, "requestLocationInfo: 配置的 Key 不正确");
                return false;
            case 3:
                Log.w(TAG, "requestLocationInfo: 加载libtencentloc.so失败");
                return false;
            default:
                return false;
        }
    }

    private void handleGPS(int i, String s1) {
        // A detail string that StrUtil.isEmpty reports empty becomes "", so the log never shows
        // null; the wifi and cell handlers do the same.
        if (StrUtil.isEmpty(s1)) {
            s1 = "";
        }
        // Codes not listed in these switches produce no log at all.
        switch (i) {
            case 3:
                Log.i(TAG, "onStatusUpdate: GPS可用 ," + s1);
                break;
            case 1:
                Log.i(TAG, "onStatusUpdate: GPS开启 ," + s1);
                break;
            case 0:
                Log.i(TAG, "onStatusUpdate: GPS关闭 ," + s1);
                break;
            case 5:
                Log.i(TAG, "onStatusUpdate: GPS不可用 ," + s1);
                break;
        }
    }

    private void handleWifi(int i, String s1) {
        if (StrUtil.isEmpty(s1)) {
            s1 = "";
        }
        switch (i) {
            case 0:
                Log.i(TAG, "onStatusUpdate: WIFI关闭 ," + s1);
                break;
            case 1:
                Log.i(TAG, "onStatusUpdate: WIFI开启 ," + s1);
                break;
            case 2:
                Log.i(TAG, "onStatusUpdate: WIFI被禁止 ," + s1);
                break;
            case 5:
                Log.i(TAG, "onStatusUpdate: 位置信息开关关闭 禁止进行WIFI扫描 ," + s1);
                break;
        }
    }

    private void handleCell(int i, String s1) {
        if (StrUtil.isEmpty(s1)) {
            s1 = "";
        }
        switch (i) {
            case 0:
                Log.i(TAG, "onStatusUpdate: 腾讯地图模块关闭 ," + s1);
                break;
            case 1:
                Log.i(TAG, "onStatusUpdate: 腾讯地图模块开启 ," + s1);
                break;
            case 2:
                Log.i(TAG, "onStatusUpdate: 腾讯地图被禁止 定位权限被禁止 ," + s1);
                break;
        }
    }

    /**
     * Calls removeUpdates on the manager set in init, so init must have run. After release, init
     * must run again before requestLocationInfo, while the callback field stays as it was.
     */
    public void release() {
        locationManager.removeUpdates(listener);
        listener = null;
        locationManager = null;
        request = null;
        mContext = null;
    }

    /**
     * 通知经纬度更新
     *
     * @param Longitude 经度
     * @param Latitude  纬度
     */
    private void noticeLngAndLat(double Longitude, double Latitude) {
        if (callBack == null) {
            return;
        }
        callBack.refrashLngAndLat(Longitude, Latitude);
    }

    /**
     * 通知错误的提示信息
     *
     * @param message 错误提示
     */
    private void noticeError(String message) {
        if (callBack == null) {
            return;
        }
        callBack.error(message);
    }
}
