/*
 * Wraps MaterialDialog for one Context. It keeps one cached loading dialog and one cached confirm
 * dialog, and builds new custom-view dialogs on request. A delayed loading request travels as a
 * Handler message and reaches showLoadingDialog only if dismissLoadingDialog has not removed it
 * first, so a short operation shows no spinner. Each cached dialog is styled once on first use and
 * then reconfigured on every call. release comes last: it dismisses both cached dialogs, drops
 * queued messages and clears the context.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;

/**
 * 各种提示框
 */

public class DialogHelper {

    private Context mContext;
    private Handler mHandler;
    /**
     * Message what-code for a pending loading dialog; dismissLoadingDialog and release remove
     * messages by this code.
     */
    private final int SHOW_LOADINGDIALOG = 25;
    private final String KEY_LOADINGDIALOG_MSG = "key_loadingdialog_msg";
    private final String KEY_CANCELABLE = "KEY_CANCELABLE";
    /**
     * Lower bound in milliseconds for showDelayedLoadingDialog; it is public and static, so
     * changing it affects every DialogHelper.
     */
    public static int DELAYMILLIS = 200;

    /**
     * Created lazily by showLoadingDialog and reused by later calls; release sets it back to null.
     */
    private MaterialDialog mLoadingDialog;
    /**
     * Rebuilt on every showInteractiveDialog call from the previous dialog's builder, so settings
     * a call does not overwrite carry over.
     */
    private MaterialDialog mInteractiveDialog;

    public DialogHelper(@NonNull Context context) {
        mContext = context;
        // The Handler binds to the looper of the thread that runs the constructor, so delayed
        // dialogs show on that thread; the callback turns each delayed message back into a
        // showLoadingDialog call.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == SHOW_LOADINGDIALOG) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        showLoadingDialog(null, true);
                        return false;
                    }
                    // A message sent with empty text carries no bundle, and getData then yields an
                    // empty one, so content falls back to "" (shown as please_wait) and cancelable
                    // falls back to true.
                    String content = bundle.getString(KEY_LOADINGDIALOG_MSG, "");
                    boolean cancelable = bundle.getBoolean(KEY_CANCELABLE, true);
                    showLoadingDialog(content, cancelable);
                }
                return false;
            }
        });
    }

    /**
     * 显示等待进度条
     *
     * @param res
     * @param cancelable 是否可以取消
     */
    public void showLoadingDialog(int res, boolean cancelable) {
        showLoadingDialog(mContext.getResources().getString(res), cancelable);
    }

    /**
     * @param text       请稍后
     * @param cancelable
     */
    public void showLoadingDialog(String text, boolean cancelable) {
        if (mContext == null) {
            return;
        }
        // Built once with cancelable(false); the real cancel flag is applied below on each call,
        // so a reused dialog takes the latest value.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(mContext)
                    .backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                    .titleColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                    .contentColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .widgetColor(ContextCompat.getColor(mContext, R.color.primary)).build();
        }
        mLoadingDialog.setCancelable(cancelable);
        // Null or empty text falls back to the please_wait string.
        String content = StrUtil.isEmpty(text) ? mContext.getResources().getString(R.string.please_wait) : text;
        mLoadingDialog.setContent(content);
        mLoadingDialog.show();
    }

    /**
     * 显示延迟加载对话框
     *
     * @param res
     * @param cancelable
     * @param delayOffsetMillis
     */
    public void showDelayedLoadingDialog(int res, boolean cancelable, long delayOffsetMillis) {
        showDelayedLoadingDialog(mContext.getResources().getString(res), cancelable, delayOffsetMillis);
    }

    /**
     * 显示 延迟加载对话框
     *
     * @param text
     * @param cancelable
     * @param delayOffsetMillis
     */
    public void showDelayedLoadingDialog(String text, boolean cancelable, long delayOffsetMillis) {
        // Clamps the delay from below: with the default DELAYMILLIS, 50 becomes 200 while 500
        // stays 500.
        if (delayOffsetMillis < DELAYMILLIS) {
            delayOffsetMillis = DELAYMILLIS;
        }
        Message msg = new Message();
        msg.what = SHOW_LOADINGDIALOG;
        // Only non-empty text gets a bundle, so the cancelable argument is kept only then;
        // otherwise the handler uses true.
        if (!StrUtil.isEmpty(text)) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_LOADINGDIALOG_MSG, text);
            bundle.putBoolean(KEY_CANCELABLE, cancelable);
            msg.setData(bundle);
        }
        mHandler.sendMessageDelayed(msg, delayOffsetMillis);
    }

    /**
     * 取消进度条
     */
    public void dismissLoadingDialog() {
        // Dismisses a dialog already on screen and also removes any delayed request still queued,
        // so a late message cannot open the dialog afterwards.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mHandler.hasMessages(SHOW_LOADINGDIALOG)) {
            mHandler.removeMessages(SHOW_LOADINGDIALOG);
        }
    }


    /**
     * 提示框 ok
     *
     * @param title
     * @param content
     */
    public void showInteractiveDialog(String title, String content, @NonNull MaterialDialog.SingleButtonCallback callback) {
        // The negative id -1 fails the > 0 check, so only the ok button is shown.
        showInteractiveDialog(title, content, R.string.ok, -1, callback);
    }

    /**
     * 带确认和取消的提示框
     *
     * @param title
     * @param content
     * @param positiveStrId
     * @param negativeStrId
     * @param callback
     */
    public void showInteractiveDialog(String title, String content,
                                      int positiveStrId, int negativeStrId,
                                      @NonNull MaterialDialog.SingleButtonCallback callback) {
        // The first call styles the dialog with autoDismiss(false), so button presses do not close
        // it and the callback must dismiss it.
        if (mInteractiveDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            builder.backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                    .titleColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                    .contentColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                    .widgetColor(ContextCompat.getColor(mContext, R.color.primary))
                    .positiveColor(ContextCompat.getColor(mContext, R.color.primary))
                    .negativeColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                    .neutralColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                    .cancelable(false)
                    .autoDismiss(false)
                    .canceledOnTouchOutside(false)
                    .onAny(callback);
            mInteractiveDialog = builder.build();
        }
        // Reuses the cached builder: a positive id of 0 or less leaves the previous call's
        // positive text in place, while the negative text and title are cleared when absent.
        MaterialDialog.Builder builder = mInteractiveDialog.getBuilder();
        // 确定按钮
        if (positiveStrId > 0) {
            builder.positiveText(positiveStrId);
        }
        // 取消按钮
        if (negativeStrId > 0) {
            builder.negativeText(negativeStrId);
        } else {
            builder.negativeText(null);
        }
        if (!StrUtil.isEmpty(title)) {
            builder.title(title);
        } else {
            builder.title(null);
        }
        // Each call installs its own callback, so buttons report to the latest caller.
        if (callback != null) {
            builder.onAny(callback);
        }
        // build creates a new MaterialDialog from the updated builder; the content is then set on
        // that new instance.
        mInteractiveDialog = builder.build();
        mInteractiveDialog.setContent(content);
        mInteractiveDialog.show();
    }

    /**
     * 对话框  自定义view   传 -1 不显示按钮
     *
     * @param layoutId 自定义View
     */
    public MaterialDialog buildCustomDialog(int layoutId) {
        // An empty title and -1 ids mean no title, no buttons and no callback.
        return buildCustomDialog(layoutId, "", -1, -1, null);
    }

    /**
     * 自定义dialog
     *
     * @param layoutId
     * @param title         标题
     * @param positiveResId 确定
     * @param nagativeResId 取消
     * @param callback
     */
    public MaterialDialog buildCustomDialog(int layoutId, String title, int positiveResId, int nagativeResId, MaterialDialog.SingleButtonCallback callback) {
        // initCustomDialog supplies only a builder with base styling. The texts, custom view and
        // callback are added here, and each call returns a new dialog that is not shown; the
        // caller shows and dismisses it.
        MaterialDialog.Builder builder = initCustomDialog(title, positiveResId, nagativeResId).getBuilder();
        //绑定自定义布局
        builder.customView(layoutId, false);
        //是否设置标题
        if (!StrUtil.isEmpty(title)) {
            builder.title(title);
        }
        if (positiveResId > 0) {
            builder.positiveText(positiveResId);
        }
        if (nagativeResId > 0) {
            builder.negativeText(nagativeResId);
        }
        if (callback != null) {
            builder.onAny(callback);
        }
        if (!StrUtil.isEmpty(title)) {
            builder.title(title);
        }
        if (callback != null) {
            builder.onAny(callback);
        }
        return builder.build();
    }

    /**
     * Applies colours only to the parts that will appear: the title colour if a title is given,
     * and each button colour if its id is positive. A touch outside cancels the dialog, and
     * autoDismiss(false) leaves button clicks to the callback.
     */
    private MaterialDialog initCustomDialog(String title, int positiveResId, int nagativeResId) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                // 点击窗口外部消失
                .canceledOnTouchOutside(true)
                // 不必自动消失
                .autoDismiss(false);
        // 标题
        if (!StrUtil.isEmpty(title)) {
            builder.titleColor(ContextCompat.getColor(mContext, R.color.standardTextColor));
        }
        // 积极按钮
        if (positiveResId > 0) {
            builder.positiveColor(ContextCompat.getColor(mContext, R.color.primary));
        }
        // 消极按钮
        if (nagativeResId > 0) {
            builder.negativeColor(ContextCompat.getColor(mContext, R.color.standardTextColor));
        }
        return builder.build();
    }


    /**
     * Null-safe dismiss; any exception from dismiss is printed and swallowed so teardown
     * continues.
     */
    public void dismissDialog(MaterialDialog materialDialog) {
        if (materialDialog != null) {
            try {
                materialDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Afterwards showLoadingDialog returns early because the context is null.
     */
    public void release() {
        dismissDialog(mLoadingDialog);
        mLoadingDialog = null;
        dismissDialog(mInteractiveDialog);
        mInteractiveDialog = null;
        if (mHandler != null) {
            mHandler.removeMessages(SHOW_LOADINGDIALOG);
        }
        mHandler = null;
        mContext = null;
    }

}
