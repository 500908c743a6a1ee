/*
 * Checks the camera permission for the QR scan button and routes each outcome back into
 * OilStoreActivity. showCameraWithCheck opens the scanner when the permission is already granted,
 * otherwise it shows the rationale or asks the system directly. onRequestPermissionsResult maps
 * the system's answer onto showCamera, showDeniedForCamera or showNeverAskForCamera. On the
 * rationale path the activity gets a ShowCameraPermissionRequest, which either asks the system
 * again or reports a denial.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class OilStoreActivityPermissionsDispatcher {
    /**
     * Must match the code the activity forwards through onRequestPermissionsResult; other codes
     * fall through the switch unhandled.
     */
    private static final int REQUEST_SHOWCAMERA = 0;

    private static final String[] PERMISSION_SHOWCAMERA = {"android.permission.CAMERA"};

    private OilStoreActivityPermissionsDispatcher() {
    }

    static void showCameraWithCheck(OilStoreActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
            target.showCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                target.showRationaleForCamera(new ShowCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
            }
        }
    }

    static void onRequestPermissionsResult(OilStoreActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERA:
                // With a target SDK below 23, grantResults are not relied on, so the actual
                // permission state decides.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
                    target.showDeniedForCamera();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCamera();
                } else {
                    // No rationale after a denial means the user chose not to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                break;
        }
    }

    private static final class ShowCameraPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale dialog does not keep a destroyed activity alive;
         * proceed and cancel do nothing once it is collected.
         */
        private final WeakReference<OilStoreActivity> weakTarget;

        private ShowCameraPermissionRequest(OilStoreActivity target) {
            this.weakTarget = new WeakReference<OilStoreActivity>(target);
        }

        @Override
        public void proceed() {
            OilStoreActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }

        @Override
        public void cancel() {
            OilStoreActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }
    }
}
