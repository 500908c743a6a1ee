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

import com.baidu.mapapi.utils.CoordinateConverter;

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
            double[] gcj = CoordinateConverter.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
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
}
