// Stand-in for the Tencent location SDK (not served): the request passed to
// TencentLocationManager.requestLocationUpdates (only the update interval is used).
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Minimum time between updates, in milliseconds. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
