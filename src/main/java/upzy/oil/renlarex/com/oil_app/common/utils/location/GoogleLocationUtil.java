/*
 * Gets the device position through Android's LocationManager and reports it to a LocationCallback.
 * init stores the callback and builds the listener. getLocation checks permission, picks the
 * network provider or else GPS, delivers any last known fix at once and then registers the
 * listener for later fixes. release unregisters the listener. Every position and error goes
 * through noticeLngAndLat or noticeError, which drop it when no callback was given.
 */
package upzy.oil.renlarex.com.oil_app.common.utils.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.List;

public class GoogleLocationUtil {
    private LocationManager locationManager;
    private LocationListener locationListener;
    private static final String TAG = GoogleLocationUtil.class.getName();
    /**
     * Set in init; when null, fixes and errors are discarded.
     */
    private LocationCallback callBack;

    public void init(LocationCallback callBack) {
        this.callBack = callBack;
        // Only fixes reach the callback; status and provider changes are just logged. init must
        // run before getLocation, because getLocation registers this listener.
        locationListener = new LocationListener() {
            // 更改位置都会产生位置信息回调
            @Override
            public void onLocationChanged(Location location) {
                Log.i(TAG, "onLocationChanged: ");
                noticeLngAndLat(location.getLongitude(), location.getLatitude());

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.i(TAG, "onStatusChanged: ");
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.i(TAG, "onProviderEnabled: ");
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.i(TAG, "onProviderDisabled: ");
            }
        };
    }

    /**
     * 获取位置信息
     *
     * @param context 上下文
     */
    @SuppressLint("MissingPermission")
    public void getLocation(@NonNull Context context) {
        // Stops only when both fine and coarse permission are missing; either one alone lets the
        // lookup go on.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            noticeError("未获得定位权限");
            return;
        }
        // 得到LocationManager对象，作用从系统服务中获取定位服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // Network is tried before GPS. getProviders(true) lists only enabled providers, so a
        // device with GPS on and network off falls through to the GPS branch.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是网络定位
            Log.i(TAG, "getLocation: 网络定位");
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // The cached fix is null when the provider has none yet, and the first position then
            // comes only later from the listener. When it is non-null, the callback fires before
            // this method returns.
            if (location != null) {
                noticeLngAndLat(location.getLongitude(), location.getLatitude());
            }
            Log.i(TAG, "getLocation: 网络定位需要进入异步处理");
            // 注册位置监听器，满足参数1和参数2所设置的条件时调用参数4中的locationListener
            // String provider，LocationProvider的类型
            // long minTime, 时间间隔
            // float minDistance, 距离间隔
            // LocationListener listener
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 100, locationListener);
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            Log.i(TAG, "getLocation: GPS定位");
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                noticeLngAndLat(location.getLongitude(), location.getLatitude());
            }
            Log.i(TAG, "getLocation: GPS定位进入异步处理");
            // Same registration as the network branch, with a 10000 ms minimum interval and a 100
            // m minimum distance, so the callback can fire repeatedly until release.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 100, locationListener);
        } else {
            // 如果没有可用的位置提供器，则通知错误
            Log.w(TAG, "getLocation: 没有可用的位置提供器");
            noticeError("定位失败，没有可用的定位器");
        }
    }

    public void release(){
        // Both fields are checked, so release may run before getLocation or twice. The listener is
        // cleared and the callback kept, so init must run again before another getLocation.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager = null;
        locationListener = null;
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
