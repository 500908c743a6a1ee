/*
 * Runs the login screen for phone plus SMS verification code. initView clears stored login info,
 * builds a one-page ViewPager holding the verification form, and wires the buttons to LoginPresnr
 * and the version-update dialog. The presenter calls back through the check methods to read and
 * validate fields, and through the notice methods to report picture codes, sent codes, login and
 * version results. onCreate selects verification mode and asks for version info; onResume requests
 * a fresh picture code and resizes the tabs. A login result leads either to the main screen or to
 * registration, and an OK result from registration closes this screen.
 */
package upzy.oil.renlarex.com.oil_app.module.login.v;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renlarex.common.util.app.AppMarketUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.ViewPagerAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.SpannedStrHelper;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.utils.DensityUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.ImageUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.SPUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.bean.version.VersionBean;
import upzy.oil.renlarex.com.oil_app.module.common.version.UpdateVsDialogHelper;
import upzy.oil.renlarex.com.oil_app.module.common.version.VersionCtrlContract;
import upzy.oil.renlarex.com.oil_app.module.common.version.VersionCtrlPresnr;
import upzy.oil.renlarex.com.oil_app.module.login.LoginContract;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;
import upzy.oil.renlarex.com.oil_app.module.login.p.LoginPresnr;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.regis.v.RegisActivity;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.RegisData;

/**
 * 登陆activity
 */
public class LoginActivity extends MvpActivity implements LoginContract.ILoginView, VersionCtrlContract.IVersionCtrlView, View.OnClickListener {

    final String TAG = LoginActivity.class.getName();
    /**
     * Request code passed to RegisActivity.startForResult and matched in onActivityResult.
     */
    final int REQUESTCODE_TOREGIS = 65;

    @BindView(R.id.login_way_vp)
    ViewPager mViewPager;
    ViewPagerAdapter mViewPagerAdaper;
    List<View> views;
    @BindView(R.id.login_tab_tabl)
    TabLayout mTabLayout;
    @BindView(R.id.login_btn)
    Button loginBtn;
    LoginPresnr mLoginPresnr;

    EditText inputAccountNameEdt;
    EditText inputAccountPasswdEdt;
    EditText inputAccountPhoneEdt;
    EditText inputAccountVerifiEdt;
    //validate code
    EditText inputPicCodeEdt;
    ImageView picCodeImg;
    TextView regetPiccodeBtn;
    TextView requestVerifiBtn;
    ImageView cleanAccountPhoneBtn;
    ImageView cleanAccountNameBtn;
    @BindView(R.id.vertion_txv)
    TextView vertionTxv;

    /**
     * Stays null until initVerifiWayView creates it, which is why its users check for null.
     */
    private CountDownHelper countDownHelper;
    private UpdateVsDialogHelper updateVsDialogHelper;
    VersionCtrlPresnr versionCtrlPresnr;

    @BindView(R.id.to_rgis_btn)
    Button toRgisBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * mLoginPresnr and versionCtrlPresnr are assigned only here, so this must run before
     * onCreate's own body and the listeners use them.
     */
    @Override
    protected MvpPresnr[] setUpPresnrs() {
        mLoginPresnr = new LoginPresnr();
        versionCtrlPresnr = new VersionCtrlPresnr();
        return new MvpPresnr[]{mLoginPresnr, versionCtrlPresnr};
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.login_layout;
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String verisonForDisplay = "V" + String.valueOf("2.6.1");
        vertionTxv.setText(verisonForDisplay);
        //首先清除登陆信息，这样其他界面获得用户信息的时候，获取到空
        AppContext.getInstance().setLoginInfo(null);
        //清空一下logo图片
        new SoftReference<>(new SPUtils(mContext, "key_loginbean")).get().putString("key_store_logo", "");
        // The pager holds exactly one page, the verification form, with one matching title.
        views = new ArrayList<>();
        View v2 = initVerifiWayView();
        views.add(v2);
        List<String> titleToTabs = new ArrayList<>();
        titleToTabs.add("验证码登陆");
        mViewPagerAdaper = new ViewPagerAdapter(views, titleToTabs);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Any page change hides the soft keyboard before the presenter switches login mode.
            @Override
            public void onPageSelected(int position) {
                goneKeyboard();
                switch (position) {
                    case 0:
                        mLoginPresnr.switchToPasswdLogin();
                        break;
                    case 1:
                        mLoginPresnr.switchToVerifiLogin();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        mViewPager.setAdapter(mViewPagerAdaper);

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setupWithViewPager(mViewPager);
        // The text is set after setupWithViewPager because that call fills the tabs from the
        // adapter's page titles.
        mTabLayout.getTabAt(0).setText("验证码登录");
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with a tapped tab and scrolls smoothly.
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        loginBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                mLoginPresnr.login();
            }
        });
        // The retry text and the image itself both ask the presenter for a new picture code.
        regetPiccodeBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                mLoginPresnr.requestPicCode();
            }
        });
        picCodeImg.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                mLoginPresnr.requestPicCode();
            }
        });

        updateVsDialogHelper = new UpdateVsDialogHelper();
        // The update button opens the app market and closes login. Cancel closes login only when
        // the update is forced. Dismiss restores the window alpha that noticeVersionInfo dimmed to
        // 0.5 before showing the popup.
        updateVsDialogHelper.init(mContext, new UpdateVsDialogHelper.Callback() {
            @Override
            public void whenUpdateClick() {
                AppMarketUtil.startAppMarket(mContext);
                finish();
            }

            @Override
            public void whenCancelUpdate(boolean needForceUpdate) {
                if (needForceUpdate) {
                    finish();
                }
            }

            @Override
            public void whenDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * 账号密码登陆
     */
    private View initAccountWayView() {
        // Inflates the account and password form and stores its fields, which checkName,
        // checkPasswd and cleanPasswdViewCheckInfo read. A clear icon is shown only while the name
        // is non-empty.
        View accountWayView = View.inflate(this, R.layout.login_accountway_layout, null);
        inputAccountNameEdt = accountWayView.findViewById(R.id.input_account_name_edt);
        SpannedStrHelper.bindHint(mContext, inputAccountNameEdt, R.string.input_phonenum_notice, R.color.standardAshTextColor);
        inputAccountNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StrUtil.isEmpty(s.toString())) {
                    cleanAccountNameBtn.setVisibility(View.GONE);
                } else {
                    cleanAccountNameBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        cleanAccountNameBtn = accountWayView.findViewById(R.id.clean_account_name_img);
        cleanAccountNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputAccountNameEdt.setText("");
            }
        });

        inputAccountPasswdEdt = accountWayView.findViewById(R.id.input_account_passwd_edt);
        SpannedStrHelper.bindHint(mContext, inputAccountPasswdEdt, R.string.input_passwd_notice, R.color.standardAshTextColor);
        return accountWayView;
    }

    /**
     * 验证码登陆
     */
    private View initVerifiWayView() {
        // Inflates the verification form, stores its fields for the check methods, and creates the
        // countdown bound to the request button. It must run before the listeners in initView,
        // which use picCodeImg and regetPiccodeBtn.
        View verifiWayView = View.inflate(this, R.layout.login_verifiway_layout, null);
        inputAccountPhoneEdt = verifiWayView.findViewById(R.id.input_account_phone_edt);
        SpannedStrHelper.bindHint(mContext, inputAccountPhoneEdt, R.string.input_phonenum_notice, R.color.standardAshTextColor);
        inputAccountPhoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restoring the normal hint on every edit undoes the error-coloured hint that
                // checkPhone sets, once the user types again.
                SpannedStrHelper.bindHint(mContext, inputAccountPhoneEdt, R.string.input_phonenum_notice, R.color.standardAshTextColor);
                if (StrUtil.isEmpty(s.toString())) {
                    cleanAccountPhoneBtn.setVisibility(View.GONE);
                } else {
                    cleanAccountPhoneBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        cleanAccountPhoneBtn = verifiWayView.findViewById(R.id.clean_account_phone_img);
        cleanAccountPhoneBtn.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which hides this clear icon again.
                inputAccountPhoneEdt.getText().clear();
            }
        }));

        inputPicCodeEdt = verifiWayView.findViewById(R.id.input_pic_code_edt);
        picCodeImg = (ImageView) verifiWayView.findViewById(R.id.pic_code_img);
        regetPiccodeBtn = (TextView) verifiWayView.findViewById(R.id.re_getpiccode_btn);
        inputAccountVerifiEdt = verifiWayView.findViewById(R.id.input_account_verifi_edt);
        inputAccountVerifiEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same reset as for the phone field, so the error hint from checkVerifi is
                // replaced on the next edit.
                SpannedStrHelper.bindHint(mContext, inputAccountVerifiEdt, R.string.input_verfinum_notice, R.color.standardAshTextColor);
            }
        });
        SpannedStrHelper.bindHint(mContext, inputAccountVerifiEdt, R.string.input_verfinum_notice, R.color.standardAshTextColor);
        SpannedStrHelper.bindHint(mContext, inputPicCodeEdt, R.string.input_piccode_notice, R.color.standardAshTextColor);
        requestVerifiBtn = (TextView) verifiWayView.findViewById(R.id.request_verificode_btn);
        requestVerifiBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                // isRunning only turns true at the first tick, so it blocks taps during a running
                // countdown but not before the send is confirmed.
                if (countDownHelper != null && countDownHelper.isRunning()) {
                    //防止多次点击
                    return;
                }
                mLoginPresnr.netRequestVerifiCode();
            }
        });

        // A one-minute countdown with a label update each second, bound to the request button
        // found just above. It starts only when noticeSendVerifiRequestResult calls restart.
        countDownHelper = new CountDownHelper(requestVerifiBtn, 60 * 1000, 1000);

        return verifiWayView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mLoginPresnr must already exist here, which means setUpPresnrs ran inside
        // super.onCreate.
        mLoginPresnr.switchToVerifiLogin();
        versionCtrlPresnr.getVersionCtrlInfo("APP_A", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so that it runs after the tabs are laid out. It reaches TabLayout's private
        // mTabStrip and each tab view's mTextView through reflection. Each tab is shrunk to its
        // text width, with 10 dp margins on each side.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field mTabStrip = mTabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout ll_tab = (LinearLayout) mTabStrip.get(mTabLayout);
                    int left = (int) DensityUtils.dip2px(mContext, 10);
                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View child = ll_tab.getChildAt(i);
                        Field mTextView = child.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);
                        TextView mTextViewObj = (TextView) mTextView.get(child);
                        child.setPadding(0, 0, 0, 0);
                        int width = mTextViewObj.getWidth();
                        // Before the text view is laid out its width is 0, so it is measured with
                        // unspecified specs to get the text's natural width.
                        if (width == 0) {
                            mTextViewObj.measure(0, 0);
                            width = mTextViewObj.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = left;
                        params.rightMargin = left;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    // If the support library lacks these private fields, the stack trace is
                    // printed and the tabs keep their default size.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
        // Each return to this screen fetches a new picture code.
        mLoginPresnr.requestPicCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownHelper != null) {
            // Cancels the timer and drops its reference to the request button, so no tick touches
            // a destroyed view.
            countDownHelper.release();
        }
        updateVsDialogHelper.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "requestCode: " + requestCode + "resultCode:" + resultCode);
        // A registration result of OK with code 65 closes login. Any other OK result also closes
        // it, and a cancel keeps the user here.
        if (requestCode == REQUESTCODE_TOREGIS && resultCode == Activity.RESULT_OK) {
            finish();
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            Log.i(TAG, "RESULT_OK");
            finish();
        } else {
            Log.i(TAG, "RESULT_CANCELED");
        }
    }

    @Override
    public void refreshVerifiCode(String code) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_weixin_btn:
                showShortToast("敬请期待");
                break;
        }
    }

    @Override
    public void noticeSendVerifiRequestResult() {
        // The countdown starts only after the presenter reports the send, so a failed request
        // leaves the button usable.
        showShortToast("验证码将以短信的形式发送，请注意查收");
        //成功才计时
        if (countDownHelper != null) {
            countDownHelper.restart();///开始计时
        }
    }

    @Override
    public void noticeLoginResult(LoginBean loginBean) {
        if (loginBean == null) {
            return;
        }
        String bindStore = loginBean.getBindStore();
        // A null or empty bindStore is mapped to "", which does not equal "0". Only "0" opens the
        // main screen. For example, "1" or null opens registration instead.
        if ("0".equals(StrUtil.isEmpty(bindStore) ? "" : bindStore)) {
            MainActivity.start(mContext, 0);
            finish();
        } else {
            String phone = inputAccountPhoneEdt.getText().toString();
            String verifyCode = inputAccountVerifiEdt.getText().toString();
            // The phone number and code already entered are handed to registration, flagged as
            // verified but not registered, so the user need not type them again.
            RegisData regisData = new RegisData();
            regisData.setHasVerifiNotRegis(true);
            regisData.setPhoneNum(phone);
            regisData.setValidateCode(verifyCode);
            RegisActivity.startForResult(this, regisData, REQUESTCODE_TOREGIS);
        }
    }

    /**
     * Like the other check methods, this returns a CheckMsg. isOk is false when the field is
     * empty; otherwise isOk is true and value holds the text. The name and password checks show an
     * error popup and take focus.
     */
    @Override
    public CheckMsg checkName() {
        CheckMsg checkMsg = new CheckMsg();
        String name = inputAccountNameEdt.getText().toString();
        if (StrUtil.isEmpty(name)) {
            checkMsg.isOk = false;
            inputAccountNameEdt.setError("用户名不能为空");
            inputAccountNameEdt.requestFocus();
        } else {
            checkMsg.isOk = true;
            checkMsg.value = name;
        }
        return checkMsg;
    }

    @Override
    public CheckMsg checkPasswd() {
        CheckMsg checkMsg = new CheckMsg();
        String passwd = inputAccountPasswdEdt.getText().toString();
        if (StrUtil.isEmpty(passwd)) {
            checkMsg.isOk = false;
            inputAccountPasswdEdt.setError("密码不能为空");
            inputAccountPasswdEdt.requestFocus();
        } else {
            checkMsg.isOk = true;
            checkMsg.value = passwd;
        }
        return checkMsg;
    }

    @Override
    public CheckMsg checkPhone() {
        CheckMsg checkMsg = new CheckMsg();
        String phone = inputAccountPhoneEdt.getText().toString();
        // Instead of a popup, the verification-form checks swap the hint to an error text in
        // colour c9. The text watchers undo this on the next edit.
        if (StrUtil.isEmpty(phone)) {
            checkMsg.isOk = false;
            SpannedStrHelper.bindHint(mContext, inputAccountPhoneEdt, R.string.input_phonenum_notice_error, R.color.c9);
        } else {
            checkMsg.isOk = true;
            checkMsg.value = phone;
        }
        return checkMsg;
    }

    @Override
    public CheckMsg checkVerifi() {
        CheckMsg checkMsg = new CheckMsg();
        String verifi = inputAccountVerifiEdt.getText().toString();
        if (StrUtil.isEmpty(verifi)) {
            checkMsg.isOk = false;
            SpannedStrHelper.bindHint(mContext, inputAccountVerifiEdt, R.string.input_verfinum_notice_error, R.color.c9);
        } else {
            checkMsg.isOk = true;
            checkMsg.value = verifi;
        }
        return checkMsg;
    }

    @Override
    public CheckMsg checkPicCode() {
        CheckMsg checkMsg = new CheckMsg();
        String picCode = inputPicCodeEdt.getText().toString();
        if (StrUtil.isEmpty(picCode)) {
            checkMsg.isOk = false;
            // Reuses the normal picture-code hint text, recoloured to c9, as the error signal.
            SpannedStrHelper.bindHint(mContext, inputPicCodeEdt, R.string.input_piccode_notice, R.color.c9);
        } else {
            checkMsg.isOk = true;
            checkMsg.value = picCode;
        }
        return checkMsg;
    }

    /**
     * Only error popups are cleared here; the error hints set by the check methods stay until the
     * fields are edited. The null checks guard fields that are set only once their form has been
     * inflated.
     */
    @Override
    public void cleanVerifiViewCheckInfo() {
        if (inputAccountPhoneEdt != null) {
            inputAccountPhoneEdt.setError(null, null);
        }
        if (inputAccountVerifiEdt != null) {
            inputAccountVerifiEdt.setError(null, null);
        }
        if (inputPicCodeEdt != null) {
            inputPicCodeEdt.setError(null, null);
        }
    }

    /**
     * Clears the popups set by checkName and checkPasswd.
     */
    @Override
    public void cleanPasswdViewCheckInfo() {
        if (inputAccountNameEdt != null) {
            inputAccountNameEdt.setError(null, null);
        }
        if (inputAccountPasswdEdt != null) {
            inputAccountPasswdEdt.setError(null, null);
        }
    }

    @Override
    public void noticeGetPicCodeSuccess(String base64Str) {
        // An empty string or one that ImageUtil cannot decode shows the retry text in place of the
        // image. Tapping that text requests a new picture code.
        if (StrUtil.isEmpty(base64Str)) {
            regetPiccodeBtn.setVisibility(View.VISIBLE);
            picCodeImg.setVisibility(View.GONE);
            return;
        }
        Bitmap bitmap = ImageUtil.stringtoBitmap(base64Str);
        if (bitmap == null) {
            regetPiccodeBtn.setVisibility(View.VISIBLE);
            picCodeImg.setVisibility(View.GONE);
            return;
        }
        regetPiccodeBtn.setVisibility(View.GONE);
        picCodeImg.setVisibility(View.VISIBLE);
        picCodeImg.setImageBitmap(bitmap);
    }

    @Override
    public void noticeVersionInfo(boolean isSuccess, VersionBean versionBean, String errMsg) {
        // Restores the window alpha in case it was dimmed, then shows the presenter's error text.
        if (!isSuccess) {
            backgroundAlpha(1f);
            showShortToast(errMsg);
            return;
        }
        String code = versionBean.getCode();
        // Only a result code of "1" can lead to the update popup; any other code ends here.
        if (!StrUtil.isEqual(code, "1")) {
            return;
        }
        boolean needForceUpdate = versionBean.isForceUpdate();
        updateVsDialogHelper.needForceUpdate(needForceUpdate);
        //不用强制更新的话，只校验一次就OK
        if (!needForceUpdate && AppContext.getInstance().hasCheckVersion()) {
            return;
        }
        // The flag is set before showing, so later non-forced results are skipped, while a forced
        // update is shown every time. The background stays dimmed at 0.5 until whenDismiss resets
        // it.
        AppContext.getInstance().setCheckVersion(true);
        backgroundAlpha(0.5f);
        updateVsDialogHelper.showPop(getWindow().getDecorView());
    }
}
