// Stand-in for the Tencent location SDK (not served): the fix handed to TencentLocationListener.
// Coordinates are GCJ-02, as the app's callers expect (they convert them on to Baidu BD-09).
package com.tencent.map.geolocation;

public interface TencentLocation {

    /** Error code of a good fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();
}
