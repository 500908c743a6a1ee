// Stand-in for the Tencent raster map SDK (not served): the map state behind a MapView (traffic
// layer, zoom, centre, markers). No map is drawn.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class TencentMap {

    private boolean trafficEnabled;
    private int zoom = 10;
    private LatLng center;
    private final List<Marker> markers = new ArrayList<>();

    TencentMap() {
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }
}
