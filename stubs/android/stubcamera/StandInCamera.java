/*
 * Stand-in for the device camera that feeds the in-app QR scanner (module.scan.SimpleScanActivity):
 * there is no camera in the host, so whatever is "in front of the lens" is a picture put here
 * (by a test, or by a person running the app). takePicture hands back that picture.
 */
package stubcamera;

import android.graphics.Bitmap;

public final class StandInCamera {
    private static Bitmap inFront;

    private StandInCamera() {
    }

    /** Puts a picture in front of the lens; null takes it away. */
    public static synchronized void put(Bitmap picture) {
        inFront = picture;
    }

    /** The picture the camera sees now, or null when nothing is in front of it. */
    public static synchronized Bitmap takePicture() {
        return inFront;
    }
}
