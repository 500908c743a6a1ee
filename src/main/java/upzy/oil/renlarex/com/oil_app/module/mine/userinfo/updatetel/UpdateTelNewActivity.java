/*
 * Second step of the phone change. The user types a new number and the picture code to get a
 * verification code, then submits that code together with the number. The picture code image is
 * refreshed on every resume and when the image or its retry text is tapped. Each submission opens
 * a wait dialog and calls the presenter with the logged-in openid. Success returns through
 * sendCode, which starts the resend countdown, and through save, which sends the user to the login
 * screen and logs them out.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatetel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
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
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;
import upzy.oil.renlarex.com.oil_app.module.login.v.CountDownHelper;

public class UpdateTelNewActivity extends ToolbarActivity<UpdateTelPresenter, UpdateTelModel> implements UpdateTelContract.View {

    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.tv_send_code)
    Button mTvSendCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.input_pic_code_edt)
    EditText inputPicCodeEdt;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.re_getpiccode_btn)
    TextView regetPiccodeBtn;
    @BindView(R.id.pic_code_img)
    ImageView picCodeImg;

    /**
     * Takes no extras, because the new number is typed on this screen rather than passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateTelNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching on resume gives a fresh picture code each time the screen comes back to the
        // foreground.
        mPresenter.requestPicCode();
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_tel_new;
    }

    @Override
    protected void initView() {
        getTvTitle().setText("更换手机号");
        // Both the retry text and the image reload the picture code, so a failed or unreadable
        // image can be replaced by a tap.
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

    @Override
    public void showLoading() {

    }

    @OnClick({R.id.tv_send_code, R.id.btn_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                //发送验证码
                String tel = mEtTel.getText().toString();
                // The phone is checked before the picture code, so an empty phone is the one
                // reported when both are empty. Either failure stops the send before any dialog or
                // request.
                if(StrUtil.isEmpty(tel)){
                    ToastUtils.showShort("手机号不能为空！");
                    return;
                }
                String piccode = inputPicCodeEdt.getText().toString();
                if(StrUtil.isEmpty(piccode)){
                    showMessage("请输入图片内容");
                    return;
                }

                showWaitDialog("正在发送验证码......");
                // The typed phone goes in as loginName and the picture code as relCode.
                mPresenter.sendCodeNew(AppContext.getInstance().getLoginInfo().getOpenid(), tel, piccode);

                break;
            case R.id.btn_enter:
                // Both the phone and the code must be non-empty, while the picture code is not
                // checked for submission.
                if(mEtTel.getText().toString().isEmpty() || mEtCode.getText().toString().isEmpty()){
                    ToastUtils.showShort("输入内容有误请检查！");
                    return;
                }
                showWaitDialog("正在提交......");
                // Arguments go in the order code then phone, matching the three-argument
                // checkChangePhone.
                mPresenter.checkChangePhone(AppContext.getInstance().getLoginInfo().getOpenid(), mEtCode.getText().toString(), mEtTel.getText().toString());
                break;
        }
    }

    /**
     * Each successful send builds a new CountDownHelper on mTvSendCode with 60000 and 1000 and
     * restarts it.
     */
    @Override
    public void sendCode(String result) {
        //发送验证码
        CountDownHelper timeCountUtil = new CountDownHelper(mTvSendCode, 60000, 1000);
        timeCountUtil.restart();
    }

    @Override
    public void checkChangePhone(String result) {
    }

    @Override
    public void save(String result) {
        // Starts the login screen first, then asks the app manager to finish the other activities
        // while keeping LoginActivity. Only after that is the stored login cleared, and the toast
        // asks the user to sign in again.
        LoginActivity.start(mContext);
        AppContext.getAppManager().finishOthersActivity(LoginActivity.class);
        AppContext.getInstance().exitLogin();
        showMessage("手机号码更改成功，请重新登录");
    }

    @Override
    public void noticeGetPicCodeSuccess(String imageData) {
        // Falls back to the retry text when the data is empty or cannot be decoded into a Bitmap.
        // Each branch hides the other view, so exactly one of the two is shown.
        if(StrUtil.isEmpty(imageData)){
            regetPiccodeBtn.setVisibility(View.VISIBLE);
            picCodeImg.setVisibility(View.GONE);
            return;
        }
        Bitmap bitmap = ImageUtil.stringtoBitmap(imageData);
        if(bitmap == null){
            regetPiccodeBtn.setVisibility(View.VISIBLE);
            picCodeImg.setVisibility(View.GONE);
        }else{
            regetPiccodeBtn.setVisibility(View.GONE);
            picCodeImg.setVisibility(View.VISIBLE);
            picCodeImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void hideLoading() {
        // Nothing else in this class closes the wait dialog that onClick opens.
        hideWaitDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }
}
