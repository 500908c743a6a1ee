/*
 * Shows one income or expense record. A launcher passes either a payment id or an id-and-type
 * pair, getData picks the matching presenter request, and the presenter hands the fetched
 * ExpenditureDetailBean back to revExpDetail. revExpDetail fills the header views and builds
 * label/value rows for the list. The recharge flag, set from the type extra in getData, decides
 * the layout: green income with recharge rows, or red spending with fuel and deduction rows. The
 * list and cancel callbacks of the shared contract have empty bodies here.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureTypeBean;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.module.bean.KVItemVo;

public class ExpenditureDeailActivity extends ToolbarActivity<ExpenditurePresenter, ExpenditureModel>
    implements ExpenditureContract.View
{
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;     // 店铺名
    @BindView(R.id.tv_user_balance)
    TextView mTvUserBalance;    // 余额
    @BindView(R.id.tv_order_money)
    TextView mTvOrderMoney;     // 金额
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;    // 状态描述
    @BindView(R.id.recycler_detail)
    RecyclerView mRecyclerDetail; // 收支明细列表

    /**
     * Extras key for the payment id; when it is present, getData takes the single-id request path
     * instead of the type-and-id path.
     */
    public static final String KEY_PAYMENTID = "KEY_PAYMENTID";

    private ExpdtDetlAdapter expdtDetlAdapter;

    /**
     * True when the type extra contains CZ, TK or income. revExpDetail reads it to pick recharge
     * rows; it stays false by default, so a payment-id launch shows the consumption layout.
     */
    private boolean isShowingRechargeDetial = false;

    @Override
    protected boolean isBack() {
        return true;
    }

    /**
     * Puts plain "id" and "type" extras, which getData reads both for the two-argument request and
     * for the recharge flag.
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, ExpenditureDeailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 启动收支明细界面:消费记录界面
     * @param paymentId
     */
    public static void start(@NonNull Context context, @NonNull String paymentId) {
        // Only the payment id goes into the bundle, so no type extra exists and this launch
        // renders the consumption layout.
        Intent intent = new Intent(context, ExpenditureDeailActivity.class);
        Bundle b = new Bundle();
        b.putString(ExpenditureDeailActivity.KEY_PAYMENTID, paymentId);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Left empty, so the presenter's loading calls have no visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initView() {
        getTvTitle().setText(R.string.my_order_detail_title);
        // The adapter starts empty and is filled only once revExpDetail delivers data.
        expdtDetlAdapter = new ExpdtDetlAdapter();
        mRecyclerDetail.setHasFixedSize(true);
        mRecyclerDetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerDetail.setAdapter(expdtDetlAdapter);
    }

    @Override
    public void getData() {
        Bundle b = getIntent().getExtras();
        // No extras means neither launcher supplied data, so no request is sent and the screen
        // stays blank.
        if (b == null) {
            return;
        }

        // Payment-id launches use the presenter's single-id request; otherwise the type and id
        // extras are passed, and getStringExtra gives null for either one that is absent.
        if (b.containsKey(ExpenditureDeailActivity.KEY_PAYMENTID)) {
            String paymentId = b.getString(ExpenditureDeailActivity.KEY_PAYMENTID);
            mPresenter.revExpDetail(paymentId);
        } else {
            mPresenter.revExpDetail(getIntent().getStringExtra("type"), getIntent().getStringExtra("id"));
        }

        // Example: type "income" sets the flag, so the result shows "+money" in green with the
        // three recharge rows; a type containing none of the three markers keeps the consumption
        // layout.
        if (b != null && b.containsKey("type")) {
            String type = b.getString("type");
            if (type.contains("CZ") || type.contains("TK") || type.contains("income")) {
                isShowingRechargeDetial = true;
            }
        }

    }

    @Override
    public void revExpList(ExpenditureBean expList, String consumptionType) {

    }

    @Override
    public void revExpTypes(ArrayList<ExpenditureTypeBean> expTypes) {

    }

    /**
     * Store name and new balance go to the header, then five shared rows are built. The flag then
     * adds either the recharge rows or the consumption breakdown, and the whole list is handed to
     * the adapter at the end.
     */
    @Override
    public void revExpDetail(ExpenditureDetailBean expDetail) {
        mTvStoreName.setText(expDetail.getStoreName());
        mTvUserBalance.setText(expDetail.getNewTotalBalance());

        List<KVItemVo> datas = new ArrayList<KVItemVo>();
        datas.add(new KVItemVo("收支类型：", expDetail.getConsumptionName()));
        datas.add(new KVItemVo("时间：", expDetail.getCreateTime()));
        datas.add(new KVItemVo("支付方式：", expDetail.getPayTypeName()));
        datas.add(new KVItemVo("卡号：", expDetail.getCardNo()));
        datas.add(new KVItemVo("订单号：", expDetail.getNumber()));

        // Recharge view: the header shows a plus sign with getMoney, and the rows list the
        // charged, donated and credited amounts, eight rows in all.
        if (isShowingRechargeDetial) {
            mTvOrderMoney.setText("+" + expDetail.getMoney());
            mTvOrderMoney.setTextColor(getResources().getColor(R.color.text_green));

            // 充值
            datas.add(new KVItemVo("充值金额：", "￥" + expDetail.getMoney()));
            datas.add(new KVItemVo("赠送金额：", "￥" + expDetail.getDonationAmount()));
            datas.add(new KVItemVo("到账金额：", "￥" + expDetail.getArrivalAmount()));
        } else {
            // Consumption view: the header shows a minus sign with the paid amount; getMoney
            // appears further down as the amount due.
            mTvOrderMoney.setText("-" + expDetail.getPaidMoney());
            mTvOrderMoney.setTextColor(getResources().getColor(R.color.text_red));

            // 消费
            datas.add(new KVItemVo("油枪：", expDetail.getOilGunName()));
            datas.add(new KVItemVo("油品金额：", "￥" + expDetail.getOilMoney()));
            datas.add(new KVItemVo("油品：", expDetail.getOilType()));

            datas.add(new KVItemVo("单价：", expDetail.getOilPrice()+"元"));
            datas.add(new KVItemVo("升数：", expDetail.getOilLitre()+"升"));
            datas.add(new KVItemVo("非油品金额：", "￥" + expDetail.getOtherMoney()));

            // 团购预付金额
            double gbAmount = ArithUtil.convertMoney(expDetail.getGroupBuyAmount());
            // The group-buy prepaid row appears only when the converted amount is above zero, as
            // does the group-buy discount row below, so the consumption list has 16 to 18 rows.
            if (gbAmount > 0) {
                datas.add(new KVItemVo("团购预付金额：", "￥" + expDetail.getGroupBuyAmount()));
            }

            datas.add(new KVItemVo("应付金额：", "￥" + expDetail.getMoney()));
            datas.add(new KVItemVo("积分抵扣：", "￥" + expDetail.getIntegralAmount()));
            datas.add(new KVItemVo("优惠券抵扣：", "￥" + expDetail.getCouponValue()));
            datas.add(new KVItemVo("优惠金额：", "￥" + expDetail.getDiscountAmount()));

            // 团购优惠金额
            double gbCheapAmount = ArithUtil.convertMoney(expDetail.getGroupBuyCheapAmount());
            if (gbCheapAmount > 0) {
                datas.add(new KVItemVo("团购优惠金额：", "￥" + expDetail.getGroupBuyCheapAmount()));
            }

            // The last row combines the paid amount with getMoneyDetail in parentheses.
            datas.add(new KVItemVo("实付金额：", "￥" + expDetail.getPaidMoney() + "(" + expDetail.getMoneyDetail() + ")"));
        }

        // The status text is the pay info wrapped in parentheses, set for both layouts.
        mTvOrderStatus.setText("(" + expDetail.getPayInfo() + ")");

        expdtDetlAdapter.initData(datas, true);
    }

    @Override
    public void noticeCancelOrderResult(boolean success, String message) {

    }

    /**
     * Each failed presenter request ends up here as a short toast.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_expenditure_deail;
    }
}
