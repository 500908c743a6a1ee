/*
 * Runs the refuelling payment screen: the user picks an oil gun from a wheel picker, types an
 * amount on a custom keypad dialog, can pick a coupon in CouponsActivity, and then asks the
 * payment presenter to prepare payment, which calls back okToPay to open PayActivity. The selected
 * gun lives in StorePresnr, and the input amount and chosen coupon live in PaymentPresnr; the
 * views only read them back. Whenever the amount, gun or coupon changes, the coupon label, pay
 * button and litres row are refreshed together. When a RefuleIntentDto arrives in the launch
 * intent, the shown pay amount is reduced by litres times its price reduction and by its join
 * amount, and coupons become usable only if it enjoys the offer.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.v;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlarex.common.util.app.ScreenUtil;

import java.lang.ref.SoftReference;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.SpannedStrHelper;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.SPUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.common.widgets.keyNumView.KeyNumPayView;
import upzy.oil.renlarex.com.oil_app.common.widgets.keyNumView.KeyUtils;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.coupon.v.CouponsActivity;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.pay.PayActivity;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;
import upzy.oil.renlarex.com.oil_app.module.refuel.RefuelContract;
import upzy.oil.renlarex.com.oil_app.module.refuel.p.PaymentPresnr;
import upzy.oil.renlarex.com.oil_app.module.refuel.p.StorePresnr;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.OilGunBean;

/**
 * 加油页面,包含红包加油功能
 */

public class RefuelActivity extends MvpActivity implements RefuelContract.IRefuelView {
    /**
     * Request code for PayActivity; a RESULT_OK for it in onActivityResult closes this screen.
     */
    public static final int REQUESTCODE_GOPAY = 50;
    @BindView(R.id.store_logo)
    ImageView storeLogo;
    @BindView(R.id.store_name_txv)
    TextView storeNameTxv;
    @BindView(R.id.selc_oilgun_ll)
    LinearLayout selcOilgunLl;
    @BindView(R.id.input_selc_oilgun_edt)
    TextView inputSelcOilgunEdt;
    @BindView(R.id.selc_oilguns_btn)
    ImageView selcOilgunsBtn;
    @BindView(R.id.hb_joinamount_ll)
    LinearLayout hbJoinAmountLl;
    @BindView(R.id.hb_joinamount_txv)
    TextView hbJoinAmountTxv;
    @BindView(R.id.hb_realdisct_ll)
    LinearLayout hbRealDisctLl;
    @BindView(R.id.hb_realdisct_txv)
    TextView hbRealDisctTxv;
    @BindView(R.id.selc_coupon_btn)
    TextView selcCouponBtn;
    @BindView(R.id.input_pay_money_edt)
    EditText inputPayMoneyEdt;
    @BindView(R.id.goto_pay_btn)
    Button doPayBtn;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.total_amount_oil_ll)
    LinearLayout totalAmountOilLl;
    @BindView(R.id.total_amount_oil_txv)
    TextView totalAmountOilTxv;

    /**
     * Holds the currently selected gun and maps picker positions back to gun beans.
     */
    StorePresnr mStorePresnr;
    /**
     * Holds the input amount, the selected coupon and the pay amount, and drives coupon requests
     * and readyToPay.
     */
    PaymentPresnr mPaymentPresnr;
    /**
     * Bundle key shared by startFromHugsbuy, which writes the parcelable, and
     * parseArgumentsFromIntent, which reads it.
     */
    public static final String KEY_INTENTDTO = "KEY_INTENTDTO";
    /**
     * Stays null when the intent carries no DTO; then no subsidy or join amount is subtracted and
     * refrashCouponInfo always shows coupons as not usable.
     */
    private RefuleIntentDto hbIntentDto;
    /**
     * Built once in initMoneyInputDialog and shown again on every touch of the amount field.
     */
    private MaterialDialog mMoneyInputDialog;
    /**
     * Kept in a field so the same instance can be removed and re-added without registering twice.
     */
    private TextWatcher moneyInputTextWatcher;
    /**
     * Stays null if the dialog has no custom view, which is why the dismiss listener checks it.
     */
    KeyUtils moneyKeyUtils;
    private OptionPicker optionPicker; //加油弹框

    /**
     * Wraps the DTO in a Bundle under KEY_INTENTDTO so parseArgumentsFromIntent can restore it.
     */
    public static void startFromHugsbuy(@NonNull Context context, @NonNull RefuleIntentDto intentDto) {
        Intent theIntent = new Intent(context, RefuelActivity.class);
        Bundle argument = new Bundle();
        argument.putParcelable(KEY_INTENTDTO, intentDto);
        theIntent.putExtras(argument);
        context.startActivity(theIntent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //显示输入金额提示
        SpannedString inputPayMoneyHint = SpannedStrHelper.buildHintSpann("请输入金额");
        inputPayMoneyEdt.setHint(inputPayMoneyHint);
        inputPayMoneyEdt.getText().clear();
        SpannedString oilgunHintSpanny = SpannedStrHelper.buildHintSpann("请选择油枪");
        inputSelcOilgunEdt.setHint(oilgunHintSpanny);
        selcOilgunLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the gun hint to its normal colour before a new list is requested.
                noticeSelcOilGunError(-1);
                LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                if (loginInfo == null) {
                    showShortToast("未知门店");
                    return;
                }
                // The gun list comes back through showOilGunsView, which opens the picker;
                // onResume makes the same call with true as the last argument.
                mStorePresnr.showOilGunsData(loginInfo.getSeriesNumber(), false, false);
            }
        });
        initMoneyInputDialog();
        initKeyBoard();
        selcCouponBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                // Taps are ignored without a message while the presenter reports coupons as
                // unusable.
                if (!mPaymentPresnr.isCouponUseable()) {   //优惠券是否可以使用
                    return;
                }
                double inputAmount = mPaymentPresnr.getInputAmount();
                if (inputAmount <= 0) {
                    showShortToast("请首先输入支付金额");
                    return;
                }
                OilGunBean currSelcOilGun = mStorePresnr.getCurrSelcOilGun();
                if (currSelcOilGun == null) {
                    showShortToast("请选择油枪");
                    return;
                }
                CouponVo selcCoupon = mPaymentPresnr.getSelcCoupon();
                // Passes -1 when nothing has been chosen yet, otherwise the id of the current
                // coupon.
                int couponId = (selcCoupon == null ? -1 : selcCoupon.getId());
                // Request code 101 is matched in onActivityResult to read back the chosen coupon.
                CouponsActivity.startForResult(RefuelActivity.this, 101, inputAmount, currSelcOilGun.getId(), couponId);
            }
        });
        doPayBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                // When balancePay returns false the tap ends here and no further checks run.
                boolean noWay = !mPaymentPresnr.balancePay();
                if (noWay) {
                    return;
                }
                LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                if (loginInfo == null) {
                    showShortToast("未知门店");
                    return;
                }
                OilGunBean currOilGun = mStorePresnr.getCurrSelcOilGun();

                //补贴金额大于实付金额
                double amount = caluPayAmount();  //实际需要支付的金额
                // Example: input 100, price 6.5 gives about 15.38 L; with a reduction of 0.5 that
                // is 7.69 off, and with a join amount of 20 the result is 72.31, so payment goes
                // on; a join amount of 100 makes it negative and shows the toast instead.
                boolean moreAmount = amount>0;
                if(!moreAmount){
                    showShortToast("油品金额不能小于团购预付金额和团购优惠金额的总和");
                    return;
                }

                // If the presenter accepts, it calls back okToPay with the goods and pay methods.
                mPaymentPresnr.readyToPay(loginInfo.getSeriesNumber(), loginInfo.getOpenid(), loginInfo.getStoreId(), currOilGun);
            }
        });
        mToolbarTitle.setText(R.string.home_tab_refuel);
        showBackBtn();
    }

    private void initKeyBoard() {
        //禁止弹出软键盘
        if (Build.VERSION.SDK_INT >= 11) {
            // The field only displays the value; all typing happens on the keypad inside the
            // dialog, so the system keyboard is kept closed.
            inputPayMoneyEdt.setShowSoftInputOnFocus(false);
        } else {         //低版本通过清除输入类型禁止弹出软键盘
            inputPayMoneyEdt.setInputType(InputType.TYPE_NULL);
        }
        inputPayMoneyEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides any open keyboard and resets the amount hint colour before the dialog
                // opens.
                goneKeyboard();
                noticeInputAmountError(-1);
                double inputAmount = mPaymentPresnr.getInputAmount();
                // A positive stored amount is copied into the dialog field with the cursor at the
                // end; with zero the field is left as cleanInput left it on the last dismiss.
                if (inputAmount > 0) {
                    View customView2 = mMoneyInputDialog.getCustomView();
                    EditText editPay = customView2.findViewById(R.id.et_pay);
                    if (editPay != null) {
                        String amountStr = String.valueOf(inputAmount);
                        editPay.setText(amountStr);
                        editPay.setSelection(amountStr.length());
                    }
                }
                mMoneyInputDialog.show();
                // Returning false lets the EditText go on handling the touch itself.
                return false;
            }
        });
    }

    private void initMoneyInputDialog() {
        // autoDismiss(false) means the dialog closes only through dismissDialog in the keypad
        // callbacks or by touching outside it.
        mMoneyInputDialog = new MaterialDialog.Builder(mContext)
                .title("输入金额")
                .titleColor(ContextCompat.getColor(mContext,R.color.standardTextColor))
                .backgroundColor(Color.WHITE)
                .customView(R.layout.refuel_moneyinput_dialog, false)
                .autoDismiss(false)
                .canceledOnTouchOutside(true)
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the keypad input on every dismiss, so the next opening starts
                        // empty unless the touch handler pre-fills it.
                        if (moneyKeyUtils != null) {
                            moneyKeyUtils.cleanInput();
                        }
                    }
                })
                .build();
        View customView = mMoneyInputDialog.getCustomView();
        if (customView != null) {
            KeyNumPayView keyNumPayView = customView.findViewById(R.id.numkey_view);
            EditText et_pay = customView.findViewById(R.id.et_pay);
            // The input rules are attached to the dialog's own field, not to inputPayMoneyEdt.
            initMoneyInputEdv(et_pay);   //设置EditText的输入规则
            moneyKeyUtils = new KeyUtils(mContext, keyNumPayView, et_pay);
            moneyKeyUtils.setClickLisnr(new KeyUtils.OnKeyViewClickLisnr() {
                @Override
                public void onOkClick(String value) {
                    // A non-positive result leaves the main field empty so its hint shows, but the
                    // value is still stored in the presenter.
                    double realValue = ArithUtil.convertMoney(value);  //保留2位小数点
                    boolean ok = realValue > 0;
                    if (ok) {
                        inputPayMoneyEdt.setText(String.valueOf(realValue));
                    } else {
                        inputPayMoneyEdt.setText("");
                    }
                    // Stored before the three refreshes because each of them reads the amount back
                    // from the presenter.
                    mPaymentPresnr.setInputAmount(realValue);
                    refrashCouponInfo();
                    refrashPayBtn();
                    refrashAmountOfOil();
                    dismissDialog(mMoneyInputDialog);

                    //重新获取优惠券
                    OilGunBean currSelcOilGun = mStorePresnr.getCurrSelcOilGun();
                    // Coupons are fetched again only when the amount is positive, a gun is
                    // selected and the DTO enjoys the offer; the same rule applies when a gun is
                    // picked.
                    boolean firstSelc = realValue > 0 && currSelcOilGun != null;
                    if (firstSelc) {
                        // loginInfo is used here without the null check done in the click
                        // handlers.
                        LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                        String storeId = loginInfo.getStoreId();
                        String openid = loginInfo.getOpenid();
                        String gunId = currSelcOilGun.getId();

                        boolean hasTeam = hbIntentDto != null && hbIntentDto.isEnjoyOffer();
                        if (hasTeam) {
                            mPaymentPresnr.requestCoupons(storeId, openid, gunId);
                        }
                    }
                }

                @Override
                public void onCancelClick() {
                    dismissDialog(mMoneyInputDialog);
                }
            });
        }
    }

    //处理金额输入规则
    private void initMoneyInputEdv(final EditText edtContent) {
        if (edtContent == null) {
            return;
        }
        moneyInputTextWatcher = new TextWatcher() {
            // Maximum number of digits allowed before the decimal point.
            private int maxLenth = 7;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence contentStr, int i, int i1, int i2) {
                if (contentStr.toString().contains(".")) {  //包含.
                    int index = contentStr.toString().indexOf(".");
                    int contentLen = contentStr.length();
                    // Example: "12.345" has the point at 2 and length 6, so 6-1-2=3 > 2 and the
                    // text becomes "12.34".
                    if (contentStr.length() - 1 - index > 2) {  //小数的字符串超过两位
                        contentStr = contentStr.toString().subSequence(0, contentStr.toString().indexOf(".") + 3);
                        edtContent.setText(contentStr);
                        edtContent.setSelection(contentStr.length());
                    }
                    // index equals the number of integer digits, e.g. "12345678.5" has index 8 > 7
                    // and becomes "1234567.5".
                    if (index > maxLenth) {
                        CharSequence substring = contentStr.toString().subSequence(0, index);
                        CharSequence substring1 = contentStr.toString().subSequence(index, contentLen);
                        // When the digits before the point exceed maxLenth, only the first maxLenth
                        // of them are kept and the decimal part is put back after them.
                        contentStr = substring.subSequence(0, maxLenth).toString() + substring1.toString();
                        edtContent.setText(contentStr);
                        edtContent.setSelection(contentStr.length());
                    }
                } else {  //不包含.   超长的数据会被截断
                    // Example: "12345678" becomes "1234567".
                    if (contentStr.length() > maxLenth) {
                        contentStr = contentStr.toString().subSequence(0, maxLenth);
                        edtContent.setText(contentStr);
                        edtContent.setSelection(contentStr.length());
                    }
                }

                //除去空白字符后的新的字符串. 如果碰到字符.   在.前面自动添加0
                if (contentStr.toString().trim().substring(0).equals(".")) {
                    contentStr = "0" + contentStr;
                    edtContent.setText(contentStr);
                    edtContent.setSelection(2);
                }
                //以0开头且长度超过1位时, 第二位必须是小数点
                if (contentStr.toString().startsWith("0") && contentStr.toString().trim().length() > 1) {
                    if (!contentStr.toString().substring(1, 2).equals(".")) {
                        CharSequence subSequence = contentStr.subSequence(0, 1);
                        edtContent.setText(subSequence);
                        edtContent.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // Removing first makes repeated calls leave exactly one registration of this watcher.
        edtContent.removeTextChangedListener(moneyInputTextWatcher);
        edtContent.addTextChangedListener(moneyInputTextWatcher);
    }

    /**
     * With no gun the text is cleared so the field's hint shows.
     */
    private void refrashOilgunEdt(OilGunBean oilGun) {
        if (oilGun == null) {
            inputSelcOilgunEdt.setText("");
            return;
        }
        // Same "name (type--price元/1L)" format the picker items use.
        String oilgunStr = oilGun.getName() + " (" + oilGun.getOilTypeName() + "--"
                + oilGun.getPrice() + "元/1L)";
        inputSelcOilgunEdt.setText(oilgunStr);
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // Only the store presenter is given the context; both are returned so the base class
        // manages them together.
        mStorePresnr = new StorePresnr();
        mStorePresnr.setmContext(mContext);
        mPaymentPresnr = new PaymentPresnr();
        return new MvpPresnr[]{mStorePresnr, mPaymentPresnr};
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {
        // Missing extras or a missing key leave hbIntentDto null, and the subsidy rows keep their
        // layout visibility.
        Bundle argument = intent.getExtras();
        if (argument == null) {
            return;
        }
        if (!argument.containsKey(KEY_INTENTDTO)) {
            return;
        }
        hbIntentDto = argument.getParcelable(KEY_INTENTDTO);
        if (hbIntentDto != null) {
            // Shows the join amount row and the subsidy row only when a DTO is present.
            String joinAmount = DoubleUtil.getStringII(hbIntentDto.getJoinAmount()) + "元";
            hbJoinAmountLl.setVisibility(View.VISIBLE);
            hbJoinAmountTxv.setText(joinAmount);
            hbRealDisctLl.setVisibility(View.VISIBLE);
            boolean enjoyOffer = hbIntentDto.isEnjoyOffer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getWindow();
        // On Android 6.0 and later the status bar is made transparent with dark icons over a
        // full-screen layout; on 5.x it is only tinted gray.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android6.0以后可以对状态栏文字颜色和图标进行修改
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.GRAY);
        }

        //------获取门店信息
        LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
        if (loginInfo == null) {
            showShortToast("未知门店");
            return;
        }
        //显示门店信息

        mStorePresnr.showOilGunsData(loginInfo.getSeriesNumber(), false, true);
        //设置输入的金额
        double inputAmount = mPaymentPresnr.getInputAmount();
        // Zero is shown as empty text so the hint appears instead of "0.0".
        String inputAmountStr = inputAmount > 0 ? String.valueOf(inputAmount) : "";
        inputPayMoneyEdt.setText(inputAmountStr);
        OilGunBean currSelcOilGun = mStorePresnr.getCurrSelcOilGun();
        refrashOilgunEdt(currSelcOilGun);
        refrashCouponInfo();

        refrashPayBtn();
        refrashAmountOfOil();

        // The soft reference is dereferenced at once, so it only wraps a freshly created SPUtils;
        // an empty stored logo falls back to the default icon.
        SPUtils sorter = new SoftReference<>(new SPUtils(mContext, "key_loginbean")).get();
        String initSotreLogo = sorter.getString("key_store_logo");
        refrashStoreLogo(initSotreLogo);
    }

    @Override
    public void onPause() {
        super.onPause();
        noticeInputAmountError(-1);
        noticeSelcOilGunError(-1);
        inputPayMoneyEdt.removeTextChangedListener(moneyInputTextWatcher);
    }

    @Override
    public void showOilGunsView(List<OilGunBean> oilGuns, boolean isRefrash) {
        // Does nothing for an empty list or when isRefrash is true, so only non-refresh loads open
        // the picker.
        if (oilGuns == null || oilGuns.isEmpty() || isRefrash) {
            return;
        }
        OilGunBean currSelcOilGun = mStorePresnr.getCurrSelcOilGun();

        //初始化查询到所有项以及检查当前项是否已经选择
        int initChecked = 0;
        String[] manyOilGunsStr = new String[oilGuns.size()];
        for (int i = 0; i < oilGuns.size(); i++) {
            OilGunBean theCurr = oilGuns.get(i);
            boolean selcedBean = currSelcOilGun != null && currSelcOilGun.equals(theCurr);
            if (selcedBean) {
                initChecked = i;
            }
            manyOilGunsStr[i] = theCurr.getName() + " (" + theCurr.getOilTypeName() + "--"
                    + theCurr.getPrice() + "元/1L)";
        }
        //显示油枪弹框
        showSelcOilGunsView(manyOilGunsStr, initChecked);
    }

    //显示选择油枪弹框
    private void showSelcOilGunsView(String[] oilGuns, int selcedIndex) {
        if (oilGuns == null || oilGuns.length == 0) {
            showShortToast("没有可选项");
            return;
        }
        optionPicker = new OptionPicker(this, oilGuns);
        optionPicker.setDividerColor(getResources().getColor(R.color.standardAshTextColor));
        optionPicker.setDividerVisible(false);   //中间两条线颜色和可见不可见
        optionPicker.setTopLineVisible(false);
        int screenHeight = ScreenUtil.getScreenHeight(mContext);
        // The picker takes half the screen height.
        optionPicker.setHeight(screenHeight / 2);  //弹框高度
        optionPicker.setTextColor(getResources().getColor(R.color.primary),
                getResources().getColor(R.color.standardAshTextColor));//上面文字颜色和不显示文字颜色(上下2层分别)
        optionPicker.setSubmitTextColor(getResources().getColor(R.color.primary));        // 确定按钮文字颜色
        optionPicker.setCancelTextColor(getResources().getColor(R.color.standardTextColor));    // 取消按钮文字颜色
        optionPicker.setSelectedIndex(selcedIndex); //初始化选中的项
        optionPicker.setTextSize(18);  //字体大小
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // index is the position in the label array built in showOilGunsView, and the
                // presenter resolves it back to a gun bean.
                OilGunBean selcedOilGun = mStorePresnr.getOilGunByOption(index);
                mStorePresnr.setCurrSelcOilGun(selcedOilGun);
                refrashOilgunEdt(selcedOilGun);
                refrashAmountOfOil();

                //重新获取优惠券
                double inputAmount = mPaymentPresnr.getInputAmount();
                // Same rule as after keypad input: coupons are fetched again only with a positive
                // amount, a gun and a DTO that enjoys the offer.
                boolean firstSelc = inputAmount > 0 && selcedOilGun != null;
                if (firstSelc) {
                    LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                    String storeId = loginInfo.getStoreId();
                    String openid = loginInfo.getOpenid();
                    String gunId = selcedOilGun.getId();
                    boolean hasteamId = hbIntentDto != null && hbIntentDto.isEnjoyOffer();
                    if (hasteamId) {
                        mPaymentPresnr.requestCoupons(storeId, openid, gunId);
                    }
                }
                refrashPayBtn();
            }
        });
        optionPicker.show();
    }

    @Override
    public void noticeInputAmountError(int error) {
        // Any positive code switches to the error hint and colour; callers pass -1 to reset to the
        // normal hint.
        if (error > 0) {
            SpannedStrHelper.bindHint(mContext, inputPayMoneyEdt, R.string.inputamount_notice_error, R.color.c9);
        } else {
            SpannedStrHelper.bindHint(mContext, inputPayMoneyEdt, R.string.inputamount_notice, R.color.standardAshTextColor);
        }
    }

    @Override
    public void noticeSelcOilGunError(int error) {
        if (error > 0) {
            SpannedStrHelper.bindHint(mContext, inputSelcOilgunEdt, R.string.oilgun_notice_error, R.color.c9);
        } else {
            SpannedStrHelper.bindHint(mContext, inputSelcOilgunEdt, R.string.oilgun_notice, R.color.standardAshTextColor);
        }
    }

    @Override
    public boolean checkSelcOilGun() {
        // True once a gun has been stored in the store presenter.
        OilGunBean currSelcOilGun = mStorePresnr.getCurrSelcOilGun();
        return currSelcOilGun != null;
    }

    @Override
    public void refrashStoreName(String storeName) {
        // An empty name keeps whatever the view already shows.
        if (StrUtil.isEmpty(storeName)) {
            return;
        }
        storeNameTxv.setText(storeName);
    }

    @Override
    public void noticeHasNoWayToPay() {
        showShortToast(R.string.balance_notenough);
    }

    @Override
    public void okToPay(List<ShopGoodVo> payGoods, List<PaywayBean> paywayBeans) {
        double theInputAmount = mPaymentPresnr.getInputAmount();
        OilGunBean theSelcOilGun = mStorePresnr.getCurrSelcOilGun();
        CouponVo theSelcCoupons = mPaymentPresnr.getSelcCoupon();
        // Litres come from the input amount divided by the gun price; the rebate passed on equals
        // litres times the DTO's price reduction, as in refrashAmountOfOil.
        double oilRrice = caluOilAmount();
        double rebateHBAmount = 0;//获取补贴价是
        double joinHBAmount = 0;
        if (hbIntentDto != null) {
            rebateHBAmount = DoubleUtil.mul(oilRrice, hbIntentDto.getPriceReduce());//获取补贴价格是
            joinHBAmount = hbIntentDto.getJoinAmount();
        }
        PayActivity.startForResult(this, payGoods, paywayBeans, theInputAmount, theSelcOilGun, theSelcCoupons,
                getHBTeamDetlId(), rebateHBAmount, joinHBAmount, REQUESTCODE_GOPAY);
        // Presenter data is cleared right after PayActivity is started, and the subsidy text is
        // reset to zero.
        mPaymentPresnr.cleanData();
        mStorePresnr.cleanData();
        hbRealDisctTxv.setText(DoubleUtil.getStringII(0.0) + "元");
    }

    @Override
    public void refrashStoreLogo(String originStoreLogoUrl) {
        // Without a URL the default icon is shown cropped to a circle; with one, a 0.1 thumbnail
        // loads first, the default icon serves as placeholder and on error, and the image fades in
        // over 500 ms.
        if (StrUtil.isEmpty(originStoreLogoUrl)) {
            Glide.with(mContext)
                    .load(R.mipmap.default_head_icon)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .dontAnimate()
                    .into(storeLogo);
            return;
        }
        Glide.with(mContext).load(originStoreLogoUrl).centerCrop()
                .thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new GlideCircleTransform(mContext))
                .error(R.mipmap.default_head_icon).placeholder(R.mipmap.default_head_icon)
                .crossFade(500).into(storeLogo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without extras or without "selc_coupon" clears the selected coupon; either way
        // the three views are refreshed.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            CouponVo selcCoupon = bundle == null ? null : bundle.getParcelable("selc_coupon");
            if (selcCoupon == null) {
                mPaymentPresnr.setSelcCoupon(null);
            } else {
                mPaymentPresnr.setSelcCoupon(selcCoupon);
            }
            refrashCouponInfo();
            refrashPayBtn();
            refrashAmountOfOil();
        }

        // A successful payment closes this screen.
        if (requestCode == REQUESTCODE_GOPAY && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void refrashCouponViewInfo() {
        // Called back by the presenter once the coupon state changes, e.g. after requestCoupons.
        refrashCouponInfo();
        refrashPayBtn();
        refrashAmountOfOil();
    }

    @Override
    public String getHBTeamDetlId() {
        // Returns an empty string when there is no DTO.
        return hbIntentDto == null ? "" : hbIntentDto.getMyTeamId();
    }

    //刷新优惠券信息
    public void refrashCouponInfo() {
        // Both conditions must hold; otherwise the label is gray and shows the not-usable text.
        boolean payEnough = hbIntentDto != null && hbIntentDto.isEnjoyOffer();  //可以享受优惠
        boolean couponUseable = mPaymentPresnr.isCouponUseable();  //可使用优惠券
        if (payEnough && couponUseable) {  //可以享受优惠  可使用优惠券
            selcCouponBtn.setTextColor(ContextCompat.getColor(mContext, R.color.c9));
            CouponVo selcCoupon = mPaymentPresnr.getSelcCoupon();
            if (selcCoupon != null && !StrUtil.isEmpty(selcCoupon.getValue())) {
                String couponValue = selcCoupon.getValue();  //使用的优惠券数额
                if (StrUtil.isEmpty(couponValue)) {
                    return;
                }
                String selcedCouponStr = String.format(getResources().getString(R.string.selced_coupon), couponValue);
                selcCouponBtn.setText(selcedCouponStr);
            } else {  //可使用,没有选择
                String usableNotSelc = getResources().getString(R.string.please_selc_coupon);
                selcCouponBtn.setText(usableNotSelc);
            }
        } else {
            String couponnotUseable = getResources().getString(R.string.coupon_not_useable);
            selcCouponBtn.setTextColor(ContextCompat.getColor(mContext, R.color.standardAshTextColor));
            selcCouponBtn.setText(couponnotUseable);
        }
    }

    //公式:单价*数量=金额    数量=金额/单价      计算总油量
    private void refrashAmountOfOil() {
        // Example: 200 paid at 8 per litre gives 25 L; with a reduction of 0.3 the subsidy row
        // shows 7.50元.
        double amountOfOil = caluOilAmount();  //总油量
        // With no gun or no amount the litres row is hidden, and the subsidy text keeps its last
        // value.
        if (amountOfOil <= 0) {
            totalAmountOilLl.setVisibility(View.GONE);
            totalAmountOilTxv.setText("");
            return;
        }
        totalAmountOilLl.setVisibility(View.VISIBLE);
        //补贴金额

        if (hbIntentDto != null) {
            double rebateAmount = DoubleUtil.mul(amountOfOil, hbIntentDto.getPriceReduce());//获取补贴价格是
            String stringII = DoubleUtil.getStringII(rebateAmount);
            String realdisctStr = stringII + "元";
            hbRealDisctTxv.setText(realdisctStr);
        }
        //油量
        String amountStr = DoubleUtil.getStringII(amountOfOil);
        totalAmountOilTxv.setText(amountStr);
    }

    //计算总油量
    private double caluOilAmount() {
        OilGunBean selcedOilGun = mStorePresnr.getCurrSelcOilGun();
        // Without a gun the result is 0, which hides the litres row and removes the subsidy from
        // caluPayAmount.
        if (selcedOilGun == null) {  //没有选择油枪,不用计算
            return 0;
        }
        double oilGunPrice = ArithUtil.convertMoney(selcedOilGun.getPrice());  //油枪单价
        double payAmount = mPaymentPresnr.getInputAmount();
        // Uses the input amount, not the pay amount, so litres do not change with the coupon.
        double amountOfOil = DoubleUtil.div(payAmount, oilGunPrice);  //油量
        return amountOfOil;
    }

    private void refrashPayBtn() {
        double payAmount = caluPayAmount();
        // Only a positive amount is written into the button text; zero or less shows plain "支付".
        String payText = payAmount > 0 ? "支付 ￥" + DoubleUtil.getStringII(payAmount) : "支付";
        doPayBtn.setText(payText);
    }

    //实付金额, 显示在支付按钮/支付页面
    private double caluPayAmount() {
        // Starts from the presenter's pay amount, while the litres come from getInputAmount.
        double inputPayAmount = mPaymentPresnr.getPayAmount();  //输入的金额
        double amountOfOil = caluOilAmount();  //总油量
        // Without a DTO the pay amount is returned unchanged.
        if (hbIntentDto == null) {
            return inputPayAmount;
        }
        double usedHBAmount = DoubleUtil.mul(amountOfOil, hbIntentDto.getPriceReduce());  //补贴额度
        double payAmount = DoubleUtil.sub(inputPayAmount, usedHBAmount);  //补贴后的金额
        // Example: pay 100, litres 15.38 with a reduction of 0.5 takes off 7.69 to give 92.31,
        // then a join amount of 20 leaves 72.31.
        payAmount = DoubleUtil.sub(payAmount, hbIntentDto.getJoinAmount());  //预付后的金额
        return payAmount;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.refuel_layout;
    }
}
