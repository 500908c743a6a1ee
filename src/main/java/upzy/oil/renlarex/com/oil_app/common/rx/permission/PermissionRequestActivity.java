/*
 * Invisible Activity launched by RxPermissions with the permission names in an intent extra. It
 * asks the system once, passes the answer to the RxPermissions singleton and then finishes.
 */
package upzy.oil.renlarex.com.oil_app.common.rx.permission;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * 透明的 Activity，只负责向系统申请权限并把结果交回 RxPermissions。
 */
public class PermissionRequestActivity extends Activity {

    /**
     * Extra key shared with RxPermissions, which fills it when starting this activity.
     */
    static final String KEY_PERMISSIONS = "permissions";
    /**
     * Fixed request code; the result handler does not check it.
     */
    private static final int REQUEST_CODE = 42;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asking only on first creation keeps a recreated activity, for example after rotation,
        // from asking again while the system dialog is already open.
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An interrupted request comes back empty: its own permissions are then answered as denied.
        if (permissions.length == 0) permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        // When the arrays came back empty, grantResults has no entries, so each permission is
        // reported as denied.
        RxPermissions.getInstance(this).onRequestPermissionsResult(permissions, grantResults);
        // Finishing after forwarding removes the invisible activity once the answer is delivered.
        finish();
    }
}
