// Stand-in for the Tencent location SDK (not served): the listener the app registers with
// TencentLocationManager.
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    /** A fix (error is TencentLocation.ERROR_OK) or an error with its reason. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    /** A status change of a location source ("gps", "wifi", "cell"). */
    void onStatusUpdate(String name, int status, String desc);
}
