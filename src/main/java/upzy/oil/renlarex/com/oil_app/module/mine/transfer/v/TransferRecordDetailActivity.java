/*
 * Shows the detail of one transfer record, filled either from a record passed in the launch intent
 * or from one fetched by id through the records presenter. parseArgumentsFromIntent picks the
 * source. A parcelled record is drawn at once by refreshDetail. An id triggers requestDetail, and
 * the answer comes back through noticeQueryRecordDetialSuccess, which runs the same refreshDetail.
 * Outgoing and incoming records swap the labels, the amount colour and which party's card, name
 * and phone fill each row. The id path needs setUpPresnrs to have created transferRecordsPresnr
 * before the arguments are parsed.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.p.TransferRecordsPresnr;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordDetailVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordsVo;

/**
 * 转账记录
 *
 */
public class TransferRecordDetailActivity extends MvpActivity implements TransferContract.ITransferRecordsView {
    /**
     * Intent extra keys. Each start overload writes exactly one of them, and
     * parseArgumentsFromIntent checks KEY_DETAILVO first, so a bundle holding both is drawn from
     * the parcelled record without any request.
     */
    public static final String KEY_DETAILVO="KEY_DETAILVO";
    public static final String KEY_TRANSFERID="KEY_TRANSFERID";

    /**
     * Views from layout_transferrecord_detail, bound by ButterKnife.
     * TransferRecordDetailActivity_ViewBinding assigns and clears these fields, so they must not
     * be private.
     */
    @BindView(R.id.transfer_type_txv) TextView transferTypeTxv;
    @BindView(R.id.transfer_amount_txv) TextView transferAmountTxv;
    @BindView(R.id.transfer_amount_ll) LinearLayout transferAmountLl;
    @BindView(R.id.transfer_amount_line) View transferAmountLine;
    @BindView(R.id.record_type_txv) TextView recordTypeTxv;
    @BindView(R.id.trade_number_txv) TextView tradeNumberTxv;
    @BindView(R.id.trade_time_txv) TextView tradeTimeTxv;
    @BindView(R.id.transfer_cardtype_txv) TextView transferCardtypeTxv;
    @BindView(R.id.name_title_txv) TextView nameTitleTxv;
    @BindView(R.id.name_value_txv) TextView nameValueTxv;
    @BindView(R.id.phone_title_txv) TextView phoneTitleTxv;
    @BindView(R.id.phone_value_txv) TextView phoneValueTxv;
    @BindView(R.id.transfer_recorddetail_ll) LinearLayout transferRecorddetailLl;
    @BindView(R.id.main_card_title_txv) TextView mainCardTitleTxv;
    @BindView(R.id.main_card_value_txv) TextView mainCardValueTxv;
    @BindView(R.id.additional_amount_txv) TextView additionalAmountTxv;
    @BindView(R.id.additional_amount_ll) LinearLayout additionalAmountLl;
    @BindView(R.id.sub_card_title_txv) TextView subCardTitleTxv;
    @BindView(R.id.sub_card_value_txv) TextView subCardValueTxv;

    /**
     * Created in setUpPresnrs and returned to the base class as the only presenter. Here it is
     * used only for requestDetail.
     */
    private TransferRecordsPresnr transferRecordsPresnr;
    /**
     * Set only when the screen is launched with a parcelled record. A record fetched by id is
     * drawn but never stored here.
     */
    private TransferRecordDetailVo recordDetailVo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_transferrecord_detail;
    }

    /**
     * Passes the whole record, so the screen can draw without asking the presenter.
     */
    public static void start(@NonNull Context context,@NonNull TransferRecordDetailVo recordDetailVo) {
        Intent intent = new Intent(context,TransferRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DETAILVO,recordDetailVo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes only an id, so the detail rows stay as inflated until the presenter answers.
     */
    public static void start(@NonNull Context context,@NonNull String transferId) {
        Intent intent = new Intent(context,TransferRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TRANSFERID,transferId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar(R.string.transfer_record_detial_title);
        showBackBtn();

    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        transferRecordsPresnr = new TransferRecordsPresnr();
        return new MvpPresnr[]{transferRecordsPresnr};
    }

    /**
     * With no extras it only shows a toast saying there is no transfer detail to view. Extras
     * holding neither key do nothing at all.
     */
    @Override
    protected void parseArgumentsFromIntent(Intent argus) {
        Bundle bundle = argus.getExtras();
        if (bundle==null) {
            showShortToast("没有任何可查看的转账明细数据");
            return;
        }
        if (bundle.containsKey(KEY_DETAILVO)) {
            recordDetailVo =bundle.getParcelable(KEY_DETAILVO);
            refreshDetail(recordDetailVo);
        } else if (bundle.containsKey(KEY_TRANSFERID)) {
            String transferId = bundle.getString(KEY_TRANSFERID);
            transferRecordsPresnr.requestDetail(transferId);
        }
    }

    /**
     * A null record is ignored. Type "transfer" shows the paying card in the main card row and the
     * recipient's name, phone and card below it, with a red amount. Type "recipient" puts the
     * receiving card in the main row and the sender's name, phone and card below, with a green
     * amount. Any other type leaves those rows untouched. The rows after the branch are filled for
     * every non-null record.
     */
    private void refreshDetail(TransferRecordDetailVo detailVo) {
        if (detailVo==null) return;
        String type = detailVo.getType();
        // Converted once here, then shown in both branches through DoubleUtil.getStringII with a ￥
        // prefix.
        double transferAmount = ArithUtil.convertMoney(detailVo.getTransferAmount());

        if ("transfer".equals(type)) {
            // 转出交易
            transferTypeTxv.setText("转出金额");
            String amount_s = "￥"+ DoubleUtil.getStringII(transferAmount);
            transferAmountTxv.setText(amount_s);
            // ContextCompat resolves the colour resource the same way on every API level.
            int red = ContextCompat.getColor(mContext,R.color.text_red);
            transferAmountTxv.setTextColor(red);

            mainCardTitleTxv.setText("支付卡号：");
            mainCardValueTxv.setText(detailVo.getTransferCardNo());
            nameTitleTxv.setText("收款人：");
            nameValueTxv.setText(detailVo.getRecipientName());
            phoneTitleTxv.setText("收款人手机号：");
            phoneValueTxv.setText(detailVo.getRecipientPhoneNo());

            subCardTitleTxv.setText("收款卡号：");
            subCardValueTxv.setText(detailVo.getRecipientCardNo());
        } else if ("recipient".equals(type)) {
            // 接收
            transferTypeTxv.setText("收款金额");
            String amount_s = "￥"+ DoubleUtil.getStringII(transferAmount);
            transferAmountTxv.setText(amount_s);
            int green = ContextCompat.getColor(mContext,R.color.text_green);
            transferAmountTxv.setTextColor(green);

            mainCardTitleTxv.setText("收款卡号：");
            mainCardValueTxv.setText(detailVo.getRecipientCardNo());
            nameTitleTxv.setText("转账人：");
            nameValueTxv.setText(detailVo.getTransferName());
            phoneTitleTxv.setText("转账人手机号：");
            phoneValueTxv.setText(detailVo.getTransferPhoneNo());

            subCardTitleTxv.setText("转账卡号：");
            subCardValueTxv.setText(detailVo.getTransferCardNo());
        }
        recordTypeTxv.setText(detailVo.getTypeName());
        tradeNumberTxv.setText(detailVo.getTransactionId());
        tradeTimeTxv.setText(detailVo.getTransferTime());
        transferCardtypeTxv.setText(detailVo.getAccountTypeName());
        // The post-trade amount goes through the same convert-and-format path as the transfer
        // amount and fills the additional amount row for either type.
        String postTradeAmount = "￥"+ DoubleUtil.getStringII(ArithUtil.convertMoney(detailVo.getPostTradeAmount()));
        additionalAmountTxv.setText(postTradeAmount);
    }

    /**
     * After super.onCreate, reads the parcelled record from the intent again, so recordDetailVo is
     * set from the extras even if the base class cleared or skipped it during its own setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null && bundle.containsKey(KEY_DETAILVO)) {
            this.recordDetailVo = bundle.getParcelable(KEY_DETAILVO);
        }
    }

    /**
     * Part of the shared records-view contract. This screen shows no list, so page results are
     * ignored.
     */
    @Override
    public void refreshMoreRecordList(int pageNo, int totalCount, List<TransferRecordsVo.ListBean> curPageRecords) {

    }

    /**
     * Callback for requestDetail. A null result is dropped by refreshDetail.
     */
    @Override
    public void noticeQueryRecordDetialSuccess(TransferRecordDetailVo detailVo) {
        refreshDetail(detailVo);
    }
}
