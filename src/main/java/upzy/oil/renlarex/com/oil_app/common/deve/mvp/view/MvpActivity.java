/*
 * Base activity for MVP screens. It owns a dialog helper and the screen's presenters, creates them
 * once the views are bound, and forwards each lifecycle callback to every presenter in array
 * order. It also implements the view interface's loading-dialog and toast methods by delegating to
 * DialogHelper and ToastUtils, and offers keyboard, status bar and window alpha helpers.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.deve.DeveBaseActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.DialogHelper;
import upzy.oil.renlarex.com.oil_app.common.widgets.MultiClickHelper;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

/**
 * MVP 中 V 模块的 Activity 基类。onCreate 顺序：布局、绑定控件、setUpPresnrs 并 init、initView、
 * parseArgumentsFromIntent；生命周期转发给各 P 模块。
 */
public abstract class MvpActivity extends DeveBaseActivity implements MvpViewInfc {

    protected MultiClickHelper multiClickHelper = new MultiClickHelper();
    private DialogHelper dialogHelper;
    /**
     * Null when setUpPresnrs returns null, and every loop over it checks for that.
     */
    private MvpPresnr[] presnrs;

    protected abstract void parseArgumentsFromIntent(Intent intent);

    /**
     * @return 本界面用到的 P 模块，由基类 init 并转发生命周期
     */
    protected abstract MvpPresnr[] setUpPresnrs();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so views, presenters and initView are already in place
        // when the intent arguments are parsed. initView therefore cannot rely on parsed
        // arguments.
        parseArgumentsFromIntent(getIntent());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void whenViewsBound() {
        // Created here, not in onCreate, so it already exists by the time initView runs.
        dialogHelper = new DialogHelper(this);
        presnrs = setUpPresnrs();
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                // Each presenter gets this activity as its view. The array holds raw MvpPresnr
                // types, which is why the unchecked warning is suppressed.
                presnr.init(this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                presnr.whenStart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                presnr.whenResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                presnr.whenPause();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                presnr.whenStop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Presenters cancel their requests and release their models first; the dialog helper is
        // released next, and super.onDestroy runs last.
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                presnr.whenDestroy();
            }
        }
        // dialogHelper is set in whenViewsBound during onCreate, so it is non-null here as long as
        // onCreate got that far.
        dialogHelper.release();
        super.onDestroy();
    }

    /**
     * 当前登录信息，未登录时为 null
     */
    protected LoginBean getLoginBean() {
        // Read from AppContext on every call, unlike a presenter's currLoginBean, which is a
        // snapshot taken at init.
        return AppContext.getInstance().getLoginInfo();
    }

    /**
     * 设置窗口透明度（弹框时变暗背景）
     */
    public void backgroundAlpha(float alpha) {
        AppContext.getInstance().backgroundAlpha(this, alpha);
    }

    /**
     * 隐藏软键盘
     */
    protected void goneKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view, the decor view's window token is used, which still hides the
        // keyboard for this window.
        goneKeyboard(focus != null ? focus : getWindow().getDecorView());
    }

    protected void goneKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 状态栏：translucent 时内容延伸到状态栏下；lightStatusBar 时状态栏用深色图标（API 23 起）
     */
    protected void resetSysStatusBar(boolean translucent, @ColorInt int statusBarColor, boolean lightStatusBar) {
        resetSysStatusBar(getWindow(), translucent, statusBarColor, lightStatusBar);
    }

    /**
     * Static so it can be applied to any Window; the instance method passes this activity's
     * window.
     */
    static void resetSysStatusBar(Window window, boolean translucent, @ColorInt int statusBarColor, boolean lightStatusBar) {
        // Below Lollipop there is no status bar colour API, so the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        // This starts from VISIBLE and replaces the whole value, so any system UI flags set
        // earlier on the decor view are cleared.
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (translucent) {
            // Lays content out behind the status bar, and STABLE keeps the insets fixed when the
            // bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // The light status bar flag exists only from API 23. On older versions the request is
        // ignored and the icons stay light.
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    protected void dismissDialog(MaterialDialog dialog) {
        dialogHelper.dismissDialog(dialog);
    }

    protected void showInteractiveDialog(String title, String content, int positiveStrId, int negativeStrId,
                                         MaterialDialog.SingleButtonCallback callback) {
        dialogHelper.showInteractiveDialog(title, content, positiveStrId, negativeStrId, callback);
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The single-argument forms default to cancelable. The resource-id forms resolve the
        // string and reuse the String versions.
        showLoadingDialog(msg, true);
    }

    @Override
    public void showLoadingDialog(String msg, boolean cancelable) {
        dialogHelper.showLoadingDialog(msg, cancelable);
    }

    @Override
    public void showLoadingDialog(int stringResId) {
        showLoadingDialog(getString(stringResId), true);
    }

    @Override
    public void showLoadingDialog(int stringResId, boolean cancelable) {
        showLoadingDialog(getString(stringResId), cancelable);
    }

    @Override
    public void showDelayedLoadingDialog(String msg) {
        showDelayedLoadingDialog(msg, true);
    }

    @Override
    public void showDelayedLoadingDialog(String msg, boolean cancelable) {
        // Every delayed variant ends here and uses DialogHelper's fixed DELAYMILLIS delay.
        dialogHelper.showDelayedLoadingDialog(msg, cancelable, DialogHelper.DELAYMILLIS);
    }

    @Override
    public void showDelayedLoadingDialog(int stringResId) {
        showDelayedLoadingDialog(getString(stringResId), true);
    }

    @Override
    public void showDelayedLoadingDialog(int stringResId, boolean cancelable) {
        showDelayedLoadingDialog(getString(stringResId), cancelable);
    }

    @Override
    public void dismissLoadingDialog() {
        dialogHelper.dismissLoadingDialog();
    }

    @Override
    public void showShortToast(String msg) {
        // All four toast methods delegate to ToastUtils without using this activity.
        ToastUtils.showShort(msg);
    }

    @Override
    public void showShortToast(int stringResId) {
        ToastUtils.showShort(stringResId);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void showLongToast(int stringResId) {
        ToastUtils.showLong(stringResId);
    }
}
