/*
 * Binds UpdatePwdActivity's view fields from a root view and routes taps on the send-code and
 * submit buttons to the activity's onClick. unbind later clears those fields and removes both
 * listeners. Every lookup uses ButterKnife's required-view helpers, so a missing or wrongly typed
 * view is reported as an error naming the field or method. The two clicked views are kept in
 * sendCodeView and enterView so unbind can detach them.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class UpdatePwdActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private UpdatePwdActivity target;

    @UiThread
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        // The one-argument form binds against the window's decor view, so the whole activity
        // layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);

        // The send-code view is found once and used both for the mTvSendCode field and for the
        // click listener.
        View tv_send_code = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onClick'");
        target.mTvSendCode = Utils.castView(tv_send_code, R.id.tv_send_code, "field 'mTvSendCode'", Button.class);
        sendCodeView = tv_send_code;
        // Clicks pass through ButterKnife's DebouncingOnClickListener before reaching onClick,
        // which tells the two buttons apart by view id.
        tv_send_code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
        target.mCheckboxNew = Utils.findRequiredViewAsType(source, R.id.checkbox_new, "field 'mCheckboxNew'", CheckBox.class);
        target.mEtReyPwd = Utils.findRequiredViewAsType(source, R.id.et_rey_pwd, "field 'mEtReyPwd'", EditText.class);
        target.mCheckboxRey = Utils.findRequiredViewAsType(source, R.id.checkbox_rey, "field 'mCheckboxRey'", CheckBox.class);
        target.inputPicCodeEdt = Utils.findRequiredViewAsType(source, R.id.input_pic_code_edt, "field 'inputPicCodeEdt'", EditText.class);
        target.regetPiccodeBtn = Utils.findRequiredViewAsType(source, R.id.re_getpiccode_btn, "field 'regetPiccodeBtn'", TextView.class);
        target.picCodeImg = Utils.findRequiredViewAsType(source, R.id.pic_code_img, "field 'picCodeImg'", ImageView.class);
        // The submit button has no field in the activity; only its click is bound.
        View btn_enter = Utils.findRequiredView(source, R.id.btn_enter, "method 'onClick'");
        enterView = btn_enter;
        btn_enter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * These references let unbind remove the click listeners after the target's fields are
     * cleared.
     */
    private View sendCodeView;
    private View enterView;

    @Override
    public void unbind() {
        UpdatePwdActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUserPhone = null;
        target.mTvSendCode = null;
        target.mEtCode = null;
        target.mEtNewPwd = null;
        target.mCheckboxNew = null;
        target.mEtReyPwd = null;
        target.mCheckboxRey = null;
        target.inputPicCodeEdt= null;
        target.regetPiccodeBtn = null;
        target.picCodeImg = null;
        // Removing the listeners stops a later tap from calling onClick on an activity whose
        // fields are already null.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        enterView.setOnClickListener(null);
        enterView = null;


        // The superclass unbind runs last, after this class's own references are cleared.
        super.unbind();
    }
}
