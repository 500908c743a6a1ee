/*
 * Gates BindingStationFragment's camera action behind the CAMERA runtime permission.
 * showCameraWithCheck does one of three things: it runs showCamera at once, it offers a rationale
 * whose request object later resumes or aborts the flow, or it asks the system under request code
 * 1. The fragment must forward the system's answer to onRequestPermissionsResult, which then picks
 * showCamera, showDeniedForCamera or showNeverAskForCamera. Between calls, the only state kept is
 * the rationale request's weak reference.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BindingStationFragmentPermissionsDispatcher {
  private static final int REQUEST_SHOWCAMERA = 1;
  /**
   * Single array shared by the check, the rationale test and every request, so all of them ask
   * about the same permission.
   */
  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA"};

  private BindingStationFragmentPermissionsDispatcher() {
  }

  /**
   * Checks in order: if the permission is already held, the action runs; if a rationale is due,
   * the fragment gets a request object to continue or cancel; otherwise the system is asked, and
   * its answer arrives in onRequestPermissionsResult.
   */
  static void showCameraWithCheck(BindingStationFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWCAMERA)) {
      target.showRationaleForCamera(new BindingStationFragmentPermissionsDispatcher.ShowCameraPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }
  }

  static void onRequestPermissionsResult(BindingStationFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
        // Below target SDK 23 the grant array is not relied on, so the real permission state is
        // checked again and a missing grant counts as denial.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
          target.showDeniedForCamera();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCamera();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWCAMERA)) {
          target.showNeverAskForCamera();
        } else {
          target.showDeniedForCamera();
        }
        break;
      // Request codes other than 1 are ignored here.
      default:
        break;
    }
  }

  private static final class ShowCameraPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a rationale left open does not keep the fragment reachable; proceed and cancel do
     * nothing once it has been collected.
     */
    private final WeakReference<BindingStationFragment> weakTarget;

    private ShowCameraPermissionRequest(BindingStationFragment target) {
      this.weakTarget = new WeakReference(target);
    }

    public void proceed() {
      BindingStationFragment target = (BindingStationFragment)this.weakTarget.get();
      if(target == null) {
        return;
      }
      target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }

    public void cancel() {
      BindingStationFragment target = (BindingStationFragment)this.weakTarget.get();
      if(target == null) {
        return;
      }
      target.showDeniedForCamera();
    }
  }
}
