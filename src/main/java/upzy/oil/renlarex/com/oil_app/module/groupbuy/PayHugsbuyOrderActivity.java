/*
 * Runs the payment screen for a group-buy order, letting the user pick a payway and then pay from
 * balance after a password check or through a third-party pay link. The caller's HugsbuyDto
 * arrives through startForResult and parseArgumentsFromIntent, and the first payway load is posted
 * from onCreate. The three presenters answer through the notice… callbacks, and the presenters'
 * request bodies come from buildOpenHBPayDo and buildTakepartInHBPayDo. The selected payway lives
 * in ctrlPaywayPresnr, and the pay button, the amount label and both build methods read it from
 * there. The caller gets RESULT_CANCELED unless a payment succeeds, which returns RESULT_OK with
 * the team id under RESULTKEY_HBTEAMID.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.net.URISyntaxException;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent.HugsbuyDto;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.QueryPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.HBPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param.OpenHugsbuyPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param.TakepartInHBPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.common.checkpwd.CheckPayPwdPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.checkpwd.CheckPwdWectContract;
import upzy.oil.renlarex.com.oil_app.module.common.checkpwd.InputPwdViewMode;
import upzy.oil.renlarex.com.oil_app.module.common.pay.ctrlpayway.CtrlPaywayPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.pay.ctrlpayway.CtrlPaywayWectContract;
import upzy.oil.renlarex.com.oil_app.module.common.pay.hugsbuy.HugsbuyPayPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.pay.hugsbuy.HugsbuyPayWectContract;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd.UpdatePwdActivity;
import upzy.oil.renlarex.com.oil_app.module.pay.v.PaywaysAdapter;
import upzy.oil.renlarex.com.oil_app.module.pay.v.WaitForResultViewMode;

/**
 * 功能描述：拼团支付界面
 * 业务逻辑处理：选择支付方式，开团支付，参团支付
 */
public class PayHugsbuyOrderActivity extends MvpActivity implements
        CtrlPaywayWectContract.ICtrlPaywayView,
        CheckPwdWectContract.ICheckPayPwdView,
        HugsbuyPayWectContract.IHugsbuyPayView {

    /**
     * Request code for the set-password screen; onActivityResult matches on it to continue a
     * balance payment once a password exists.
     */
    public static final int REQUESTCODE_RESET_PAYPWD = 41;//去设置支付密码
    /**
     * Bundle key under which startForResult stores the HugsbuyDto and parseArgumentsFromIntent
     * reads it back.
     */
    public static final String KEY_HUGSBUY_INTENTBEAN = "KEY_HUGSBUY_INTENTBEAN";
    /**
     * Set in the result Intent on each success path: open payment, join payment, and a polled
     * third-party order state of "paid".
     */
    public static final String RESULTKEY_HBTEAMID = "RESULTKEY_HBTEAMID";//支付所属拼团团队id

    @BindView(R.id.paying_bottom_bar_ll)
    LinearLayout payingBottomBarLl;
    @BindView(R.id.notice_pay_amount_txv)
    TextView noticePayAmountTxv;
    @BindView(R.id.bottom_dopay_btn)
    LinearLayout bottomDopayBtn;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;
    @BindView(R.id.selcpayways_lv)
    RecyclerView selcpaywaysLv;
    @BindView(R.id.selcpayways_nodata_txv)
    TextView selcpaywaysNodataTxv;
    @BindView(R.id.selcpayways_nodata)
    LinearLayout selcpaywaysNodata;

    /**
     * Created in setUpPresnrs; besides loading payways it holds the currently selected PaywayBean,
     * null when none is selected.
     */
    private CtrlPaywayPresnr ctrlPaywayPresnr;
    private CheckPayPwdPresnr checkPayPwdPresnr;
    private HugsbuyPayPresnr hugsbuyPayPresnr;

    private PaywaysAdapter mPaywaysAdapter;
    private InputPwdViewMode inputPwdViewMode;
    private WaitForResultViewMode waitForPayResultVM;//等待支付结果的Dialog

    /**
     * Stays null when the launching Intent lacks extras or the key; calculationPayAmount and both
     * build methods check for that.
     */
    private HugsbuyDto intentDto;//拼团商品参数

    /**
     * 跳转拼团支付界面
     *
     * @param activity
     * @param hbDto       拼团参数
     * @param requestCode 请求号
     *                    支付结果取 RESULTKEY_HBTEAMID 字段即可获取此支付订单归属的团队ID
     */
    public static void startForResult(@NonNull Activity activity, HugsbuyDto hbDto, int requestCode) {
        // A null DTO starts nothing, so the caller never receives a result for that request code.
        if (hbDto == null) return;

        Intent intent = new Intent(activity, PayHugsbuyOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_HUGSBUY_INTENTBEAN, hbDto);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar(R.string.pay_title);
        showBackBtn();

        // Cancelled is the default result, so leaving by the back button or after any failure
        // reports RESULT_CANCELED; only the success paths replace it with RESULT_OK.
        setResult(RESULT_CANCELED);

        initSelcPaywayViews();

        initInputPwdVM();
    }

    private void initInputPwdVM() {
        inputPwdViewMode = new InputPwdViewMode();
        inputPwdViewMode.init(mContext, new InputPwdViewMode.Callback() {
            @Override
            public void whenOk(String pwd) {//输入密码并点击确定按钮，校验支付密码
                // The check result comes back through noticeVerifUsePayPwdResult, which sends the
                // pay request only when it succeeds.
                checkPayPwdPresnr.checkPayPwd(pwd);
            }

            @Override
            public void whenCancel() {//取消输入密码，提示支付取消
                showShortToast("密码校验失败，支付取消");
            }
        });

        waitForPayResultVM = new WaitForResultViewMode();
        waitForPayResultVM.init(mContext, new WaitForResultViewMode.Callback() {
            @Override
            public void whenCancel() {
                // Cancelling the wait dialog stops the third-party payment and clears the
                // presenter's loop-query cache, the same pair used when the pay app cannot be
                // opened.
                hugsbuyPayPresnr.cancelThirpartPay();
                hugsbuyPayPresnr.clearLoopQueryCashe();
            }

            @Override
            public void whenOk() {

            }
        });
    }

    private void initSelcPaywayViews() {
        mPaywaysAdapter = new PaywaysAdapter();
        mPaywaysAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<PaywayBean>() {
            @Override
            public void onClick(View view, int position, PaywayBean paywayBean) {
                // toggleSelcItem returns true when the tapped row ends up selected; tapping the
                // selected row again deselects it, so the presenter's choice becomes null and the
                // label falls back to the "需" prefix.
                if (mPaywaysAdapter.toggleSelcItem(position, true)) {//选中
                    ctrlPaywayPresnr.setSelcPayway(mPaywaysAdapter.getItem(position));
                } else {//取消选中
                    ctrlPaywayPresnr.setSelcPayway(null);
                }

                refrashPayBtnTx();
            }

            @Override
            public void onLongClick(View view, int position, PaywayBean paywayBean) {

            }
        });

        selcpaywaysLv.setLayoutManager(new LinearLayoutManager(mContext));
        selcpaywaysLv.setAdapter(mPaywaysAdapter);

        loadmoreSwiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        loadmoreSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is started only when the presenter accepted the request;
                // noticeGetHugsbuyPaywaysResult stops it again.
                boolean isOk = ctrlPaywayPresnr.getHugsbuyPayways(intentDto.getHbDetlId(), "APP");
                if (isOk) loadmoreSwiperefreshlayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // The fields are assigned here and the same instances are returned to MvpActivity, so the
        // callbacks and click handlers all talk to these three objects.
        ctrlPaywayPresnr = new CtrlPaywayPresnr();
        checkPayPwdPresnr = new CheckPayPwdPresnr();
        hugsbuyPayPresnr = new HugsbuyPayPresnr();
        return new MvpPresnr[]{ctrlPaywayPresnr, checkPayPwdPresnr, hugsbuyPayPresnr};
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {
        // Without extras intentDto keeps its null value.
        if (intent.getExtras() == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle.containsKey(KEY_HUGSBUY_INTENTBEAN)) {
            intentDto = bundle.getParcelable(KEY_HUGSBUY_INTENTBEAN);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_paying;
    }

    @OnClick({R.id.bottom_dopay_btn})
    public void onClick(View v) {
        if (!multiClickHelper.isOkToClick())
            return;

        switch (v.getId()) {
            case R.id.bottom_dopay_btn:
                PaywayBean selcPayway = ctrlPaywayPresnr.getSelcPayway();
                if (selcPayway == null) {
                    showShortToast("请选择支付方式");
                    return;
                }

                // Balance payment first asks whether a pay password exists; the answer arrives in
                // noticeUserHasPayPwdResult, and the pay request waits for a verified password.
                // Keys other than BALANCE and AL trigger nothing here.
                if (selcPayway.getKey().equals("BALANCE")) {//余额支付，判断是否设置了支付密码，没有则提示设置跳转设置密码界面
                    checkPayPwdPresnr.hasPayPwd();
                } else if (selcPayway.getKey().equals("AL")) {
                    //支付宝支付：根据拼团类型区分开团还是参团
                    int hbType = intentDto.getHbType();
                    if (hbType == 9) {//9 开团订单
                        // No password check precedes third-party payment, so an empty string goes
                        // where the balance path passes the verified requestId.
                        hugsbuyPayPresnr.openHugsbuyPay("");
                    } else if (hbType == 16) {//16 参团订单
                        hugsbuyPayPresnr.takePartInHugsbuyPay("");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posting defers the first payway load and its refresh spinner until the layout has been
        // attached and measured.
        loadmoreSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                boolean isOk = ctrlPaywayPresnr.getHugsbuyPayways(intentDto.getHbDetlId(), "APP");
                if (isOk) loadmoreSwiperefreshlayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, including coming back from the pay app; the
        // presenter reports the order state through noticeHBOrderState.
        hugsbuyPayPresnr.queryNonBalncOrderStateWhenResume();
    }

    @Override
    protected void onDestroy() {
        // Both view modes are released and cleared before the base class tears down.
        if (inputPwdViewMode != null) {
            inputPwdViewMode.release();
            inputPwdViewMode = null;
        }

        if (waitForPayResultVM != null) {
            waitForPayResultVM.release();
            waitForPayResultVM = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the password screen opens the password dialog straight away, so the
        // balance payment continues without another tap on pay.
        if (requestCode == REQUESTCODE_RESET_PAYPWD) {//返回跳转设置密码界面
            if (resultCode == RESULT_OK) {//支付密码设置成功。。。
                inputPwdViewMode.showInputPwdDialog();
            } else {//支付密码设置失败。。。
                showShortToast("支付密码设置失败");
            }
        }
    }

    /**
     * Builds the bottom label from the amount and the selected key. For example, with BALANCE the
     * text is "余额" + "支付￥" + DoubleUtil.getStringII(amount). With no payway the prefix is "需", and
     * with a key other than the three listed the text stays "支付￥…".
     */
    private void refrashPayBtnTx() {
        double calculationPayAmount = calculationPayAmount();

        PaywayBean selcPayway = ctrlPaywayPresnr.getSelcPayway();
        StringBuilder payPrefixTxStrBuilder = new StringBuilder("支付￥");
        payPrefixTxStrBuilder.append(DoubleUtil.getStringII(calculationPayAmount));

        if (selcPayway == null) {
            payPrefixTxStrBuilder.insert(0, "需");
        } else {
            String selcpayway = selcPayway.getKey();
            //按支付方式添加前缀
            if ("BALANCE".equals(selcpayway)) {
                payPrefixTxStrBuilder.insert(0, "余额");
            } else if ("AL".equals(selcpayway)) {
                payPrefixTxStrBuilder.insert(0, "支付宝");
            } else if ("WXGZH".equals(selcpayway)) {
                payPrefixTxStrBuilder.insert(0, "微信");
            }
        }

        String payPrefixTxStr = payPrefixTxStrBuilder.toString();
        noticePayAmountTxv.setText(payPrefixTxStr);
    }

    /**
     * @return 计算期望支付的金额
     */
    private double calculationPayAmount() {
        // A missing DTO yields 0, so the label still renders.
        return intentDto == null ? 0 : intentDto.getPayAmount();
    }


    @Override
    public void noticeUserHasPayPwdResult(boolean hasPayPwd) {
        // With a password the dialog opens directly; without one the user is offered the
        // set-password screen, whose result returns to onActivityResult.
        if (hasPayPwd) {//有支付密码，直接输入界面操作
            inputPwdViewMode.showInputPwdDialog();
        } else {//没有支付密码，提示去设置
            showSetupPasswdDialog();
        }
    }

    /**
     * 没有支付密码，提示跳转设置密码界面
     */
    private void showSetupPasswdDialog() {
        String tlitTx = getString(R.string.has_no_passwd);
        String contentTxt = getString(R.string.please_setup_passwd);

        showInteractiveDialog(tlitTx, contentTxt, R.string.go_setup, R.string.nexttime, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Only the positive button leads to the password screen; the other button ends the
                // attempt with a toast.
                if (DialogAction.POSITIVE == which) {
                    toUpdatePwdActivity();
                } else {
                    showShortToast("支付取消");
                }
                dialog.dismiss();
            }
        });
    }

    private void toUpdatePwdActivity() {
        // The masking regex needs eleven digits in a row: "12345678901" becomes "123****8901", and
        // a shorter number is passed on unchanged.
        String phone = AppContext.getInstance().getLoginInfo().getPhone();
        //手机号中间4位替换为*，$1为前3位，$2为后4位
        String replacement = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        Intent intent = new Intent(mContext, UpdatePwdActivity.class);
        Bundle bundle = new Bundle();
        // The masked number goes to UpdatePwdActivity under "phone"; its answer comes back under
        // REQUESTCODE_RESET_PAYPWD.
        bundle.putString("phone", replacement);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUESTCODE_RESET_PAYPWD);
    }


    @Override
    public void noticeVerifUsePayPwdResult(boolean success, String requestId, String msg) {
        // Success needs both the flag and a non-empty requestId, which is then handed to the open
        // or join call. On failure the dialog stays open and noticePwdError is called, so the user
        // can try again.
        if (success && !StrUtil.isEmpty(requestId)) {//支付密码校验成功
            inputPwdViewMode.dismissInputPwdDialog();
            //根据拼团类型区分开团还是参团
            int hbType = intentDto.getHbType();
            // The same split as in onClick: type 9 opens a group and type 16 joins one. Any other
            // type gets a toast after the dialog is dismissed, and no request is sent.
            if (hbType == 9) {//9 开团订单
                hugsbuyPayPresnr.openHugsbuyPay(requestId);
            } else if (hbType == 16) {//16 参团订单
                hugsbuyPayPresnr.takePartInHugsbuyPay(requestId);
            } else {
                showShortToast("未知动作");

            }
        } else {
            showShortToast(msg);
            inputPwdViewMode.noticePwdError();
        }
    }

    @Override
    public void noticeGetHugsbuyPaywaysResult(boolean success, List<PaywayBean> paywayBeans, PaywayBean defaultSelcPayway, String msg) {
        // The spinner stops whatever the outcome; the null checks cover a callback arriving after
        // the bindings were cleared.
        if (loadmoreSwiperefreshlayout != null)
            loadmoreSwiperefreshlayout.setRefreshing(false);

        if (!success) {
            showShortToast(msg);
            return;
        }

        if (selcpaywaysLv == null) return;

        // A null or empty list shows the no-data panel and hides the list. The adapter still
        // receives the list and the default selection, and the label is rebuilt from the
        // presenter's selection.
        if (paywayBeans == null || paywayBeans.isEmpty()) {
            selcpaywaysNodata.setVisibility(View.VISIBLE);
            selcpaywaysLv.setVisibility(View.GONE);
            selcpaywaysNodataTxv.setText("很抱歉，您目前没有可用的支付方式");
        } else {
            selcpaywaysNodata.setVisibility(View.GONE);
            selcpaywaysLv.setVisibility(View.VISIBLE);
        }

        mPaywaysAdapter.initData(paywayBeans, defaultSelcPayway, true);
        refrashPayBtnTx();
    }

    /**
     * Required by the payway contract; this screen requests only group-buy payways, so nothing is
     * done here.
     */
    @Override
    public void noticeGetRefulePaywaysResult(boolean success, List<PaywayBean> paywayBeans, PaywayBean defaultSelcWay, String msg) {

    }

    @Override
    public void noticeOpenHBPayResult(boolean success, HBPayResultBean hbPayResultBean, String msg) {
        // On success the team id from the response becomes the activity result and the screen
        // closes; a failure only shows a toast, leaving the screen open for another try.
        if (success) {
            showShortToast("支付成功");

            Bundle bundle = new Bundle();
            bundle.putString(RESULTKEY_HBTEAMID, hbPayResultBean.getGroupBuyTeamId());
            Intent intent = new Intent();
            intent.putExtras(bundle);

            setResult(RESULT_OK, intent);
            finish();
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void noticeTakepartInHBPayResult(boolean success, HBPayResultBean hbPayResultBean, String msg) {
        // Handled the same way as opening a group: the team id is returned and the screen
        // finishes, while a failure only shows a toast.
        if (success) {
            showShortToast("支付成功");

            Bundle bundle = new Bundle();
            bundle.putString(RESULTKEY_HBTEAMID, hbPayResultBean.getGroupBuyTeamId());
            Intent intent = new Intent();
            intent.putExtras(bundle);

            setResult(RESULT_OK, intent);
            finish();
        } else {
            showShortToast(msg);
        }
    }

    /**
     * 处理拼团第三方支付链接，跳转第三方支付
     */
    @Override
    public void noticeHBTrilatitePayResult(HBPayResultBean hbPayResultBean) {
        //支付链接无效,提示并终止后续流程
        if (hbPayResultBean == null || StrUtil.isEmpty(hbPayResultBean.getUrl())) {
            showShortToast("获取支付链接失败，支付取消");
            return;
        }

        Intent payIntent = null;
        try {
            // URI_INTENT_SCHEME turns an intent-style link into an Intent. The BROWSABLE category
            // and the null component make it resolve like a browser link, not to a component named
            // inside the URL.
            payIntent = Intent.parseUri(hbPayResultBean.getUrl(),
                    Intent.URI_INTENT_SCHEME);
            payIntent.addCategory("android.intent.category.BROWSABLE");
            payIntent.setComponent(null);
            startActivity(payIntent);
            // The waiting dialog is shown once the pay app has been opened, so it is visible on
            // return. Cancelling it stops the third-party payment.
            waitForPayResultVM.showViewDialog();//跳转第三方APP界面后，弹出等待支付结果Dialog，用户可以选择手动终止支付动作
        } catch (URISyntaxException | ActivityNotFoundException e) {
            // On a parse error or a missing pay app no app is opened, no waiting dialog is shown
            // and the payment is cancelled.
            e.printStackTrace();
            hugsbuyPayPresnr.cancelThirpartPay();
            hugsbuyPayPresnr.clearLoopQueryCashe();
            showShortToast("无法打开支付应用，支付取消");
        }
    }

    @Override
    public void noticeHBOrderState(boolean success, String groupBuyTeamId, QueryPayResultBean queryPayResultBean, String msg) {
        // A failed query only shows a toast and leaves the wait dialog as it was.
        if (success) {
            if (queryPayResultBean == null) {
                showShortToast("支付结果为空！！！");
                return;
            }

            // Only the status "paid" counts as paid. The team id comes with the state query, not
            // from a pay response. Any other status keeps the wait dialog in its failure state,
            // and the user can cancel it.
            if (StrUtil.isEqual("paid",queryPayResultBean.getStatus())) {//支付成功，关闭等待支付结果的Dialog,并设置Activity关闭赋值
                waitForPayResultVM.updateViewDialogWhenSuccess();

                Bundle bundle = new Bundle();
                bundle.putString(RESULTKEY_HBTEAMID, groupBuyTeamId);
                Intent intent = new Intent();
                intent.putExtras(bundle);

                setResult(RESULT_OK, intent);
                finish();
            } else {//支付未成功，更新等待支付结果的Dialog
                waitForPayResultVM.updateViewDialogWhenFail();
            }
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public OpenHugsbuyPayDo buildOpenHBPayDo() {
        // Supplies the open-group request: the detail id from the DTO, the payway key, channel
        // "APP" and the payway's card id. It returns null after a toast when no payway is selected
        // or the detail id is empty.
        PaywayBean selcpw = ctrlPaywayPresnr.getSelcPayway();
        if (selcpw == null) {
            showShortToast("请选择支付方式");
            return null;
        }

        if (intentDto == null ||
                StrUtil.isEmpty(intentDto.getHbDetlId())) {
            showShortToast("拼团模式数据缺失，无法开团支付");
            return null;
        }

        OpenHugsbuyPayDo openHBPayDo = new OpenHugsbuyPayDo(intentDto.getHbDetlId(), selcpw.getKey(), "APP");
        openHBPayDo.setCardId(selcpw.getCardId());
        return openHBPayDo;
    }

    @Override
    public TakepartInHBPayDo buildTakepartInHBPayDo() {
        // Mirrors buildOpenHBPayDo, but joining is keyed by the team id, so an empty team id
        // returns null instead.
        PaywayBean selcpw = ctrlPaywayPresnr.getSelcPayway();
        if (selcpw == null) {
            showShortToast("请选择支付方式");
            return null;
        }

        if (intentDto == null ||
                StrUtil.isEmpty(intentDto.getHbTeamId())) {
            showShortToast("拼团信息缺失，无法参团支付");
            return null;
        }

        TakepartInHBPayDo takepartInHBPayDo = new TakepartInHBPayDo(intentDto.getHbTeamId(), selcpw.getKey(), "APP");
        takepartInHBPayDo.setCardId(selcpw.getCardId());
        return takepartInHBPayDo;
    }
}
