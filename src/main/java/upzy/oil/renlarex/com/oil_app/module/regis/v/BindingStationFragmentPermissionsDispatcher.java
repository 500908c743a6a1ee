/*
 * Runs showCamera only when CAMERA is granted. Otherwise it shows the fragment's rationale dialog
 * or asks the system directly with request code 2. The fragment forwards its permission result to
 * onRequestPermissionsResult, which calls showCamera, showNeverAskForCamera or
 * showDeniedForCamera. ShowCameraPermissionRequest carries the rationale dialog's choice back into
 * that flow.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"WeakerAccess","unused"})
final class BindingStationFragmentPermissionsDispatcher {
    // The fragment's onRequestPermissionsResult forwards every code here; only this one is acted
    // on.
    private static final int REQUEST_SHOWCAMERA = 2;

    private static final String[] PERMISSION_SHOWCAMERA = {"android.permission.CAMERA"};

    private BindingStationFragmentPermissionsDispatcher() {
    }

    static void showCameraWithCheck(BindingStationFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
            target.showCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWCAMERA)) {
                target.showRationaleForCamera(new ShowCameraPermissionRequest(target));
            } else {
                // Asking through the fragment sends the result to the fragment's
                // onRequestPermissionsResult rather than the activity's.
                target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
            }
        }
    }

    static void onRequestPermissionsResult(BindingStationFragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERA: {
                // For apps targeting below 23, the real permission state is checked instead of
                // trusting grantResults.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
                    target.showDeniedForCamera();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCamera();
                } else {
                    // A denial without a rationale flag means "never ask again" was chosen.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWCAMERA)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    // A weak reference keeps a pending dialog from holding a destroyed fragment; both actions do
    // nothing once it is gone.
    private static final class ShowCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<BindingStationFragment> weakTarget;

        private ShowCameraPermissionRequest(BindingStationFragment target) {
            this.weakTarget = new WeakReference<BindingStationFragment>(target);
        }

        @Override
        public void proceed() {
            BindingStationFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }

        @Override
        public void cancel() {
            BindingStationFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }
    }
}
