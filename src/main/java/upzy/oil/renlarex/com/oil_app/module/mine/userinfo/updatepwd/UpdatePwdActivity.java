/*
 * Screen where the user sets a payment password. It shows the phone number handed to start,
 * fetches an image code on every resume, and requires that image text before asking the presenter
 * to send an SMS code. Submitting checks that the three text fields are filled and the two
 * passwords match, then passes the SMS code and both passwords to the presenter. The activity
 * opens a wait dialog before each request, and the presenter's hideLoading callback dismisses it.
 * On success it returns RESULT_OK and closes; any other way out leaves RESULT_CANCELED.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.utils.ImageUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.login.v.CountDownHelper;

public class UpdatePwdActivity extends ToolbarActivity<UpdatePwdPresenter, UpdatePwdModel> implements UpdatePwdContract.View {

    public final static String KEY_PHONE = "phone";

    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_send_code)
    Button mTvSendCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.checkbox_new)
    CheckBox mCheckboxNew;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.checkbox_rey)
    CheckBox mCheckboxRey;
    @BindView(R.id.et_rey_pwd)
    EditText mEtReyPwd;

    @BindView(R.id.input_pic_code_edt)
    EditText inputPicCodeEdt;
    @BindView(R.id.re_getpiccode_btn)
    TextView regetPiccodeBtn;
    @BindView(R.id.pic_code_img)
    ImageView picCodeImg;


    /**
     * Launching through this method puts the phone number under KEY_PHONE, which is the extra
     * initView reads.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh image code is requested each time the screen comes to the foreground, including
        // the first show. The presenter's lock turns a second call made while one is pending into
        // a notice.
        mPresenter.requestPicCode();
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_pwd;
    }


    @Override
    protected void initView() {
        getTvTitle().setText("设置支付密码");
        // The cancelled result is set first, so leaving by back or the toolbar reports
        // RESULT_CANCELED unless updatePayPassword replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        mTvUserPhone.setText(getIntent().getStringExtra(KEY_PHONE));
        // Checking the box shows the new password as plain text and unchecking masks it again; the
        // listener below does the same for mEtReyPwd.
        mCheckboxNew.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mEtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

        mCheckboxRey.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEtReyPwd.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mEtReyPwd.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

        // Tapping either the retry text or the image itself requests a new image code.
        regetPiccodeBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                mPresenter.requestPicCode();
            }
        });
        picCodeImg.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                mPresenter.requestPicCode();
            }
        });

    }

    @OnClick({R.id.tv_send_code, R.id.btn_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            // The image text is checked before the wait dialog is shown, so an empty input never
            // leaves a dialog open.
            case R.id.tv_send_code:
                //验证图片验证码
                String picCode = inputPicCodeEdt.getText().toString();
                if(StrUtil.isEmpty(picCode)) {
                    showMessage("请输入图片内容");
                    return;
                }

                showWaitDialog("正在发送验证码......");
                mPresenter.sendCode(AppContext.getInstance().getLoginInfo().getOpenid(), picCode);

                break;
            case R.id.btn_enter:
                // All three fields must be non-empty. Spaces count as content, because isEmpty is
                // applied to the raw text.
                if (mEtNewPwd.getText().toString().isEmpty() || mEtCode.getText().toString().isEmpty() || mEtReyPwd.getText().toString().isEmpty()) {
                    ToastUtils.showShort("输入内容有误请检查！");
                    return;
                }

                // The comparison is exact and case-sensitive. Both values are still passed on as
                // separate arguments.
                if (!mEtReyPwd.getText().toString().equals(mEtNewPwd.getText().toString())) {
                    ToastUtils.showShort("密码输入不一致，请重新输入！");
                    return;
                }
                showWaitDialog("正在提交......");
                mPresenter.updatePayPassword(AppContext.getInstance().getLoginInfo().getOpenid(), mEtCode.getText().toString(), mEtNewPwd.getText().toString(), mEtReyPwd.getText().toString());
                break;
        }

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
       hideWaitDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void sendCode(String result) {
        // Starts a countdown on the send-code button lasting 60 * 1000 = 60000 ms in 1000 ms
        // ticks, i.e. 60 steps. A new helper is created after each successful send.
        CountDownHelper timeCountUtil = new CountDownHelper(mTvSendCode, 60 * 1000, 1000);
        timeCountUtil.restart();
    }

    @Override
    public void updatePayPassword(String result) {
        // RESULT_OK is set before finish so the calling screen receives it.
        setResult(Activity.RESULT_OK);
        finish();
        ToastUtils.showShort("设置成功！");
    }

    /**
     * 获取图片验证码成功
     *
     */
    @Override
    public void noticeGetPicCodeSuccess(String imageData) {
        // An empty payload and one that ImageUtil cannot turn into a bitmap get the same handling.
        // Both hide the image and show the retry text, so the user has something to tap to fetch a
        // new code.
        if (StrUtil.isEmpty(imageData)) {
            regetPiccodeBtn.setVisibility(View.VISIBLE);
            picCodeImg.setVisibility(View.GONE);
            return;
        }

        Bitmap bitmap = ImageUtil.stringtoBitmap(imageData);
        if (bitmap == null) {
            regetPiccodeBtn.setVisibility(View.VISIBLE);
            picCodeImg.setVisibility(View.GONE);
            return;
        }

        regetPiccodeBtn.setVisibility(View.GONE);
        picCodeImg.setVisibility(View.VISIBLE);
        picCodeImg.setImageBitmap(bitmap);
    }


}
