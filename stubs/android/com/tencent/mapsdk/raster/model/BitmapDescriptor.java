// Stand-in for the Tencent raster map SDK (not served): a marker's icon (no map is drawn, so it
// carries no image).
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
