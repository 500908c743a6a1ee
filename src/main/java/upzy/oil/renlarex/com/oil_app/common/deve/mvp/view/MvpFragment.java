/*
 * Base Fragment for MVP views that drives a fixed setup sequence and forwards the fragment
 * lifecycle to its presenters. onCreateView inflates the layout and binds views with ButterKnife.
 * It then builds a DialogHelper for the host Activity and takes the presenter array from
 * setUpPresnrs, calling init(this) on each. initView and parseArgumentsFromBundle run last.
 * onStart, onResume, onPause and onStop forward to every presenter; onDestroyView sends
 * whenDestroy, drops the array, releases the dialog helper and unbinds the views. The MvpViewInfc
 * dialog and toast methods delegate to DialogHelper and ToastUtils, with resource-id overloads
 * resolved through getString.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.DialogHelper;
import upzy.oil.renlarex.com.oil_app.common.widgets.MultiClickHelper;

/**
 * MVP 中 V 模块的 Fragment 基类。onCreateView 顺序：布局、绑定控件、setUpPresnrs 并 init、initView、
 * parseArgumentsFromBundle；onDestroyView 时释放 P 模块。
 */
public abstract class MvpFragment extends Fragment implements MvpViewInfc {

    /**
     * Taken from the runtime class, so every subclass logs under its own name without overriding
     * this.
     */
    protected String TAG = getClass().getName();
    /**
     * Set in onAttach and null until the fragment is first attached.
     */
    protected Context mContext;
    protected MultiClickHelper multiClickHelper = new MultiClickHelper();
    /**
     * Created in onCreateView and released in onDestroyView, so the dialog methods below need the
     * view to exist.
     */
    private DialogHelper dialogHelper;
    /**
     * Null when setUpPresnrs returns null or after onDestroyView; every forwarding loop checks for
     * that.
     */
    private MvpPresnr[] presnrs;
    private Unbinder unbinder;
    /** 界面是否正显示给用户（已 resume 且未被 hide） */
    protected boolean isShowing;

    protected abstract int getContentViewLayoutID();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Receives getArguments(), which may be null, and runs after initView, so the bound views can
     * already be filled from the arguments.
     */
    protected abstract void parseArgumentsFromBundle(Bundle bundle);

    /**
     * @return 本界面用到的 P 模块，由基类 init 并转发生命周期
     */
    protected abstract MvpPresnr[] setUpPresnrs();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        // Binding comes first so bound fields are usable in presenter init and initView.
        unbinder = ButterKnife.bind(this, view);
        dialogHelper = new DialogHelper(getActivity());
        // A fresh array is requested on each view creation, because onDestroyView discards the
        // previous one.
        presnrs = setUpPresnrs();
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                // Presenters are initialised before initView, so initView may already call into
                // them.
                presnr.init(this);
            }
        }
        initView(savedInstanceState);
        parseArgumentsFromBundle(getArguments());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                presnr.whenStart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With show/hide transactions a fragment can be resumed yet hidden, so resumed alone does
        // not mean visible.
        isShowing = !isHidden();
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                presnr.whenResume();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: hidden while resumed gives false; shown again while resumed gives true; shown
        // while paused stays false until onResume.
        isShowing = !hidden && isResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A paused fragment counts as not showing, whatever its hidden state.
        isShowing = false;
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                presnr.whenPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                presnr.whenStop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presnrs != null) {
            for (MvpPresnr presnr : presnrs) {
                // whenDestroy follows the view's lifetime, not the fragment's, so presenters end
                // with the view even when the fragment instance is kept.
                presnr.whenDestroy();
            }
            // Cleared so presenters of a destroyed view get no further lifecycle calls; the next
            // onCreateView sets up new ones.
            presnrs = null;
        }
        dialogHelper.release();
        unbinder.unbind();
    }

    /**
     * 隐藏软键盘
     */
    protected void goneKeyboard() {
        View focus = getActivity().getCurrentFocus();
        // getCurrentFocus can be null; the decor view belongs to the same window, so its token
        // works for hiding the keyboard.
        View view = focus != null ? focus : getActivity().getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 状态栏，见 MvpActivity.resetSysStatusBar
     */
    protected void resetSysStatusBar(boolean translucent, @ColorInt int statusBarColor, boolean lightStatusBar) {
        // Applies the shared static status-bar logic to the host Activity's window; the fragment
        // must be attached.
        MvpActivity.resetSysStatusBar(getActivity().getWindow(), translucent, statusBarColor, lightStatusBar);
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
        // Overloads without a cancelable flag default to a cancelable dialog.
        showLoadingDialog(msg, true);
    }

    @Override
    public void showLoadingDialog(String msg, boolean cancelable) {
        dialogHelper.showLoadingDialog(msg, cancelable);
    }

    @Override
    public void showLoadingDialog(int stringResId) {
        // getString needs the fragment attached to resolve the resource.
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
        // The show delay is always DialogHelper.DELAYMILLIS.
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
        // Toasts go through ToastUtils, which is given no context from this fragment.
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
