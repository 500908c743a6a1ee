/*
 * Runs the payment screen: it takes the goods, pay ways, input amount, oil gun, coupon and
 * red-packet values from the launch bundle, shows an editable goods list and a bottom pop-up for
 * choosing a pay way, and shows the amount due. Payment branches on the selected pay way's key.
 * "BALANCE" asks the presenter whether a password exists, takes a 6-digit password, checks it,
 * then pays from the balance. "AL" saves a non-balance order, opens the returned pay URL in an
 * external app behind a wait dialog, and re-queries the order state on every resume. The three
 * presenters built in setUpPresnrs hold the shared state (pay ways, selection, oil gun, coupon,
 * amounts) and answer through the IPayView and INonBalncPayView callbacks below; RESULT_OK is set
 * only after a confirmed payment.
 */
package upzy.oil.renlarex.com.oil_app.module.pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renlarex.common.util.app.ScreenUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.common.widgets.passwd.PayPwdEditText;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.SaveNonBalncPayOrderResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.param.SaveNonBalncPayOrderDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.common.pay.nobalance.NonBalncPayPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.pay.nobalance.NonBalncPayWectContract;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.mine.expenditure.ExpenditureDeailActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd.UpdatePwdActivity;
import upzy.oil.renlarex.com.oil_app.module.pay.p.DoPayPresnr;
import upzy.oil.renlarex.com.oil_app.module.pay.p.GoodsPresnr;
import upzy.oil.renlarex.com.oil_app.module.pay.p.PaywayHelper;
import upzy.oil.renlarex.com.oil_app.module.pay.v.AddGoodsAdapter;
import upzy.oil.renlarex.com.oil_app.module.pay.v.PaywaysAdapter;
import upzy.oil.renlarex.com.oil_app.module.pay.v.WaitForResultViewMode;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.GoodsBuyVo;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.PayResultVo;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.OilGunBean;

/**
 * 支付界面
 */
public class PayActivity extends MvpActivity implements
        PayContract.IPayView,NonBalncPayWectContract.INonBalncPayView {

    /**
     * Log tag for the argument parsing logs, built from the fully qualified class name.
     */
    final String TAG = PayActivity.class.getName();

    /** 请求码 */
    public static final int REQUEST_CODE = 0x1234;

    /** 启动界面的Context */
    public static void startForResult(@NonNull Activity context,
                                      List<ShopGoodVo> goodsList,
                                      List<PaywayBean> payways,
                                      double inputAmount,
                                      OilGunBean oilgun,
                                      CouponVo selcCoupon,
                                      String hbTeamId,double hbDisctAmount,double joinAmount,
                                      int requestCode){
        // Use this entry point when the caller needs RESULT_OK or RESULT_CANCELED back; start
        // below launches the same bundle without a result.
        Intent intent = new Intent(context, PayActivity.class);
        Bundle b = buildBundle(goodsList, payways, inputAmount, oilgun, selcCoupon, hbTeamId,hbDisctAmount,joinAmount);
        intent.putExtras(b);

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same bundle as startForResult, but a plain Context can only fire the activity, so no result
     * reaches the caller.
     */
    public static void start(@NonNull Context context,
                                      List<ShopGoodVo> goodsList,
                                      List<PaywayBean> payways,
                                      double inputAmount,
                                      OilGunBean oilgun,
                                      CouponVo selcCoupon,
                                      String hbTeamId, double hbDisctAmount, double joinAmount){
        Intent intent = new Intent(context, PayActivity.class);
        Bundle b = buildBundle(goodsList, payways, inputAmount, oilgun, selcCoupon, hbTeamId,hbDisctAmount,joinAmount);
        intent.putExtras(b);

        context.startActivity(intent);
    }

    /**
     * Builds the extras that parseArgumentsFromIntent reads back by the same KEY_ constants.
     * Optional values are left out when absent, so the receiver's containsKey checks skip them.
     */
    private static Bundle buildBundle(List<ShopGoodVo> goodsList, List<PaywayBean> payways, double inputAmount, OilGunBean oilgun, CouponVo selcCoupon, String hbTeamId,double hbDisctAmount,double joinAmount) {
        Bundle b = new Bundle();

        // A null goods list becomes empty so KEY_GOODS is always present and the goods adapter is
        // always initialised on the receiving side.
        if(goodsList==null) {
            goodsList = new ArrayList<>();
        }
        // putParcelableArrayList accepts only an ArrayList, so both lists are copied into one.
        ArrayList<ShopGoodVo> goodsAL = new ArrayList<>(goodsList);
        ArrayList<PaywayBean> paywaysAL = new ArrayList<>(payways);
        b.putParcelableArrayList(KEY_GOODS, goodsAL);
        b.putParcelableArrayList(KEY_PAYWAYS, paywaysAL);

        // Doubles are always written, even when zero, so the three amount keys are always present.
        b.putDouble(KEY_INPUTAMOUNT, inputAmount);

        if(oilgun != null) {
            b.putParcelable(KEY_OILGUN, oilgun);
        }
        if(selcCoupon != null) {
            b.putParcelable(KEY_COUPON, selcCoupon);
        }

        // An empty team id is not stored, and getHBTeamDetlId then falls back to "".
        if(!StrUtil.isEmpty(hbTeamId)) {
            b.putString(KEY_MYHBTEAMID, hbTeamId);
        }
        b.putDouble(KEY_HBDISCT,hbDisctAmount);
        b.putDouble(KEY_JOINAMOUNT,joinAmount);
        return b;
    }


    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;

    @BindView(R.id.addgoods_listv)
    RecyclerView addgoodsListv;

    @BindView(R.id.addgoods_nodata_txv)
    TextView addgoodsNodataTxv;

    @BindView(R.id.addgoods_nodata)
    LinearLayout addgoodsNodata;


    /**
     * Holds the extra goods picked on this screen; its getOtherPayAmount total feeds
     * calculationPayAmount.
     */
    AddGoodsAdapter mGoodsAdapter;


    @BindView(R.id.pay_amount_txv)
    TextView payAmountTxv;

    @BindView(R.id.show_popwin_btn)
    LinearLayout showPopwinBtn;

    @BindView(R.id.bottom_dopay_btn)
    LinearLayout bottomDopayBtn;

    // 支付方式，弹出窗口
    PopupWindow payWayPopwindow;
    /**
     * List inside the pay-way pop-up. It and mPaywaysAdapter are created in initSelcPaywayWindow
     * and must exist before parseArgumentsFromIntent or onResume use them.
     */
    RecyclerView payWaysListV;
    PaywaysAdapter mPaywaysAdapter;

    /**
     * Red-packet discount and group-join amount, both subtracted from the total. They stay 0 when
     * the bundle lacks them, so nothing is subtracted.
     */
    private double hbDisctAmount = 0.0D;
    private double joinAmount=0.0D;

    /**
     * Red-packet team id from the bundle; it may stay null, which getHBTeamDetlId turns into "".
     */
    private String  myTeamId;

    // Presenter

    GoodsPresnr goodsPresnr;
    /**
     * Holds the pay ways, the selected pay way, the oil gun, the coupon and the input amount that
     * every payment path reads.
     */
    DoPayPresnr doPayPresnr;

    // 非余额支付
    NonBalncPayPresnr nonBalncPayPresnr;

    /**
     * 传入参数的key
     */
    public static final String KEY_GOODS = "key_goods";
    /**
     * Bundle keys shared by buildBundle and parseArgumentsFromIntent; renaming one breaks the
     * hand-off silently.
     */
    public static final String KEY_PAYWAYS = "key_payways";
    public static final String KEY_INPUTAMOUNT = "key_inputamount";
    public static final String KEY_OILGUN = "key_oilgun";
    public static final String KEY_COUPON = "key_coupon";
    public static final String KEY_MYHBTEAMID = "KEY_MYHBTEAMID";
    public static final String KEY_HBDISCT = "KEY_HBDISCT";
    public static final String KEY_JOINAMOUNT = "KEY_JOINAMOUNT";
    /**
     * Both dialogs are built once in initView and reused. onDestroy dismisses them.
     */
    private MaterialDialog mPasswordInputDialog;
    private MaterialDialog mSetupPasswdInteractiveDialog;


    /**
     * Wires the goods list, pull-to-refresh, the pay-way pop-up, both pay buttons, the two
     * password dialogs and the wait dialog for external payment.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar(R.string.pay_title);
        showBackBtn();

        // Makes the default result a cancel, so leaving by back or by closing the full-height
        // pop-up reports RESULT_CANCELED. Only the two success paths replace it with RESULT_OK.
        setResult(RESULT_CANCELED);

        /** 插入的商品*/
        mGoodsAdapter = new AddGoodsAdapter(mContext, 10 , null, new AddGoodsAdapter.ChangeGoodsNumLinsnr() {
            @Override
            public void whenGoodsNumChange(double goodsAmount) {
                // A goods quantity change re-requests pay ways for the new goods total with
                // showDialog false. The reply arrives in showPayWays, which refreshes the shown
                // amount without opening the pop-up.
                LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                double otherPayAmount = mGoodsAdapter.getOtherPayAmount();
                doPayPresnr.requestPayWays(loginInfo.getSeriesNumber(), loginInfo.getOpenid(), otherPayAmount, false);
            }
        });

        mGoodsAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<ShopGoodVo>() {
            @Override
            public void onClick(View view, int positionInRv, ShopGoodVo data) {
            }
            @Override
            public void onLongClick(View view, int positionInRv, ShopGoodVo data) {
            }
        });

        addgoodsListv.setLayoutManager(new LinearLayoutManager(mContext));
        addgoodsListv.setAdapter(mGoodsAdapter);

        loadmoreSwiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.primary));

        loadmoreSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the store's goods. showGoods stops the spinner when the reply
                // arrives.
                loadmoreSwiperefreshlayout.setRefreshing(true);
                LoginBean $loginInfo = AppContext.getInstance().getLoginInfo();
                goodsPresnr.requestGoods($loginInfo.getStoreId(), true);
            }
        });

        initSelcPaywayWindow();
        showPopwinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the pop-up with the close button and the current total. For example, goods
                // 30 + oil 200 − red packet 10 − join 5 gives 215.
                double payAmount = calculationPayAmount();
                showSelcPaywaysPopwindow(payAmount, true);
            }
        });

        // The bottom pay button repeats the checks of the pop-up's own pay button. It also
        // dismisses the pop-up after dispatching, and the dismiss listener set by
        // showSelcPaywaysPopwindow then runs.
        bottomDopayBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                List<PaywayBean> payways = doPayPresnr.getPayways();
                // With no pay ways at all, payment cannot start and the balance-not-enough message
                // is shown.
                if(payways == null || payways.isEmpty()) {
                    showShortToast(R.string.balance_notenough);
                    return;
                }

                PaywayBean payway = doPayPresnr.getSelcPayway();
                // With no selection, the pop-up is forced open so the user can pick a pay way.
                if (payway == null) {
                    showShortToast("请选择支付方式");
                    double payAmount = calculationPayAmount();
                    showSelcPaywaysPopwindow(payAmount, true);
                    return;
                }

                // 余额支付
                if (payway.getKey().equals("BALANCE")){
                    LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                    doPayPresnr.hasPasswd(loginInfo.getOpenid());
                    payWayPopwindow.dismiss();
                    // 支付宝支付
                }else if (payway.getKey().equals("AL")){
                    // For "AL" the non-balance presenter saves an order. The order fields come
                    // from buildNonBalncOrderParams, and the reply arrives in
                    // noticeSaveNonBalncPayOrderResult. Any other key does nothing here.
                    nonBalncPayPresnr.saveNonBalncPayOrder("AL");
                    payWayPopwindow.dismiss();
                }
            }
        });

        // Both dialogs are built eagerly here; showSetupPasswdDialog still rebuilds its dialog if
        // the field is null.
        initPasswdInputDialog();
        initSetupPasswdDialog();

        waitForPayResultVM = new WaitForResultViewMode();
        waitForPayResultVM.init(mContext, new WaitForResultViewMode.Callback() {
            @Override
            public void whenOk() {
            }

            @Override
            public void whenCancel() {
                // 取消订单
                nonBalncPayPresnr.cancelNonBalncOrder();
                // 清除订单号
                nonBalncPayPresnr.clearNeedLoopQueryOrderData();
            }
        });
    }

    private WaitForResultViewMode waitForPayResultVM;


    /** 显示设置密码界面*/
    private void showSetupPasswdDialog() {
        // Lazily builds the dialog in case it was never created.
        if (mSetupPasswdInteractiveDialog == null) {
            initSetupPasswdDialog();
        }
        mSetupPasswdInteractiveDialog.show();
    }

    /**
     * 设置密码的交互提示框
     */
    private void initSetupPasswdDialog() {

        // Prompt shown when the account has no payment password. Only the positive button acts,
        // opening the password page; the other buttons just dismiss.
        mSetupPasswdInteractiveDialog = new MaterialDialog.Builder(mContext)
                .backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                .title(R.string.has_no_passwd)
                .titleColor(ContextCompat.getColor(mContext, R.color.c9))
                .content(R.string.please_setup_passwd)
                .contentColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                .positiveText("去设置")
                .positiveColor(getResources().getColor(R.color.primary))
                .negativeText("下次再说")
                .negativeColor(getResources().getColor(R.color.standardBlodColor))
                .canceledOnTouchOutside(true)
                .onAny(new MaterialDialog.SingleButtonCallback()
                        {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                            {
                                dialog.dismiss();
                                if (which == DialogAction.NEUTRAL) {

                                } else if (which == DialogAction.POSITIVE) {
                                    // Opens the password page with request code 0x1234, which
                                    // onActivityResult handles.
                                    toUpdatePwdActivity();

                                } else if (which == DialogAction.NEGATIVE) {
                                }
                            }
                        })
                .build();
    }

    /**
     * Does nothing if the dialog was never built.
     */
    private void showPasswdInputDialog() {
        if(mPasswordInputDialog==null) {
            return;
        }
        // 不显示错误提示
        TextView noticeTxv = (TextView) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_notice);
        if(noticeTxv != null) {
            noticeTxv.setVisibility(View.GONE);
        }

        // Posted with a 100 ms delay so it runs after show() below, once the dialog view is on
        // screen, and focus plus a cleared field land on the visible input.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PayPwdEditText ppet = (PayPwdEditText) PayActivity.this.mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_ppet);
                ppet.clearText();
                ppet.setFocus();
            }
        }, 100);

        mPasswordInputDialog.show();
    }

    /**
     * 初始化密码输入框
     */
    private void initPasswdInputDialog() {
        // Custom-view dialog holding the 6-cell password input. It cannot be cancelled by an
        // outside tap, so the user must finish or back out.
        mPasswordInputDialog = new MaterialDialog.Builder(mContext)
                .titleColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                .backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                .customView(R.layout.passwd_dialog, false)
                .autoDismiss(true)
                .canceledOnTouchOutside(false)
                .negativeColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .build();



        PayPwdEditText ppet = (PayPwdEditText) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_ppet);

        // Sets 6 cells, matching the exact 6-character length that onFinish enforces.
        ppet.initStyle(R.drawable.edit_num_bg, 6, 0.33f,
                R.color.primary, R.color.primary, 20);
        ppet.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // 清除内容
                PayPwdEditText ppet = (PayPwdEditText) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_ppet);
                ppet.clearText();
                ppet.clearFocus();

                // Rejects null, empty or wrong-length input locally, without a server call.
                if(StrUtil.isEmpty(str) || str.length() != 6) {
                    showShortToast("请输入6位数字密码");
                    return;
                }

                LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                // The result comes back through checkPasswdSuccess or checkPasswdFailed.
                doPayPresnr.requestPasswdCheck(loginInfo.getOpenid(), str);
            }

        });

        ppet.clearText();
    }

    /**
     * Refreshes the bottom amount and, only while the pop-up is showing, the amount inside it, so
     * both show the same total.
     */
    private void refrashPayBtnTx() {
        double amount = calculationPayAmount();
        payAmountTxv.setText(DoubleUtil.getStringII(amount));
        if(payWayPopwindow != null && payWayPopwindow.isShowing()) {
            TextView contentTxv = (TextView) payWayPopwindow.getContentView().findViewById(R.id.dopay_amount_txv);
            contentTxv.setText(DoubleUtil.getStringII((amount)));
        }
    }

    /**
     * 根据各商品的数量*单价，和油枪， 计算出合计金额，再减去红包优惠和参团金额
     */
    private double calculationPayAmount(){
        // Combines the goods total with the presenter's oil amount through DoubleUtil, not raw
        // double arithmetic, then subtracts the discount and the join amount. The result can go
        // below zero if those exceed the total.
        double goodAmount = mGoodsAdapter.getOtherPayAmount();  // 商品费用
        double oilgunAmount = doPayPresnr.getPayAmount();       // 油费
        return DoubleUtil.sub(DoubleUtil.sub(DoubleUtil.sum(goodAmount,oilgunAmount), hbDisctAmount), joinAmount);
    }

    /**
     * 加载 支付弹框相关逻辑
     */
    private void initSelcPaywayWindow() {
        // Builds the pay-way pop-up once; showSelcPaywaysPopwindow later adjusts its height, close
        // button and dismiss behaviour on every show.
        LayoutInflater mInflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);

        View contentView = mInflater.inflate(R.layout.pay_bottom_popwin_layout, null);
        payWayPopwindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int screenHeight = ScreenUtil.getScreenHeight(mContext);
        payWayPopwindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Starts at three quarters of the screen by integer division. For example, 1920 − 1920/4 =
        // 1440.
        payWayPopwindow.setHeight(screenHeight - screenHeight / 4);
        // Focusable so the pop-up takes touches and the back key.
        payWayPopwindow.setFocusable(true);


        payWayPopwindow.setAnimationStyle(R.style.pay_menu_animstyle);

        // A semi-transparent background drawable set on the pop-up, which is also what lets
        // outside touches reach the interceptor.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        payWayPopwindow.setBackgroundDrawable(dw);

        LinearLayout dismissBtn = (LinearLayout) contentView.findViewById(R.id.dismiss_popwin_btn);
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopwin();
            }
        });

        // 弹框里的支付按钮
        LinearLayout dopayBtn = (LinearLayout) contentView.findViewById(R.id.dopay_btn);
        // Same checks and dispatch as the bottom pay button, except that it leaves the pop-up
        // open.
        dopayBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                List<PaywayBean> payways = doPayPresnr.getPayways();
                if(payways == null || payways.isEmpty()) {
                    showShortToast(R.string.balance_notenough);
                    return;
                }

                PaywayBean selcPayway = doPayPresnr.getSelcPayway();
                if (selcPayway == null) {
                    showShortToast("请选择支付方式");
                    // 强制弹窗
                    double payAmount = calculationPayAmount();
                    showSelcPaywaysPopwindow(payAmount, true);
                    return;
                }

                // 余额支付
                if (selcPayway.getKey().equals("BALANCE")){
                    LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                    doPayPresnr.hasPasswd(loginInfo.getOpenid());

                    // 支付宝支付
                } else if (selcPayway.getKey().equals("AL")){
                    nonBalncPayPresnr.saveNonBalncPayOrder("AL");
                }

            }
        });

        // 支付方式的选择列表
        payWaysListV = (RecyclerView) contentView.findViewById(R.id.payways_listv);
        mPaywaysAdapter = new PaywaysAdapter();
        mPaywaysAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<PaywayBean>() {
            @Override
            public void onClick(View view, int positionInRv, PaywayBean data) {
                // 目前单一选择

                boolean selc = mPaywaysAdapter.toggleSelcItem(positionInRv, true);
                if(selc) {
                    doPayPresnr.setSelcPayway(mPaywaysAdapter.getItem(positionInRv));
                } else{
                    doPayPresnr.setSelcPayway(null);
                }

                // The total does not depend on the pay way, but the refresh keeps both amount
                // labels in step after the change.
                refrashPayBtnTx();
            }
            @Override
            public void onLongClick(View view, int positionInRv, PaywayBean data) {
            }
        });

        payWaysListV.setLayoutManager(new LinearLayoutManager(mContext));
        payWaysListV.setAdapter(mPaywaysAdapter);

        // This empty listener is replaced on every show by showSelcPaywaysPopwindow.
        payWayPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        payWayPopwindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the pop-up dismisses it and consumes the event. dismissPopwin
                // also restores full window brightness.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismissPopwin();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 弹出选择支付方式的对话框
     * @param payAmount 显示的支付金额
     * @param showDismissBtn 是否显示关闭按钮；不显示时弹框关闭即结束界面
     */
    private void showSelcPaywaysPopwindow(double payAmount, boolean showDismissBtn) {
        // Updates the amount, the close button, the height and the dismiss behaviour, then the
        // list or empty view, before showing.
        View contentView = payWayPopwindow.getContentView();
        TextView contentTxv = (TextView) contentView.findViewById(R.id.dopay_amount_txv);
        contentTxv.setText(DoubleUtil.getStringII(payAmount));

        LinearLayout dismissLayout = (LinearLayout) contentView.findViewById(R.id.dismiss_popwin_btn);
        if(!showDismissBtn) {
            dismissLayout.setVisibility(View.GONE);
        } else {
            dismissLayout.setVisibility(View.VISIBLE);
        }

        int screenHeight = ScreenUtil.getScreenHeight(mContext);

        // Without a close button the pop-up covers everything below the status bar and finishes
        // the activity on dismiss. With one, it dims the window to 0.5 and restores 1 on dismiss.
        if(!showDismissBtn) {
            int statusHeight = ScreenUtil.getStatusHeight(mContext);
            // 铺满状态栏以下的整个屏幕，关闭时结束界面
            payWayPopwindow.setHeight(screenHeight - statusHeight);
            payWayPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PayActivity.this.finish();
                }
            });
        } else {
            backgroundAlpha(0.5f);
            // Three-quarter height, recomputed each time so an earlier full-height show does not
            // persist.
            payWayPopwindow.setHeight(screenHeight - screenHeight / 4);
            payWayPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PayActivity.this.backgroundAlpha(1f);
                }
            });
        }

        // 显示支付方式的列表，或者暂无数据
        List<PaywayBean> payways = doPayPresnr.getPayways();
        LinearLayout nodataLayout = (LinearLayout) contentView.findViewById(R.id.payways_nodata);
        TextView nodataTxv = (TextView) contentView.findViewById(R.id.payways_nodata_txv);
        // A null or empty pay-way list swaps the list for the no-pay-way message.
        if(payways != null && !payways.isEmpty()) {
            payWaysListV.setVisibility(View.VISIBLE);
            nodataLayout.setVisibility(View.GONE);
        } else {
            payWaysListV.setVisibility(View.GONE);
            nodataLayout.setVisibility(View.VISIBLE);

            nodataTxv.setText(R.string.balance_noway);
        }

        // Shown anchored to the window bottom; showPopwinBtn only supplies the window token.
        payWayPopwindow.showAtLocation(showPopwinBtn, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的半透明度
     */
    @Override
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, dimming everything behind the pop-up; 1f
        // undoes it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores brightness before dismissing, so brightness is reset even if the pop-up is not
     * showing.
     */
    public void dismissPopwin() {
        backgroundAlpha(1f);
        if (payWayPopwindow != null) {
            payWayPopwindow.dismiss();
        }
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        goodsPresnr = new GoodsPresnr();
        doPayPresnr = new DoPayPresnr();
        nonBalncPayPresnr=new NonBalncPayPresnr();

        return new MvpPresnr[]{goodsPresnr, doPayPresnr,nonBalncPayPresnr};
    }

    /**
     * 接受传入的参数
     * @param data
     */
    @Override
    protected void parseArgumentsFromIntent(Intent data) {
        // Missing extras leave every presenter value and field at its default.
        Bundle bundle = data.getExtras();
        if(bundle==null) {
            return;
        }

        if(bundle.containsKey(KEY_INPUTAMOUNT)) {
            double inAmount = bundle.getDouble(KEY_INPUTAMOUNT);
            doPayPresnr.setInputAmount(inAmount);
            Log.i(TAG, "有输入金额: "+inAmount);
        }

        if(bundle.containsKey(KEY_OILGUN)) {
            OilGunBean og = bundle.getParcelable(KEY_OILGUN);
            doPayPresnr.setSelcOilGun(og);
            // The null check is skipped here; a key present with a null value would fail at getId.
            Log.i(TAG, "有油枪ID: "+og.getId());
        }

        if(bundle.containsKey(KEY_COUPON)) {
            CouponVo coupon = bundle.getParcelable(KEY_COUPON);
            doPayPresnr.setSelcCoupon(coupon);
            Log.i(TAG, "有优惠券ID："+coupon.getId());
        }

        // 支付方式
        if(bundle.containsKey(KEY_PAYWAYS)) {
            // Only a non-empty list is handled. PaywayHelper.handle picks the pay way to
            // preselect, or returns null, in which case nothing is preselected.
            ArrayList<PaywayBean> paywayAL = bundle.getParcelableArrayList(KEY_PAYWAYS);
            if(paywayAL != null && !paywayAL.isEmpty()) {
                PaywayBean paywayBean = PaywayHelper.handle(paywayAL);
                List<PaywayBean> selcPaywayAL = new ArrayList<>();
                if (paywayBean != null) {
                    selcPaywayAL.add(paywayBean);
                }
                // The adapter's selection and the presenter's selection are set from the same
                // bean, so the list highlight and the pay logic agree.
                mPaywaysAdapter.initData(paywayAL, selcPaywayAL, true);
                doPayPresnr.setSelcPayway(paywayBean);
                doPayPresnr.setPayWays(paywayAL);
            }
        }

        // 商品列表
        if(bundle.containsKey(KEY_GOODS)) {
            ArrayList<ShopGoodVo> goods = bundle.getParcelableArrayList(KEY_GOODS);

            // An empty goods list is not passed to goodsPresnr, but the adapter is still
            // initialised with it.
            if(goods == null || goods.isEmpty()) {
                Log.i(TAG, "没有商品信息");

            } else{
                goodsPresnr.setGoods(goods);
            }
            mGoodsAdapter.initData(goods, true);

        }
        if (bundle.containsKey(KEY_MYHBTEAMID)) {
            myTeamId = bundle.getString(KEY_MYHBTEAMID);
        }
        if (bundle.containsKey(KEY_HBDISCT)) {
            hbDisctAmount = bundle.getDouble(KEY_HBDISCT);
        }
        if (bundle.containsKey(KEY_JOINAMOUNT)) {
            joinAmount = bundle.getDouble(KEY_JOINAMOUNT);
        }

        // Shows the total once every amount from the bundle is in place.
        refrashPayBtnTx();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 没有商品时，直接弹出支付方式选择对话框
        if (goodsPresnr.getGoods().isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<PaywayBean> paywayBeanAL = doPayPresnr.getPayways();
                    PaywayBean selcPayway = doPayPresnr.getSelcPayway();
                    List<PaywayBean> selcPaywayAL = new ArrayList<>();
                    if (selcPayway != null) {
                        selcPaywayAL.add(selcPayway);
                    }
                    // Rebuilds the pay-way list from the presenter's current state, so a selection
                    // made earlier survives the reopen.
                    mPaywaysAdapter.initData(paywayBeanAL, selcPaywayAL, true);
                    double payAmount = calculationPayAmount();
                    boolean goodsEmpty = goodsPresnr.isGoodsEmpty();
                    // When isGoodsEmpty reports true, the pop-up opens without its close button
                    // and closing it finishes the activity.
                    showSelcPaywaysPopwindow(payAmount, !goodsEmpty);
                    refrashPayBtnTx();
                }
            }, 20);
        }
        // 回到界面时查询非余额支付订单的状态
        nonBalncPayPresnr.queryNonBalncOrderStateWhenResume();
    }

    /**
     * 显示商品信息
     * @param count
     * @param goodsAL
     */
    @Override
    public void showGoods(int count, List<ShopGoodVo> goodsAL) {
        // Stops the pull-to-refresh spinner on every reply, including an empty one.
        if(loadmoreSwiperefreshlayout != null) {
            loadmoreSwiperefreshlayout.setRefreshing(false);
        }

        // A zero count, a null list or an empty list all show the store-has-no-goods message.
        if(count == 0 || goodsAL == null || goodsAL.isEmpty()) {
            addgoodsListv.setVisibility(View.GONE);
            addgoodsNodata.setVisibility(View.VISIBLE);

            addgoodsNodataTxv.setText("该门店还没有商品");
        } else {
            addgoodsListv.setVisibility(View.VISIBLE);
            addgoodsNodata.setVisibility(View.GONE);
        }
        mGoodsAdapter.initData(count, goodsAL, true);
    }

    /**
     * 展示支付方式列表，更新选择的支付方式，打开选择支付方式的对话框
     * @param count
     * @param payways
     * @param selcPayway
     * @param showDialog
     */
    @Override
    public void showPayWays(int count, List<PaywayBean> payways, PaywayBean selcPayway, boolean showDialog) {

        // 已选择的支付方式
        List<PaywayBean> selcPayways = new ArrayList<>();
        // With no pay ways, the selection list stays empty and the adapter still receives the list
        // as given.
        if (count == 0 || payways == null || payways.isEmpty()) {
            showShortToast(R.string.balance_notenough);
        } else {
            if (selcPayway != null) {
                selcPayways.add(selcPayway);
            }
        }
        mPaywaysAdapter.initData(payways, selcPayways, true);

        double payAmount = calculationPayAmount();
        // The pop-up opens only when the caller asks for it; the quantity-change request passes
        // false.
        if(showDialog) {
            showSelcPaywaysPopwindow(payAmount, !goodsPresnr.isGoodsEmpty());
        }

        refrashPayBtnTx();
    }

    @Override
    public void checkPasswdFailed() {
        // The inline notice is shown only if the dialog is still open; the toast is shown either
        // way.
        if (mPasswordInputDialog != null && mPasswordInputDialog.isShowing()) {
            TextView noticeTxv = (TextView) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_notice);
            if(noticeTxv != null) {
                noticeTxv.setVisibility(View.VISIBLE);
            }
        }
        showShortToast("密码错误，请重新验证");
    }

    @Override
    public void checkPasswdSuccess() {

        // Clears the input and hides the keyboard before closing the dialog.
        PayPwdEditText ppet = (PayPwdEditText) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_ppet);
        ppet.clearText();
        ppet.clearFocus();
        goneKeyboard();

        dismissDialog(mPasswordInputDialog);

        LoginBean loginInfo = AppContext.getInstance().getLoginInfo();

        PaywayBean selcPayway = doPayPresnr.getSelcPayway();
        // The pay way is read again at this point because it may have changed while the dialog was
        // open.
        if(selcPayway == null) {
            showShortToast("支付方式不能为空");
            return;
        }
        // Balance payment reports back through noticeBalancePayResult. The "AL" branch enters the
        // same order flow as the pay buttons.
        if("BALANCE".equals(selcPayway.getKey())) {
            doPayPresnr.requestBalancePay(loginInfo.getOpenid(), loginInfo.getSeriesNumber());
        }else if("AL".equals(selcPayway.getKey())){ //支付宝
            nonBalncPayPresnr.saveNonBalncPayOrder("AL");
        }else{
            // 其他支付方式
            showShortToast("未知的支付方式，支付取消");
        }
    }

    @Override
    public List<ShopGoodVo> getOtherBuyGoods() {
        // Exposes the adapter's chosen goods to presenters and to buildNonBalncOrderParams.
        return mGoodsAdapter.getOtherBuyGoods();
    }

    @Override
    public void noticeBalancePayResult(boolean success, PayResultVo payResultVo, String message) {
        // On failure, only the message is shown and the screen stays open for a retry.
        if(!success) {
            showShortToast(message);
            return;
        }

        // 跳转支出详情
        ExpenditureDeailActivity.start(mContext, payResultVo.getOrderId());
        setResult(RESULT_OK, new Intent());

        finish();
    }


    @Override
    public void isUserHasPasswd(boolean hasPasswd) {
        // Reply to hasPasswd: ask for the password, or prompt the user to set one up first.
        if (hasPasswd) {
            showPasswdInputDialog();
        } else {
            showSetupPasswdDialog();
        }
    }

    @Override
    public String getHBTeamDetlId() {
        // Never returns null; a missing team id becomes "".
        return myTeamId == null ? "" : myTeamId;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.pay_layout;
    }

    @Override
    protected void onDestroy() {
        // Dismisses dialogs and the pop-up and releases the wait view before super.onDestroy, so
        // no window outlives the activity.
        if(mPasswordInputDialog != null) {
            dismissDialog(mPasswordInputDialog);
        }
        if(mSetupPasswdInteractiveDialog != null) {
            dismissDialog(mSetupPasswdInteractiveDialog);
        }
        if(payWayPopwindow != null && payWayPopwindow.isShowing()) {
            payWayPopwindow.dismiss();
        }
        if(waitForPayResultVM != null) {
            waitForPayResultVM.release();
            waitForPayResultVM = null;
        }

        super.onDestroy();
    }

    /** 启动 修改密码界面*/
    private void toUpdatePwdActivity() {
        // Masks the middle four digits of an 11-digit number, for example 12345678901 becomes
        // 123****8901. A string that doesn't match the pattern passes through unchanged.
        LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
        String phoneNum = loginInfo.getPhone();
        String pp = "(\\d{3})\\d{4}(\\d{4})";    //正则表达式
        String midPhone = phoneNum.replaceAll(pp, "$1****$2");

        Intent intent = new Intent(mContext, UpdatePwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", midPhone);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0x1234);
    }

    /** 接受返回的参数*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 设置密码结果
        if (requestCode == 0x1234) {
            if (resultCode == RESULT_OK) {
                showPasswdInputDialog();

            } else {
                showShortToast("支付密码设置失败，请重试");
            }
        }
    }

    /**
     * 构建保存非余额支付订单的参数
     * @return 订单参数，校验不通过时为null
     */
    @Override
    public SaveNonBalncPayOrderDo buildNonBalncOrderParams(String payKey) {
        /** 选择的油枪*/
        OilGunBean selcOilgun = doPayPresnr.getSelcOilGun();
        // Each failed check shows a toast and returns null; oil gun, pay way and a positive input
        // amount are all required.
        if (selcOilgun == null) {
            showShortToast("请选择油枪");
            return null;
        }

        /** 用户选择的支付方式*/
        PaywayBean selcPayway = doPayPresnr.getSelcPayway();
        if (selcPayway == null) {
            showShortToast("请选择支付方式");
            return null;
        }

        double inputAmount = doPayPresnr.getInputAmount();
        if(inputAmount <= 0) {
            showShortToast("支付金额不能小于0");
            return null;
        }

        String gunid = selcOilgun.getId();
        // Prices go through ArithUtil.convertMoney before use, both for the gun and for each good
        // below.
        double oilPrice = ArithUtil.convertMoney(selcOilgun.getPrice());


        // The selected pay way's card id is sent as the card id of the order.
        String discountId = String.valueOf(selcPayway.getCardId());
        double discountPrice = ArithUtil.convertMoney(selcPayway.getDiscountAmount());


        // Stays "" when no coupon was passed in.
        String couponId = "";
        CouponVo coupon = doPayPresnr.getSelcCoupon();
        if(coupon != null) {
            couponId = String.valueOf(coupon.getId());
        }

        // 已选择的商品
        List<ShopGoodVo> otherBuyGoodsAL = getOtherBuyGoods();
        List<GoodsBuyVo> buyGoodsAL = new ArrayList<>();
        double goodsAmount = 0;
        if(otherBuyGoodsAL != null && !otherBuyGoodsAL.isEmpty()) {
            // Goods total is count times converted price, summed. For example, 2 × 3.5 plus 1 × 5
            // gives 12.0; each item also becomes a GoodsBuyVo with its id and count.
            for (int i = 0; i < otherBuyGoodsAL.size(); i++ ) {
                ShopGoodVo good = otherBuyGoodsAL.get(i);
                double goodsPrice = ArithUtil.convertMoney(good.getPrice());
                goodsAmount = DoubleUtil.sum(goodsAmount, good.getCount()*goodsPrice);
                GoodsBuyVo bgvo = new GoodsBuyVo();
                bgvo.setGoodsId(good.getId());
                bgvo.setGoodsCount(good.getCount());

                buyGoodsAL.add(bgvo);
            }
        }

        // The pay key from the caller and the red-packet team id travel in the constructor; card,
        // coupon and goods are set afterwards.
        SaveNonBalncPayOrderDo vo=new SaveNonBalncPayOrderDo(inputAmount,goodsAmount,gunid,oilPrice,discountPrice,payKey,getHBTeamDetlId());
        vo.setCardId(discountId);
        vo.setCouponId(couponId);
        vo.setPaymentGoods(buyGoodsAL);

        return vo;
    }

    /**
     * 通知保存非余额支付订单结果
     * @param success
     * @param orderId
     */
    @Override
    public void noticeSaveNonBalncPayOrderResult(boolean success, SaveNonBalncPayOrderResultBean orderId,String payKey,String message) {
        if(success) {
            // A null result bean yields an empty order number, which is still passed to
            // doNonBalncPay.
            String orderNo = (orderId==null)?"":String.valueOf(orderId.getOrderId());
            // The reply to this call arrives in noticeDoNonBalncPayResult.
            nonBalncPayPresnr.doNonBalncPay(orderNo,payKey);
        } else {
            showShortToast(message);
        }
    }

    /**
     * 通知支付宝支付结果
     * @param success
     * @param orderNo
     * @param tradeNo
     * @param payUrl
     */
    @Override
    public void noticeDoNonBalncPayResult(boolean success, String orderNo, String tradeNo, String payUrl,String message) {
        if(success) {

            // Without a pay URL, nothing is launched and no wait dialog appears.
            if(StrUtil.isEmpty(payUrl)) {
                showShortToast("获取支付链接失败，支付取消");
                return;
            }

            // lakala 链接通过支付宝扫码打开
            payUrl=payUrl.contains("lakala")?"alipays://platformapi/startapp?saId=10000007&qrcode="+payUrl:payUrl;

            // The wait dialog is shown before the external app opens, so it is already up when the
            // user returns and the resume query updates it.
            waitForPayResultVM.showViewDialog();

            try {
                // Parsed as an intent URI. The BROWSABLE category and the null component mean only
                // activities that accept browsable intents can handle it, whatever component the
                // URI names.
                Intent intent = Intent.parseUri(payUrl, Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                startActivity(intent);

            } catch (URISyntaxException | ActivityNotFoundException e) {
                e.printStackTrace();
                waitForPayResultVM.updateViewDialogWhenFail();
                showShortToast("无法打开支付应用");
            }
        } else {
            showShortToast(message);
        }
    }

    /**
     * 通知查询非余额支付订单状态结果
     * @param success
     */
    @Override
    public void noticeQueryNonBalncOrderState(boolean success,String orderId,String orderState,String message) {

        // A failed query does nothing, so the wait dialog stays up for the user to cancel. A final
        // state other than "paid" shows the failure.
        if(success && !"paid".equals(orderState)) {
            waitForPayResultVM.updateViewDialogWhenFail();
        } else if(success) {
            // Success uses the order id from the query for the expense detail, sets RESULT_OK and
            // closes the screen, as noticeBalancePayResult does.
            waitForPayResultVM.updateViewDialogWhenSuccess();
            showShortToast("支付成功");
            // 跳转支出详情
            ExpenditureDeailActivity.start(mContext, orderId);
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
