/*
 * Runs the runtime location-permission flow for SelcStoreActivity. It checks both location
 * permissions, then either starts location at once, shows the activity's rationale, or asks the
 * system. The system's answer, matched by REQUEST_GETLNGANDLAT, is routed back to getLngAndLat,
 * showDenied or showNeverAsk.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SelcStoreActivityPermissionsDispatcher {
  private static final String[] PERMISSION_GETLNGANDLAT = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_GETLNGANDLAT = 1;

  private SelcStoreActivityPermissionsDispatcher() {
  }

  /**
   * When the permissions are already granted, location starts immediately. Otherwise, if a
   * rationale is due, the activity's dialog decides through a PermissionRequest; if not, the
   * system prompt is shown directly.
   */
  static void getLngAndLatWithCheck(SelcStoreActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLNGANDLAT)) {
      target.getLngAndLat();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLNGANDLAT)) {
        target.showRationale(new GetLngAndLatPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETLNGANDLAT, REQUEST_GETLNGANDLAT);
      }
    }
  }

  static void onRequestPermissionsResult(SelcStoreActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLNGANDLAT:
        // Below target SDK 23 the permissions cannot be asked for at runtime, so missing
        // permissions count as denied whatever grantResults holds.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLNGANDLAT)) {
          target.showDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getLngAndLat();
        } else {
          // A refusal after which no rationale is due is treated as "never ask again".
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLNGANDLAT)) {
            target.showNeverAsk();
          } else {
            target.showDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the activity weakly so a pending rationale dialog does not keep a destroyed activity
   * alive. Both callbacks do nothing once the activity is gone.
   */
  private static final class GetLngAndLatPermissionRequest implements PermissionRequest {
    private final WeakReference<SelcStoreActivity> weakTarget;

    private GetLngAndLatPermissionRequest(SelcStoreActivity target) {
      this.weakTarget = new WeakReference<SelcStoreActivity>(target);
    }

    @Override
    public void proceed() {
      SelcStoreActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETLNGANDLAT, REQUEST_GETLNGANDLAT);
    }

    @Override
    public void cancel() {
      SelcStoreActivity target = weakTarget.get();
      if (target == null) return;
      target.showDenied();
    }
  }
}
