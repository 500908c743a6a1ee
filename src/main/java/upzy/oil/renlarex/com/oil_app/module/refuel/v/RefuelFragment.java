/*
 * Runs the refuel screen, where the user picks an oil gun, enters an amount on a custom keypad
 * dialog, optionally picks a coupon, and then starts payment. StorePresnr holds the gun list and
 * the current gun. PaymentPresnr holds the entered amount, the chosen coupon and the pay amount.
 * Every refresh method repaints one widget from that presenter state, so onResume, the keypad OK
 * handler, the gun picker and the coupon result all call the same refreshers. Coupons are
 * requested only once both a positive amount and a gun exist, whichever of the two is set last.
 * setUpPresnrs must run before any listener fires, because every handler dereferences both
 * presenters.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.v;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.util.Log;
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
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpFragment;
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
 * Implements the refuel view contract, so the presenters can call back into it for hints, gun
 * lists, coupon refreshes and the go-to-pay step.
 */
public class RefuelFragment extends MvpFragment implements RefuelContract.IRefuelView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.selc_oilgun_ll)
    LinearLayout selcOilgunLl;

    @BindView(R.id.selc_coupon_btn)
    TextView selcCouponBtn;

    @BindView(R.id.input_pay_money_edt)
    EditText inputPayMoneyEdt;

    @BindView(R.id.total_amount_oil_ll)
    LinearLayout totalAmountOilLl;

    @BindView(R.id.total_amount_oil_txv)
    TextView totalAmountOilTxv;

    @BindView(R.id.input_selc_oilgun_edt)
    TextView inputSelcOilgunEdt;

    @BindView(R.id.goto_pay_btn)
    Button doPayBtn;

    @BindView(R.id.store_logo)
    ImageView storeLogo;

    @BindView(R.id.store_name_txv)
    TextView storeNameTxv;

    @BindView(R.id.selc_oilguns_btn)
    ImageView selcOilgunsBtn;

    /**
     * Built once in initView and reused on every touch of the amount field. autoDismiss is off, so
     * only the keypad OK and cancel callbacks close it.
     */
    private MaterialDialog mMoneyInputDialog;
    private TextWatcher moneyInputTextWatcher;
    /**
     * Created only when the dialog's custom view exists. The dismiss listener is registered before
     * this is assigned, which is why that listener null-checks it.
     */
    KeyUtils moneyKeyUtils;

    /**
     * Recreated each time the gun list is shown, so each display uses a fresh options array.
     */
    private OptionPicker optionPicker;

    /**
     * Both presenters are assigned in setUpPresnrs and used by every click, touch and keypad
     * handler below.
     */
    StorePresnr mStorePresnr;
    PaymentPresnr mPaymentPresnr;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.refuel_layout;
    }

    /**
     * Sets the log tag used by the warning in onResume.
     */
    public RefuelFragment() {
        TAG = RefuelFragment.class.getName();
    }

    @Override
    protected void parseArgumentsFromBundle(Bundle bundle) { }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The hint is set and any leftover text is cleared, so the amount field starts out showing
        // its prompt.
        SpannedString hintMoneyStr = SpannedStrHelper.buildHintSpann("请输入金额");
        inputPayMoneyEdt.setHint(hintMoneyStr);
        inputPayMoneyEdt.getText().clear();
        SpannedString hintOilgunStr = SpannedStrHelper.buildHintSpann("请选择油枪");
        inputSelcOilgunEdt.setHint(hintOilgunStr);

        // Tapping the gun row resets the gun hint to its normal colour and asks the store
        // presenter for the guns of this store. The picker itself opens from showOilGunsView, and
        // only when that method's isShowToast argument is false.
        selcOilgunLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeSelcOilGunError(-1);

                LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                if(loginInfo == null){
                    showShortToast("未知门店");
                    return;
                }

                // The store is identified here by getSeriesNumber, while coupon requests and
                // payment use getStoreId. These are two different LoginBean fields.
                String storeId = loginInfo.getSeriesNumber();
                mStorePresnr.showOilGunsData(storeId,false,false);
            }
        });

        //初始化输入金额dialog
        initMoneyInputDialog();
        //初始化 自定义键盘
        initKeyBoard();

        // Checks run in order: is a coupon usable, is there an amount above zero, is a gun
        // selected. Each failure stops with a toast or silently. A couponId of -1 means no coupon
        // is chosen yet. Request code 101 must match the check in onActivityResult.
        selcCouponBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                boolean isCouponUseable = mPaymentPresnr.isCouponUseable();
                if(!isCouponUseable) {
                    return;
                }
                double inputAmount = mPaymentPresnr.getInputAmount();
                if (inputAmount <= 0) {
                    showShortToast("请首先输入支付金额");
                    return;
                }
                OilGunBean oilgun = mStorePresnr.getCurrSelcOilGun();
                if (oilgun == null) {
                    showShortToast("请选择油枪");
                    return;
                }
                //优惠卷选择
                int couponId = -1;
                CouponVo currCoupon = mPaymentPresnr.getSelcCoupon();
                if (currCoupon != null) {
                    couponId = currCoupon.getId();
                }
                CouponsActivity.startForResult(RefuelFragment.this,101,inputAmount,oilgun.getId(), couponId);
            }
        });

        // balancePay decides whether payment may go on. After that a login is required. The
        // selected gun is passed as is, so it may be null at this point.
        doPayBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                boolean isBalancePayable = mPaymentPresnr.balancePay();
                if(!isBalancePayable){
                    return;
                }

                LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                if(loginInfo == null){
                    showShortToast("未知门店");
                    return;
                }
                OilGunBean selcedOilGun = mStorePresnr.getCurrSelcOilGun();
                mPaymentPresnr.readyToPay(loginInfo.getSeriesNumber(), loginInfo.getOpenid(), loginInfo.getStoreId(), selcedOilGun);
            }
        });

        mToolbarTitle.setText(R.string.home_tab_refuel);
    }

    /**
     * Stops the system soft keyboard from opening on focus, so a touch on the amount field brings
     * up the dialog keypad instead.
     */
    private void initKeyBoard() {
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            inputPayMoneyEdt.setShowSoftInputOnFocus(false);
        } else {
            inputPayMoneyEdt.setInputType(InputType.TYPE_NULL);
        }

        // This runs for every touch event. If an amount already exists, say 150.0, the dialog
        // field is prefilled with "150.0" and the cursor is placed at the end. Returning false
        // lets the EditText handle the event normally.
        inputPayMoneyEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                goneKeyboard();
                noticeInputAmountError(-1);

                double oldPaymentAmount = mPaymentPresnr.getInputAmount();
                if (oldPaymentAmount > 0) {
                    EditText editText = (EditText) mMoneyInputDialog.getCustomView().findViewById(R.id.et_pay);
                    if (editText != null) {
                        String oldPaymentAmountStr = String.valueOf(oldPaymentAmount);
                        editText.setText(oldPaymentAmountStr);
                        editText.setSelection(oldPaymentAmountStr.length());
                    }
                }
                mMoneyInputDialog.show();
                return false;
            }
        });
    }

    /**
     * The dismiss listener clears the keypad's input each time the dialog closes. Any earlier
     * amount is restored only through the prefill in the touch listener.
     */
    private void initMoneyInputDialog() {
        mMoneyInputDialog = new MaterialDialog.Builder(mContext).title("输入金额")
                .titleColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                .backgroundColor(Color.WHITE)
                .customView(R.layout.refuel_moneyinput_dialog, false)
                .autoDismiss(false) //用户点击时不自动隐藏
                .canceledOnTouchOutside(true)
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if(moneyKeyUtils != null) {
                            moneyKeyUtils.cleanInput();
                        }
                    }
                })
                .build();

        //初始化 自定义键盘
        View dialogView = mMoneyInputDialog.getCustomView();
        if (dialogView != null) {
            KeyNumPayView numKeyView = (KeyNumPayView) dialogView.findViewById(R.id.numkey_view);
            EditText et_number_key = (EditText) dialogView.findViewById(R.id.et_pay);
            // The length and decimal rules are attached to the dialog's own field, not to
            // inputPayMoneyEdt.
            initMoneyInputEdv(et_number_key);

            //初始化数字按键视图,id:数字 小数点 退格
            moneyKeyUtils = new KeyUtils(mContext, numKeyView, et_number_key);
            moneyKeyUtils.setClickLisnr(new KeyUtils.OnKeyViewClickLisnr() {
                @Override
                public void onOkClick(String wholeInputStr) {
                    // The converted amount is handed to the presenter even when it is zero or
                    // below, so a cleared entry resets the stored amount. The coupon label, pay
                    // button and oil amount are refreshed before the dialog closes. The coupon
                    // request needs both a positive amount and a selected gun. loginInfo is used
                    // here without a null check.
                    double convertPayMoney = ArithUtil.convertMoney(wholeInputStr);
                    if(convertPayMoney > 0) {
                        inputPayMoneyEdt.setText(String.valueOf(convertPayMoney));
                    }else{
                        inputPayMoneyEdt.setText("");
                    }

                    mPaymentPresnr.setInputAmount(convertPayMoney);
                    //计算可用优惠卷
                    refrashCouponInfo();
                    //计算支付金额
                    refrashPayBtn();
                    //计算油量
                    refrashAmountOfOil();
                    dismissDialog(mMoneyInputDialog);

                    //请求优惠卷
                    OilGunBean selcedOilGun = mStorePresnr.getCurrSelcOilGun();
                    if(convertPayMoney >0 && selcedOilGun != null){
                        LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                        String storeId = loginInfo.getStoreId();
                        String openId = loginInfo.getOpenid();
                        mPaymentPresnr.requestCoupons(storeId,openId,selcedOilGun.getId());
                    }
                }

                @Override
                public void onCancelClick() {
                    dismissDialog(mMoneyInputDialog);
                }
            });
        }
    }

    /**
     * 初始化 EditText,数字 + 小数点的形式<br/>
     * 1、以0开头的，只能输入小数点<br/>
     * 2、只能输入小数点后面两位<br/>
     * 3、如果存在小数点且整数位超过7位，则整数位截为前5位<br/>
     * 4、如果不存在小数点，则总位数不能超过7位<br/>
     * 5:以.开头，自动添0<br/>
     */
    private void initMoneyInputEdv(final EditText editText) {
        if (editText == null)
            return;

        // Works inside onTextChanged. Every setText call here re-enters this watcher with the
        // shortened text, and that second pass finds the text valid and changes nothing. maxLenth
        // caps the integer digits at 7.
        moneyInputTextWatcher = new TextWatcher() {
            private int maxLenth = 7;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    int pointIndex = s.toString().indexOf(".");
                    int length = s.length();
                    // Keeps two decimal places. For "3.14159", pointIndex is 1 and the length is
                    // 7, so 7-1-1=5 is greater than 2, and the text becomes subSequence(0,4),
                    // "3.14".
                    if (s.length() - 1 - pointIndex > 2) {
                        s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);

                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                    // pointIndex is the number of integer digits. Eight or more are cut to the
                    // first seven and the fraction is kept, e.g. "12345678.9" becomes "1234567.9".
                    if (pointIndex > maxLenth) {
                        CharSequence subSequence1 = s.toString().subSequence(0, pointIndex);
                        CharSequence subSequence2 = s.toString().subSequence(pointIndex, length);
                        CharSequence subSequence3 = subSequence1.subSequence(0, maxLenth).toString() + subSequence2.toString();
                        s = subSequence3;
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }

                } else {
                    // Without a point, the whole string is capped, so "12345678" becomes
                    // "1234567".
                    if (s.length() > maxLenth) {
                        s = s.toString().subSequence(0, maxLenth);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // Only a lone "." matches. It becomes "0." and the cursor is placed after the
                // point, at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero may only be followed by a point. "05" is cut back to "0", while
                // "0.5" is kept. The return skips nothing more, because this is the last rule.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        };

        editText.removeTextChangedListener(moneyInputTextWatcher);
        editText.addTextChangedListener(moneyInputTextWatcher);
    }

    /**
     * A null gun clears the label. Otherwise the label shows name, oil type and price per litre,
     * in the same format as the picker options in showOilGunsView.
     */
    private void refrashOilgunEdt(OilGunBean oilGunBean) {
        if (oilGunBean == null) {
            inputSelcOilgunEdt.setText("");
            return ;
        }
        String showStr = oilGunBean.getName() + " (" + oilGunBean.getOilTypeName() + "--" + oilGunBean.getPrice() + "元/1L)";
        inputSelcOilgunEdt.setText(showStr);
    }

    /**
     * StorePresnr gets the context through its setter. Both presenters are returned to the base
     * class in the order store, then payment.
     */
    @Override
    protected MvpPresnr[] setUpPresnrs() {
        mStorePresnr = new StorePresnr();
        mStorePresnr.setmContext(mContext);

        mPaymentPresnr = new PaymentPresnr();
        return new MvpPresnr[]{mStorePresnr, mPaymentPresnr};
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置状态栏颜色
        Window window = getActivity().getWindow();

        // On API 23 and above, content is laid out under a transparent status bar with dark icons.
        // On API 21 and 22 the bar is plain gray.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.GRAY);
        }

        // When not showing, only the status bar is set. The rest of the screen is not repopulated.
        if(!isShowing){
            Log.w(TAG, "is not showing");
            return;
        }

        LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
        if(loginInfo == null){
            showShortToast("未知门店");
            return;
        }
        String storeId = loginInfo.getSeriesNumber();
        //页面数据初始化
        mStorePresnr.showOilGunsData(storeId,false, true);
        //inputAmount
        double oldPayAmount = mPaymentPresnr.getInputAmount();
        // An amount of zero or below leaves the field empty, so its hint stays visible.
        String oldPayAmountStr = "";
        if (oldPayAmount > 0) {
            oldPayAmountStr = String.valueOf(oldPayAmount);
        }
        inputPayMoneyEdt.setText(oldPayAmountStr);
        //selcOilGun
        OilGunBean currSelcOilGun = mStorePresnr.getCurrSelcOilGun();
        refrashOilgunEdt(currSelcOilGun);
        //selcCoupon
        refrashCouponInfo();
        //payBtn
        refrashPayBtn();
        //amountOfOil
        refrashAmountOfOil();
        //store logo & name
        String logo = ((SPUtils) new SoftReference<>(new SPUtils(mContext, "key_loginbean")).get()).getString("key_store_logo");
        refrashStoreLogo(logo);
        // getLoginInfo is called again here. It was checked for null a few lines above.
        refrashStoreName(AppContext.getInstance().getLoginInfo().getStoreName());
    }

    /**
     * Both hints go back to their normal colour, so no error state carries over when the user
     * returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        //清除errorState
        noticeInputAmountError(-1);
        noticeSelcOilGunError(-1);

        inputPayMoneyEdt.removeTextChangedListener(moneyInputTextWatcher);
    }

    /**
     * 显示本门店可加油的油枪List
     */
    @Override
    public void showOilGunsView(List<OilGunBean> oilGuns, boolean isShowToast) {
        // Nothing happens for a null or empty list, or when isShowToast is true.
        if(oilGuns == null || oilGuns.isEmpty() || isShowToast){
            return ;
        }

        // Preselects the entry equal to the current gun, and otherwise the first. If the current
        // gun equals the third entry, option becomes 2.
        int option = 0;
        OilGunBean currSelcOilGun = mStorePresnr.getCurrSelcOilGun();

        String[] optionsBeanArr = new String[oilGuns.size()];
        for(int i = 0; i < oilGuns.size(); i++){
            OilGunBean gunBean = oilGuns.get(i);

            if(currSelcOilGun != null && currSelcOilGun.equals(gunBean)){
                option = i;
            }
            optionsBeanArr[i] = gunBean.getName() + " (" + gunBean.getOilTypeName() + "--" + gunBean.getPrice() + "元/1L)";
        }

        showSelcOilGunsView(optionsBeanArr, option);
    }

    /**
     * The picker takes half of the screen height. Its labels are the strings built in
     * showOilGunsView.
     */
    private void showSelcOilGunsView(final String[] options, int option) {
        if(options == null || options.length == 0){
            showShortToast("没有可选项");
            return ;
        }

        optionPicker = new OptionPicker(getActivity(), options);

        optionPicker.setDividerColor(getResources().getColor(R.color.standardAshTextColor));
        optionPicker.setDividerVisible(false);
        optionPicker.setTopLineVisible(false);

        int winHeight = ScreenUtil.getScreenHeight(mContext);
        optionPicker.setHeight(winHeight / 2);
        optionPicker.setTextColor(getResources().getColor(R.color.primary),getResources().getColor(R.color.standardAshTextColor));
        optionPicker.setSubmitTextColor(getResources().getColor(R.color.primary));
        optionPicker.setCancelTextColor(getResources().getColor(R.color.standardTextColor));
        optionPicker.setSelectedIndex(option);
        optionPicker.setTextSize(18);
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The picked index is mapped back to a gun through the store presenter, then
                // stored as the current gun. The label and oil amount are refreshed. Coupons are
                // requested only if an amount above zero was entered earlier. The pay button is
                // not refreshed here.
                OilGunBean pickedOilGun = mStorePresnr.getOilGunByOption(index);
                mStorePresnr.setCurrSelcOilGun(pickedOilGun);
                AppContext.setMixpanel("choice", options[index]);


                refrashOilgunEdt(pickedOilGun);
                //计算油量
                refrashAmountOfOil();
                //请求优惠卷
                double paymentAmount = mPaymentPresnr.getInputAmount();
                if(paymentAmount > 0 && pickedOilGun != null){
                    LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                    String storeId = loginInfo.getStoreId();
                    String openId = loginInfo.getOpenid();
                    mPaymentPresnr.requestCoupons(storeId,openId,pickedOilGun.getId());
                }
            }
        });

        optionPicker.show();
    }

    /**
     * A code above zero shows the error hint in colour c9. Any other code, such as the -1 used
     * across this class, restores the normal grey hint.
     */
    @Override
    public void noticeInputAmountError(int errorCode) {
        if(errorCode > 0){
            SpannedStrHelper.bindHint(mContext, inputPayMoneyEdt, R.string.inputamount_notice_error, R.color.c9);
        }else{
            SpannedStrHelper.bindHint(mContext, inputPayMoneyEdt, R.string.inputamount_notice, R.color.standardAshTextColor);
        }
    }

    @Override
    public void noticeSelcOilGunError(int errorCode) {
        if(errorCode > 0){
            SpannedStrHelper.bindHint(mContext, inputSelcOilgunEdt, R.string.oilgun_notice_error, R.color.c9);
        }else{
            SpannedStrHelper.bindHint(mContext, inputSelcOilgunEdt, R.string.oilgun_notice, R.color.standardAshTextColor);
        }
    }

    /**
     * A gun counts as selected exactly when the store presenter holds a non-null current gun.
     */
    @Override
    public boolean checkSelcOilGun() {
        return mStorePresnr.getCurrSelcOilGun() != null;
    }

    @Override
    public void refrashStoreName(String storeName) {
        if(StrUtil.isEmpty(storeName)){return;}
        storeNameTxv.setText(storeName);
    }


    @Override
    public void noticeHasNoWayToPay() {
        showShortToast(R.string.balance_notenough);
    }

    /**
     * 可以跳到支付页面<br/>
     */
    @Override
    public void okToPay(List<ShopGoodVo> shopGoods, List<PaywayBean> payways) {
        //支付金额
        double inputAmount = mPaymentPresnr.getInputAmount();
        //选择的油枪
        OilGunBean selcedOilGun = mStorePresnr.getCurrSelcOilGun();
        //选择的优惠卷
        CouponVo selcedCoupon = mPaymentPresnr.getSelcCoupon();

        PayActivity.start(mContext,shopGoods,payways, inputAmount,selcedOilGun, selcedCoupon, getHBTeamDetlId(),0,0);

        mPaymentPresnr.cleanData();
        mStorePresnr.cleanData();
    }

    @Override
    public String getHBTeamDetlId(){
        return "";
    }

    @Override
    public void refrashStoreLogo(String logoUrl) {
        if(StrUtil.isEmpty(logoUrl)) {
            Glide.with(mContext)
                    .load(R.mipmap.default_head_icon)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .dontAnimate()
                    .into(storeLogo);
            return;
        }

        Glide.with(mContext)
                .load(logoUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .error(R.mipmap.default_head_icon)
                .placeholder(R.mipmap.default_head_icon)
                .crossFade(500)
                .into(storeLogo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 用户选择优惠券的回调
        if(requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();

            if(extras != null && extras.containsKey("selc_coupon"))
            {
                CouponVo selcCoupon = extras.getParcelable("selc_coupon");
                if(selcCoupon == null){
                    mPaymentPresnr.setSelcCoupon(null);
                }else{
                    mPaymentPresnr.setSelcCoupon(selcCoupon);
                }
            }else{
                mPaymentPresnr.setSelcCoupon(null);
            }
            //显示选择的优惠卷 OR 不可用
            refrashCouponInfo();

            //显示支付金额
            refrashPayBtn();
            refrashAmountOfOil();
        }
    }

    /**
     * 刷新页面关于优惠券的View
     */
    @Override
    public void refrashCouponViewInfo() {
        refrashCouponInfo();
        refrashPayBtn();
        refrashAmountOfOil();
    }

    /**
     * When no coupon is usable, the label goes grey with a "not usable" text, and the coupon
     * button's handler also returns early. Otherwise the label turns c9 and shows either a prompt
     * to choose or the chosen coupon's value, formatted into the selced_coupon string.
     */
    public void refrashCouponInfo() {
        boolean isCouponUseable = mPaymentPresnr.isCouponUseable();
        if(!isCouponUseable) {
            String notUseableStr = getResources().getString(R.string.coupon_not_useable);
            selcCouponBtn.setTextColor(ContextCompat.getColor(mContext, R.color.standardAshTextColor));
            selcCouponBtn.setText(notUseableStr);
            return ;
        }

        selcCouponBtn.setTextColor(ContextCompat.getColor(mContext, R.color.c9));

        CouponVo selcedCoupon = mPaymentPresnr.getSelcCoupon();
        if(selcedCoupon == null || StrUtil.isEmpty(selcedCoupon.getValue())){
            String hintStr = getResources().getString(R.string.please_selc_coupon);
            selcCouponBtn.setText(hintStr);
        }else{
            String selcedCouponValue = selcedCoupon.getValue();
            if(StrUtil.isEmpty(selcedCouponValue)){return;}

            String shouldShowStr = String.format(getResources().getString(R.string.selced_coupon),selcedCouponValue);
            selcCouponBtn.setText(shouldShowStr);
        }
    }

    /**
     * 重新计算 并显示能加的油量, 并刷新加油量
     */
    private void refrashAmountOfOil() {
        // With no gun, the oil row is hidden and emptied, so no amount is shown without a price.
        OilGunBean selcedOilGun = mStorePresnr.getCurrSelcOilGun();
        if(selcedOilGun == null){
            totalAmountOilLl.setVisibility(View.GONE);
            totalAmountOilTxv.setText("");
            return;
        }

        totalAmountOilLl.setVisibility(View.VISIBLE);
        // Litres are the entered amount divided by the gun's price. An amount of 200 at a price of
        // "6.5" gives about 30.769, which DoubleUtil.getStringII then formats for display.
        double price = ArithUtil.convertMoney(selcedOilGun.getPrice());
        double amountOfOil = DoubleUtil.div(mPaymentPresnr.getInputAmount(), price);
        String amountOfOilStr = DoubleUtil.getStringII(amountOfOil);
        totalAmountOilTxv.setText(String.valueOf(amountOfOilStr));
    }

    private void refrashPayBtn() {
        // Uses the presenter's pay amount, not the entered amount. 188.5 shows as "支付 ￥188.5",
        // 188.0 shows as "支付 ￥188.0", and zero or less shows only "支付".
        double payAmount = mPaymentPresnr.getPayAmount();
        String payStr = "支付";
        if(payAmount > 0){
            payStr += " ￥" + payAmount;
        }
        doPayBtn.setText(payStr);
    }

}
