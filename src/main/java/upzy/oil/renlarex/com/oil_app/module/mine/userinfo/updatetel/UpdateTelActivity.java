/*
 * Drives the first step of changing the account phone number. The presenter is asked for a picture
 * code image on every resume and whenever the image or its retry text is tapped, and it answers
 * through noticeGetPicCodeSuccess. onClick checks the input, opens a wait dialog and calls the
 * presenter with the logged-in openid. Results come back through sendCode, which starts the resend
 * countdown, or through checkChangePhone, which opens UpdateTelNewActivity so the user can enter
 * the new number.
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
import upzy.oil.renlarex.com.oil_app.module.login.v.CountDownHelper;

public class UpdateTelActivity extends ToolbarActivity<UpdateTelPresenter, UpdateTelModel> implements UpdateTelContract.View {

    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.btn_send_code)
    Button mBtnSendCode;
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
     * The current number travels as the "tel" extra, and initView reads it back under the same key
     * to fill mTvUserPhone.
     */
    public static void start(Context context, String tel) {
        Intent intent = new Intent(context, UpdateTelActivity.class);
        intent.putExtra("tel",tel);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requesting here rather than in initView fetches a fresh picture code each time the
        // screen returns to the foreground, including when the user comes back from
        // UpdateTelNewActivity.
        mPresenter.requestPicCode();
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_tel;
    }

    @Override
    protected void initView() {
        getTvTitle().setText("更换手机号");
        mTvUserPhone.setText(getIntent().getStringExtra("tel"));

        // Both the retry text and the image itself reload the picture code, so an unreadable image
        // can be replaced by tapping it.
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

    @OnClick({R.id.btn_send_code, R.id.btn_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                //发送验证码
                String piccode = inputPicCodeEdt.getText().toString();
                // With an empty picture code box the send is refused at once, and no dialog or
                // request is started.
                if(StrUtil.isEmpty(piccode)){
                    showMessage("请输入图片内容");
                    return;
                }

                showWaitDialog("正在发送验证码......");
                // The typed picture code is passed as the second argument of the presenter's
                // sendCode.
                mPresenter.sendCode(AppContext.getInstance().getLoginInfo().getOpenid(),piccode);

                break;
            case R.id.btn_enter:
                // Only emptiness is checked here, so any non-empty text is submitted.
                if(mEtCode.getText().toString().isEmpty()){
                    ToastUtils.showShort("输入内容有误请检查！");
                    return;
                }
                showWaitDialog("正在提交......");
                mPresenter.checkChangePhone(AppContext.getInstance().getLoginInfo().getOpenid(), mEtCode.getText().toString());
                break;
        }
    }

    /**
     * Runs after a successful send. Each time, it builds a new CountDownHelper on the send button
     * with 60000 and 1000 and restarts it.
     */
    @Override
    public void sendCode(String result) {
        //发送验证码

        CountDownHelper timeCountUtil = new CountDownHelper(mBtnSendCode, 60000, 1000);
        timeCountUtil.restart();
    }

    @Override
    public void checkChangePhone(String result) {
        // A passing check moves on to the new-number screen. This activity is not finished, so it
        // stays underneath it on the back stack.
        UpdateTelNewActivity.start(this);
        //校验验证码
    }

    @Override
    public void save(String result) {

    }

    @Override
    public void noticeGetPicCodeSuccess(String imageData) {
        // Falls back to the retry text when the data is empty or ImageUtil cannot turn it into a
        // Bitmap. Only a decoded bitmap makes the image visible, and each outcome hides the other
        // view, so exactly one of the two is shown.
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

    /**
     * Nothing else in this class closes the wait dialog that onClick opens before each request.
     */
    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

}
