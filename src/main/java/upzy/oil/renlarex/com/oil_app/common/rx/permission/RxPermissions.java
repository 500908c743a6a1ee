/*
 * Runtime permission requests as an RxJava Observable. request maps each name either to an
 * immediate true (already granted) or to a PublishSubject in mSubjects. Names that already have a
 * subject are joined rather than asked for again. Only newly added names are sent to
 * PermissionRequestActivity, which calls onRequestPermissionsResult; that completes and removes
 * the subjects. The merged answers are collected into a list and reduced to one Boolean, true only
 * if every entry is true.
 */
package upzy.oil.renlarex.com.oil_app.common.rx.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 运行时权限请求。request 返回的 Observable 发出一个 Boolean：全部权限都已授予为 true。
 * 未授予的权限交给一个透明的 {@link PermissionRequestActivity} 去向系统申请，结果再回到这里。
 */
public class RxPermissions {

    /**
     * Holds the application context, so no Activity is kept alive by the singleton.
     */
    private static RxPermissions singleton;

    private final Context mCtx;
    // 正在申请中的权限，按权限名对应结果
    private final Map<String, PublishSubject<Boolean>> mSubjects = new HashMap<>();

    /**
     * synchronized so two first calls on different threads cannot create two instances.
     */
    public static synchronized RxPermissions getInstance(Context context) {
        if (singleton == null) {
            singleton = new RxPermissions(context.getApplicationContext());
        }
        return singleton;
    }

    private RxPermissions(Context context) {
        mCtx = context;
    }

    public Observable<Boolean> request(final String... permissions) {
        // One entry per requested name, including duplicates.
        List<Observable<Boolean>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        synchronized (mSubjects) {
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    list.add(Observable.just(true));
                    continue;
                }
                PublishSubject<Boolean> subject = mSubjects.get(permission);
                // An existing subject means an earlier request for this permission is still
                // waiting; this call subscribes to the same answer.
                if (subject == null) {
                    subject = PublishSubject.create();
                    mSubjects.put(permission, subject);
                    unrequested.add(permission);
                }
                list.add(subject);
            }
        }
        // toList waits until every source completes: just(true) completes at once and a subject on
        // onCompleted. Example: CAMERA granted and LOCATION denied give [true, false] and so
        // false; an empty argument list gives an empty list and so true.
        Observable<Boolean> result = Observable.merge(list)
                .toList()
                .map(grants -> {
                    for (Boolean granted : grants) {
                        if (!granted) {
                            return false;
                        }
                    }
                    return true;
                });
        if (!unrequested.isEmpty()) {
            // 系统的结果要等 Activity 启动后才回来，调用方此时已订阅
            startRequestActivity(unrequested.toArray(new String[unrequested.size()]));
        }
        return result;
    }

    private boolean isGranted(String permission) {
        // Before Android M permissions are granted at install time, so every name counts as
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mCtx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void startRequestActivity(String[] permissions) {
        Intent intent = new Intent(mCtx, PermissionRequestActivity.class);
        intent.putExtra(PermissionRequestActivity.KEY_PERMISSIONS, permissions);
        // Needed because mCtx is the application context, which has no task of its own to start an
        // activity in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCtx.startActivity(intent);
    }

    /**
     * PermissionRequestActivity 收到系统结果后调用。
     */
    void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Boolean> subject;
            synchronized (mSubjects) {
                // Removed under the lock before emitting, so a later request for the same
                // permission creates a new subject and asks again.
                subject = mSubjects.remove(permissions[i]);
            }
            if (subject != null) {
                // A permission with no matching entry in grantResults counts as denied.
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(granted);
                // PublishSubject only reaches current subscribers; completing lets the waiting
                // toList emit.
                subject.onCompleted();
            }
        }
    }
}
