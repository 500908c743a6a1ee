/*
 * Drives one modal dialog that reports an online payment. It first shows a waiting state with a
 * cancel button, then a success or failure state with an OK button. init must be called first,
 * because every other path builds the dialog from the stored context. Each state change dismisses
 * the current dialog and rebuilds it from the same builder. The callback is told whenCancel from
 * the waiting state and whenOk from either result state.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.v;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;

public class WaitForResultViewMode {

    private Context mContext;
    /**
     * Holds the dialog currently on screen; it is replaced on every rebuild.
     */
    private MaterialDialog waitForPayResultDialog;
    private Callback callback;

    public void init(@NonNull Context context, Callback callback) {
        this.mContext = context;
        this.callback = callback;

        initWaitForResultDialog();
    }

    /**
     * 初始化：等待支付结果
     */
    private void initWaitForResultDialog() {
        // Passing -1 as the negative text means no negative button is set.
        initViewDialog("订单支付中", mContext.getResources().getString(R.string.waitfor_alpay_dialog_content), R.string.cancel, -1, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.whenCancel();
                }
            }
        });
    }

    public void release() {
        if (waitForPayResultDialog != null) {
            waitForPayResultDialog.dismiss();
        }
    }

    /**
     * 初始化【提示用户对话框】
     */
    private void initViewDialog(String title, String content, int positiveText, int negativeText, @NonNull MaterialDialog.SingleButtonCallback cbk) {
        // The builder is styled only once. Because the dialog cannot be cancelled and does not
        // dismiss itself, every close goes through the button callbacks.
        if (waitForPayResultDialog == null) {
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
                    .onAny(cbk);

            waitForPayResultDialog = builder.build();
        }

        // The later states reuse the builder, so settings that are skipped below keep their
        // earlier values. An empty title keeps the previous title.
        final MaterialDialog.Builder builder = waitForPayResultDialog.getBuilder();

        if (positiveText > 0) {
            builder.positiveText(positiveText);
        }

        if (negativeText > 0) {
            builder.negativeText(negativeText);
        }

        if (!StrUtil.isEmpty(title)) {
            builder.title(title);
        }

        if (cbk != null) {
            // The new callback replaces the earlier one, so the buttons of a result state call
            // whenOk and not whenCancel.
            builder.onAny(cbk);
        }

        // Building makes a new dialog instance, which is why the public methods dismiss the old
        // one before they get here.
        waitForPayResultDialog = builder.build();

        // The content is set on the built dialog, since it is not passed through the builder.
        waitForPayResultDialog.setContent(content);
    }

    /**
     * Always resets to the waiting state, even after a result was shown.
     */
    public void showViewDialog() {
        if (waitForPayResultDialog != null) {
            waitForPayResultDialog.dismiss();
        }
        initWaitForResultDialog();
        waitForPayResultDialog.show();
    }

    /**
     * Replaces whatever is showing with the success state.
     */
    public void updateViewDialogWhenSuccess() {
        if (waitForPayResultDialog != null) {
            waitForPayResultDialog.dismiss();
        }
        updateViewDialog("订单支付成功", "支付已完成，请点击“确认”关闭对话框。");
    }

    /**
     * Replaces whatever is showing with the failure state.
     */
    public void updateViewDialogWhenFail() {
        if (waitForPayResultDialog != null) {
            waitForPayResultDialog.dismiss();
        }
        updateViewDialog("订单支付失败", "支付失败，请点击“确认”关闭对话框。");
    }

    private void updateViewDialog(String title, String content) {
        initViewDialog(title, content, R.string.ok, -1, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.whenOk();
                }
            }
        });
        // The result dialog is shown as soon as it is built.
        waitForPayResultDialog.show();
    }
    /**
     * Both methods run after the dialog has already been dismissed.
     */
    public interface Callback {
        void whenCancel();

        void whenOk();
    }
}
