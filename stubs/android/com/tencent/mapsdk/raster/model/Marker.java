// Stand-in for the Tencent raster map SDK (not served): a marker on a TencentMap (nothing is
// drawn; it keeps its options and whether its info window is open).
package com.tencent.mapsdk.raster.model;

public final class Marker {

    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
