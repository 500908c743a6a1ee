/*
 * Wraps a password input dialog and reports the user's action through Callback. init builds the
 * dialog, showInputPwdDialog resets and focuses the input each time it opens, and noticePwdError
 * reveals an error line that the next show hides again. A finished entry is cleared from the
 * field, checked for a length of six and then passed to whenOk; the cancel button calls
 * whenCancel.
 */
package upzy.oil.renlarex.com.oil_app.module.common.checkpwd;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.DialogHelper;
import upzy.oil.renlarex.com.oil_app.common.widgets.passwd.PayPwdEditText;

public class InputPwdViewMode {
    private Context mContext;
    private DialogHelper dialogHelper;
    private MaterialDialog inputPwdDialog;
    private PayPwdEditText payPwdEditText;
    private TextView noticeTxv;
    private Callback callback;

    /**
     * Must be called before showInputPwdDialog, because building the dialog needs dialogHelper and
     * mContext.
     */
    public void init(@NonNull Context context, Callback callback) {
        mContext = context;
        dialogHelper = new DialogHelper(mContext);
        this.callback = callback;
        initPwdInputDialog();
    }

    /**
     * After release the helper is gone, so init must run again before the dialog can be shown.
     */
    public void release() {
        dismissInputPwdDialog();
        inputPwdDialog = null;
        dialogHelper.release();
        dialogHelper = null;
        mContext = null;
    }

    public void dismissInputPwdDialog() {
        if (inputPwdDialog != null) inputPwdDialog.dismiss();
    }

    private void initPwdInputDialog() {
        inputPwdDialog = dialogHelper.buildCustomDialog(R.layout.passwd_dialog,
                null, -1, -1, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callback != null) callback.whenCancel();
                        dialog.dismiss();
                    }
                });
        inputPwdDialog.setCanceledOnTouchOutside(true);
        View customView = inputPwdDialog.getCustomView();
        payPwdEditText = (PayPwdEditText) customView.findViewById(R.id.passwdialog_ppet);
        noticeTxv = (TextView) customView.findViewById(R.id.passwdialog_notice);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.primary, R.color.primary, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {

                // The field is found again by id through the dialog's custom view; str already
                // holds the entry, so clearing the field first does not affect the check.
                PayPwdEditText passwdialogPpet = (PayPwdEditText) inputPwdDialog.getCustomView().findViewById(R.id.passwdialog_ppet);
                passwdialogPpet.clearText();
                passwdialogPpet.clearFocus();

                // An entry that is empty or not exactly 6 long shows a toast and never reaches
                // whenOk.
                if (StrUtil.isEmpty(str) || str.length() != 6) {
                    ToastUtils.showShort("请输入6位数字密码");
                    return;
                }
                if (callback != null) callback.whenOk(str);
            }
        });
        payPwdEditText.clearText();
    }

    public void showInputPwdDialog() {
        if (inputPwdDialog == null) initPwdInputDialog();
        if (noticeTxv != null) noticeTxv.setVisibility(View.GONE);
        inputPwdDialog.show();

        // Clearing and focusing run 100 ms after show(), once the dialog is on screen, so each
        // opening starts with an empty field.
        payPwdEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.clearText();
                payPwdEditText.setFocus();
            }
        }, 100);

    }

    public void noticePwdError() {
        // Does nothing until a dialog has been built.
        if (inputPwdDialog == null) return;
        if (noticeTxv != null) noticeTxv.setVisibility(View.VISIBLE);
    }

    public interface Callback {
        void whenCancel();

        void whenOk(String pwd);
    }
}
