/*
 * Shows and edits the signed-in user's profile. initView fills the form from the MineBean passed
 * in the launching Intent, derives a birthday from the ID number when none is stored, and builds
 * the gender dialog and the date picker. Every click goes through one throttled onClick, which
 * opens the pickers, the phone or password screens, logout, or a QR-code popup of the login
 * openid. A menu tap starts a save through the presenter. The check methods are the View side of
 * the contract: each returns a CheckMsg, and isOk false means a toast has already explained the
 * problem.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.WriterException;
import com.renlarex.common.util.app.ScreenUtil;

import java.util.Calendar;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.MineBean;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;
import upzy.oil.renlarex.com.oil_app.common.utils.IdCardUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.MultiClickHelper;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd.UpdatePwdActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatetel.UpdateTelActivity;

public class UserInfoActivity extends ToolbarActivity<UserInfoPresenter,UserInfoModel> implements UserInfoContract.View{

    public static String tel = "";

    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_code)
    EditText mEtUserCode;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_user_day)
    TextView mTvBirthday;
    @BindView(R.id.et_gender)
    TextView mEtGender;
    @BindView(R.id.rl_mine_code)
    RelativeLayout mRlMineCode;
    @BindView(R.id.rl_set_password)
    RelativeLayout mRlSetPassword;
    @BindView(R.id.btn_out_login)
    Button mBtnOutLogin;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_vip_tab)
    TextView tv_vip_tab;

    private MaterialDialog genderSelcDialog;

    /**
     * Throttles repeated taps for both onClick and onMenuItemClick. It is only set in initView, so
     * clicks rely on initView having run first.
     */
    private MultiClickHelper multiClickHelper;
    /**
     * Built in initView and dismissed and cleared in onDestroy. showDataTimePicker rebuilds it
     * whenever it is null.
     */
    private DatePicker dataTimePicker;
    /**
     * Null when the Intent carried no "bean" extra. The form then stays empty, and the phone
     * handed to the other screens is "".
     */
    private MineBean mineBean;
    /**
     * Set only by CutId, from substrings of an ID number.
     */
    private String year = "";
    private String month = "";
    private String day = "";

    @Override
    public void getData() {
    }

    /**
     * Stores the bean under the "bean" key that initView reads back. The cast needs the bean to be
     * a Parcelable at runtime, or it throws ClassCastException.
     */
    public static void start(Context context, MineBean mineBean){
        Intent intent=new Intent(context,UserInfoActivity.class);
        intent.putExtra("bean", (Parcelable) mineBean);
        context.startActivity(intent);
    }
    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    protected void initView() {

        getTvTitle().setText("我的资料");

        // getExtras can return null when the Intent has no extras, so it is checked before the
        // bean is read.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bean")) {
            mineBean = getIntent().getParcelableExtra("bean");
        }

        if (mineBean != null){
            GlideImageLoader.loadAdapterCircle(this,mineBean.getHeadPortrait(),mIvUserIcon);
            mTvTel.setText(mineBean.getPhone());
            mEtUserName.setText(mineBean.getUserName());
            mEtGender.setText(mineBean.getGenderStr());
            mEtAddress.setText(mineBean.getAddress());

            String cardIdStr = mineBean.getIdCard();
            mEtUserCode.setText(mineBean.getIdCard());
            tv_vip_tab.setText(mineBean.getMemberTypeName());
            // 已填写身份证号时不可再编辑
            if (StrUtil.isEmpty(mineBean.getIdCard())){
                mEtUserCode.setFocusable(true);
            }else{
                mEtUserCode.setFocusable(false);
            }

            //设置生日，未填写时从身份证号中取出
            String str = mineBean.getBirthday();
            // Runs only when no birthday is stored and the ID is non-empty. The parts are ints
            // joined with "-", so there is no zero padding: year 1990, month 5 and day 3 give
            // "1990-5-3".
            if (StrUtil.isEmpty(str) && !StrUtil.isEmpty(cardIdStr)){
                int age = IdCardUtil.getYearByIdCard(cardIdStr);
                int month = IdCardUtil.getMonthByIdCard(cardIdStr);
                int day = IdCardUtil.getDateByIdCard(cardIdStr);
                str = age + "-" + month + "-" + day;
            }
            mTvBirthday.setText(str);
            // The birthday is clickable only while it is empty. A stored or ID-derived date
            // therefore does not open the picker when tapped.
            mTvBirthday.setClickable(StrUtil.isEmpty(str));
        }

        // Must exist before any click arrives, because onClick and onMenuItemClick use it without
        // a null check.
        multiClickHelper = new MultiClickHelper();

        initGenderSelcDialog();
        initDataTimePicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing keeps the picker's dialog from outliving the activity. The null tells
        // showDataTimePicker to rebuild it.
        if (dataTimePicker != null){
            dataTimePicker.dismiss();
            dataTimePicker = null;
        }
    }

    private void initDataTimePicker() {
        dataTimePicker = new DatePicker(this);
        dataTimePicker.setCanceledOnTouchOutside(true);
        dataTimePicker.setUseWeight(true);

        Calendar a = Calendar.getInstance();
        int mYear = a.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the picker's months 1 to 12. For
        // example, March reads as 2 and becomes 3.
        int mMonth= a.get(Calendar.MONTH) + 1;
        int mDay=a.get(Calendar.DAY_OF_MONTH);

        // If the current year is Y, the range runs from today's month and day in Y-100 up to
        // today. The wheels open on the same day in Y-2.
        dataTimePicker.setRangeStart(mYear - 100, mMonth, mDay);//开始日期
        dataTimePicker.setRangeEnd(mYear, mMonth, mDay);//结束日期
        dataTimePicker.setSelectedItem(mYear - 2, mMonth, mDay);
        dataTimePicker.setDividerVisible(false);
        dataTimePicker.setTopLineVisible(false);

        int screenHeight = ScreenUtil.getScreenHeight(mContext);
        // The picker takes half of the screen height.
        dataTimePicker.setHeight(screenHeight / 2);
        dataTimePicker.setTextColor(ContextCompat.getColor(mContext,R.color.primary),
                ContextCompat.getColor(mContext,R.color.standardAshTextColor));
        dataTimePicker.setSubmitTextColor(ContextCompat.getColor(mContext,R.color.primary));
        dataTimePicker.setCancelTextColor(ContextCompat.getColor(mContext,R.color.standardTextColor));
        dataTimePicker.setTitleTextColor(ContextCompat.getColor(mContext,R.color.standardTextColor));
        dataTimePicker.setTextSize(18);
        dataTimePicker.setDividerColor(ContextCompat.getColor(mContext,R.color.standardAshTextColor));
        dataTimePicker.setResetWhileWheel(false);
        dataTimePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked strings go straight into the birthday field, and checkBirthday later
                // returns that text unchanged.
                String dateStr = year + "-" + month + "-" + day;
                mTvBirthday.setText(dateStr);
            }
        });
        dataTimePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel callback builds the title from the wheel that changed plus the
                // picker's current values for the other two. The title therefore previews the date
                // before it is confirmed.
                dataTimePicker.setTitleText(year + "-" + dataTimePicker.getSelectedMonth() + "-" + dataTimePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                dataTimePicker.setTitleText(dataTimePicker.getSelectedYear() + "-" + month + "-" + dataTimePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                dataTimePicker.setTitleText(dataTimePicker.getSelectedYear()+ "-" + dataTimePicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    private void showDataTimePicker() {
        // Covers the case where onDestroy has cleared the picker.
        if (dataTimePicker == null){
            initDataTimePicker();
        }
        dataTimePicker.show();
    }

    private void initGenderSelcDialog() {
        // autoDismiss is off, so the item callback closes the dialog itself after copying the
        // chosen item into the gender field. A touch outside also cancels it.
        genderSelcDialog = new MaterialDialog.Builder(mContext)
                .title("性别")
                .titleColor(ContextCompat.getColor(mContext,R.color.standardTextColor))
                .backgroundColor(0xFFFFFFFF)
                .itemsColor(getResources().getColor(R.color.standardBlodColor))
                .autoDismiss(false)
                .canceledOnTouchOutside(true)
                .items(getResources().getStringArray(R.array.gender))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The displayed text is what checkGender later maps to a code, so the
                        // wording of the gender array matters there.
                        mEtGender.setText(text);
                        genderSelcDialog.dismiss();
                    }
                })
                .build();
    }

    private void showGenderSelcDialog() {
        genderSelcDialog.show();
    }

    @OnClick({R.id.et_user_day, R.id.rl_set_password, R.id.btn_out_login, R.id.rl_mine_code,R.id.rl_gender,R.id.rl_tel})
    public void onClick(View view) {
        // Throttled clicks are dropped silently, so a rapid double tap opens only one screen or
        // dialog.
        if (!multiClickHelper.isOkToClick())
            return;
        switch (view.getId()) {
            case R.id.et_user_day:
                showDataTimePicker();
                break;

            case R.id.rl_tel://修改手机
                // The phone falls back to "" when no bean was passed.
                UpdateTelActivity.start(this, mineBean == null ? "" : mineBean.getPhone());
                break;
            case R.id.rl_gender:
                showGenderSelcDialog();
                break;
            case R.id.rl_set_password:
                UpdatePwdActivity.start(this, mineBean == null ? "" : mineBean.getPhone());
                break;
            case R.id.btn_out_login:
                // Logs the event, requests the login screen, and then clears the login state and
                // exits the app, in that order.
                AppContext.setMixpanel("signOut");
                // 退出登录
                LoginActivity.start(this);
                AppContext.getInstance().exitLogin();
                AppContext.getInstance().exitApp();
                break;
            case R.id.rl_mine_code:

                // If encoding the openid throws WriterException, the stack trace is printed and no
                // popup is shown.
                try {
                    //二维码
                    String readCard = AppContext.getInstance().getLoginInfo().getOpenid();
                    //生成二维码
                    Bitmap bitmap= AppContext.getInstance().bitMatrixToBitmap(AppContext.getInstance().encode(readCard));
                    // The popup content is the pop_img layout, and its iv_code view receives the
                    // QR bitmap.
                    PopupWindow mPopupWindow=new PopupWindow(LayoutInflater.from(this).inflate(R.layout.pop_img,null));
                    mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    ImageView imageView=(ImageView) mPopupWindow.getContentView().findViewById(R.id.iv_code);
                    imageView.setImageBitmap(bitmap);
                    //弹窗显示期间背景变暗，关闭后恢复
                    mPopupWindow.setOnDismissListener(() -> AppContext.getInstance().backgroundAlpha(this,1f));
                    // Dims the activity to half opacity while the popup is up. The dismiss
                    // listener set above restores full opacity.
                    AppContext.getInstance().backgroundAlpha(this,0.5f);
                    mPopupWindow.setFocusable(true);
                    mPopupWindow.setTouchable(true);
                    mPopupWindow.setOutsideTouchable(false);
                    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // Centred in the window that holds the tapped row.
                    mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_userinfo_save, menu);
        MenuItem item = menu.findItem(R.id.action_insert);
        SpannableString spanString = new SpannableString("保存");
        // The span covers index 0 up to the title's length, so the whole "保存" title is drawn blue.
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)),0,spanString.length(),0);
        item.setTitle(spanString);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any menu item click that passes the throttle starts a save. A throttled click falls
        // through to the superclass without saving.
        if (!multiClickHelper.isOkToClick())
            return super.onMenuItemClick(item);

        // noticeUpdateSuccess is the contract callback for a completed save.
        mPresenter.updateUserInfo();

        return super.onMenuItemClick(item);
    }

    @Override
    public CheckMsg checkUserName() {
        CheckMsg checkMsg = new CheckMsg(false);
        // The text is used untrimmed, so a name made only of spaces reaches StrUtil.isEmpty as it
        // is.
        String trim = mEtUserName.getText().toString();
        if (StrUtil.isEmpty(trim)) {
            ToastUtils.showShort("用户名称不能为空");
            return checkMsg;
        }
        checkMsg.isOk = true;
        checkMsg.value = trim;
        return checkMsg;
    }

    @Override
    public CheckMsg checkGender() {
        CheckMsg checkMsg = new CheckMsg(false);
        String trim = mEtGender.getText().toString();
        if (StrUtil.isEmpty(trim)) {
            ToastUtils.showShort("请选择用户性别");
            return checkMsg;
        }
        checkMsg.isOk = true;
        // "女" maps to "2", and any other non-empty text maps to "1".
        checkMsg.value = trim.equals("女") ? "2" : "1";
        return checkMsg;
    }

    @Override
    public CheckMsg checkAddress() {
        CheckMsg checkMsg = new CheckMsg(false);
        String trim = mEtAddress.getText().toString();
        // The address is optional: it is always valid, and empty input is sent as "".
        if (StrUtil.isEmpty(trim)) {
            trim = "";
        }
        checkMsg.isOk = true;
        checkMsg.value = trim;
        return checkMsg;
    }

    @Override
    public CheckMsg checkIdCard() {
        CheckMsg checkMsg = new CheckMsg(false);
        String trim = mEtUserCode.getText().toString();
        // 带星号的为已保存的脱敏号码，不再提交
        if (trim.indexOf("*") > 0){
            checkMsg.isOk = true;
            checkMsg.value = "";
            return checkMsg;
        }
        // Empty input passes with the value "". Input of exactly 18 characters passes with no
        // check beyond its length. Any other length fails: a 15-character number shows the toast
        // and returns isOk false.
        if (trim.length() > 0 && trim.length() != 18){
            ToastUtils.showShort("身份证格式有误，请检查");
            return checkMsg;
        }

        checkMsg.isOk = true;
        checkMsg.value = trim;
        return checkMsg;
    }

    @Override
    public CheckMsg checkBirthday() {
        // Always valid. The value is the field text, which may be a stored date, an ID-derived one
        // such as "1990-5-3", or empty.
        CheckMsg checkMsg = new CheckMsg(true);
        checkMsg.value = mTvBirthday.getText().toString();
        return checkMsg;
    }

    @Override
    public void noticeUpdateSuccess() {
        // Logs two events and shows the toast, then closes the screen.
        AppContext.setMixpanel("preservation");
        AppContext.setMixpanel("return");
        ToastUtils.showShort("用户信息修改成功！");

        finish();
    }

    @Override
    public void showLoading() {
        showWaitDialog("正在修改.....");
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    //截取身份证中的年月日
    public void CutId(String id) {
        // Takes characters 6 to 9 as the year, 10 to 11 as the month and 12 to 13 as the day,
        // keeping any leading zeros. Input shorter than 14 characters throws
        // StringIndexOutOfBoundsException.
        year = id.substring(6, 10);
        month = id.substring(10, 12);
        day = id.substring(12, 14);
    }
}
