// Stand-in for the Tencent location SDK (not served): TencentLocationManager hands the request on
// to Android's LocationManager (every provider but "passive"; under Robolectric,
// ShadowLocationManager sets the fix) and reports each fix in GCJ-02, the coordinates the SDK
// gives, by the published WGS-84 -> GCJ-02 transform (points outside China stay as they are).
// The freshest last known fix is handed on at once, later fixes as Android reports them; all on
// the looper of the thread that asked (the main looper if it has none).
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, Forwarder> registered = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** One manager per application. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    /**
     * @return 0 when registered; 1 when the device has no location provider the app may use
     * (none, or the location permission is missing).
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        if (locationManager == null) {
            return 1;
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Forwarder forwarder = new Forwarder(listener);
        Location last = null;
        boolean any = false;
        for (String provider : locationManager.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, request.interval, 0f, forwarder, looper);
                any = true;
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // this provider is not open to the app
            }
        }
        if (!any) {
            locationManager.removeUpdates(forwarder);
            return 1;
        }
        registered.put(listener, forwarder);
        if (last != null) {
            final Location first = last;
            new Handler(looper).post(() -> forwarder.onLocationChanged(first));
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Forwarder forwarder = registered.remove(listener);
        if (forwarder != null && locationManager != null) {
            locationManager.removeUpdates(forwarder);
        }
    }

    /** Hands Android's callbacks on to one TencentLocationListener while it is registered. */
    private final class Forwarder implements LocationListener {
        private final TencentLocationListener listener;

        Forwarder(TencentLocationListener listener) {
            this.listener = listener;
        }

        private boolean active() {
            return registered.get(listener) == this;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!active()) {
                return;
            }
            double[] gcj = wgs84ToGcj02(location.getLatitude(), location.getLongitude());
            listener.onLocationChanged(new Fix(gcj[0], gcj[1]), TencentLocation.ERROR_OK, "OK");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (active() && LocationManager.GPS_PROVIDER.equals(provider)) {
                listener.onStatusUpdate("gps", 1, "gps enabled");
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (active() && LocationManager.GPS_PROVIDER.equals(provider)) {
                listener.onStatusUpdate("gps", 0, "gps disabled");
            }
        }
    }

    private static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;

        Fix(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }
    }

    // WGS-84 -> GCJ-02 (Krasovsky 1940 ellipsoid)
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private static double[] wgs84ToGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        double x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }
}
