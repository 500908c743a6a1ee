/*
 * Feeds transfer records into a load-more list, binding each record into a row and driving a
 * footer for its loading, error, no-more, empty and normal states. RecyLoadMoreAdapter receives
 * the row layout, the footer layout and the listener that supplies more data, and it decides when
 * each build and convert hook runs. Each footer hook makes exactly one of footLoading, footError
 * and footNomore visible, except the normal state, which hides all three. convert shows outgoing
 * amounts in red and incoming ones in green.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordsVo;

/**
 * 转账记录列表
 *
 */

public class TransferRecordLMAdapter extends RecyLoadMoreAdapter<TransferRecordLMAdapter.TransferRecordItemVH,ComnFVH,TransferRecordsVo.ListBean> {
    /**
     * Kept only to resolve text colours in convert.
     */
    private Context mContext;
    public TransferRecordLMAdapter(@NonNull Context context, @NonNull OnLoadMoreDataLisnr<TransferRecordsVo.ListBean> dataLisnr) {
        super(R.layout.listitem_transfer_record, R.layout.listv_foot_layout, dataLisnr);

        this.mContext = context;
    }

    @Override protected ComnFVH buildFootViewHolder(View holderView) {
        return new ComnFVH(holderView);
    }

    @Override protected void convertLoadingView(ComnFVH holder) {
        holder.footLoading.setVisibility(View.VISIBLE);
        holder.footError.setVisibility(View.GONE);
        holder.footNomore.setVisibility(View.GONE);
    }

    @Override protected void convertErrorView(ComnFVH holder) {
        holder.footLoading.setVisibility(View.GONE);
        holder.footError.setVisibility(View.VISIBLE);
        holder.footNomore.setVisibility(View.GONE);
    }

    /**
     * Shows a message that there are no more past transfer records.
     */
    @Override protected void convertNoMoreView(ComnFVH holder) {
        holder.footLoading.setVisibility(View.GONE);
        holder.footError.setVisibility(View.GONE);
        holder.footNomore.setVisibility(View.VISIBLE);
        String nomoreTips = "没有更多历史转账记录了";
        holder.footNomore.setText(nomoreTips);
    }

    /**
     * Reuses footNomore with a different message, saying there are no transfer records yet, so an
     * empty list and the end of the list share one view.
     */
    @Override protected void convertEmptyFootView(ComnFVH holder) {
        holder.footLoading.setVisibility(View.GONE);
        holder.footError.setVisibility(View.GONE);
        holder.footNomore.setVisibility(View.VISIBLE);
        String nomoreTips = "目前还没有转账记录";
        holder.footNomore.setText(nomoreTips);
    }

    @Override
    protected void convertNormalFootView(ComnFVH holder) {
        holder.footLoading.setVisibility(View.GONE);
        holder.footError.setVisibility(View.GONE);
        holder.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected TransferRecordItemVH buildViewHolder(View holderView) {
        return new TransferRecordItemVH(holderView);
    }

    /**
     * Date and type name are set for every row. A type other than "transfer" or "recipient" leaves
     * the amount and party views untouched.
     */
    @Override
    public void convert(TransferRecordItemVH holder, TransferRecordsVo.ListBean data, int position) {
        holder.transferDateTxv.setText(data.getTransferTime());
        holder.transferTypeTxv.setText(data.getTypeName());
        String type = data.getType(); // 转账交易类型（transfer：转出；recipient：接收）
        double transferAmount = ArithUtil.convertMoney(data.getTransferAmount());
        if ("transfer".equals(type)) {

            String transferAmount_s = "￥"+ DoubleUtil.getStringII(transferAmount);
            holder.transferAmountTxv.setText(transferAmount_s);
            int red = ContextCompat.getColor(mContext,R.color.text_red);
            holder.transferAmountTxv.setTextColor(red);

            holder.phoneTitleTxv.setText("收款人：");
            // Shown exactly as the record supplies it. No masking is done here.
            String recipientPhoneNo_masked = data.getRecipientPhoneNo();
            holder.phoneValueTxv.setText(recipientPhoneNo_masked);
        } else if ("recipient".equals(type)) {
            String transferAmount_s = "￥"+ DoubleUtil.getStringII(transferAmount);
            holder.transferAmountTxv.setText(transferAmount_s);
            int green = ContextCompat.getColor(mContext,R.color.text_green);
            holder.transferAmountTxv.setTextColor(green);

            holder.phoneTitleTxv.setText("转账人：");
            String transferPhoneNo_masked = data.getTransferPhoneNo();
            holder.phoneValueTxv.setText(transferPhoneNo_masked);
        }
    }

    /**
     * Row holder whose fields stay package-visible so
     * TransferRecordLMAdapter$TransferRecordItemVH_ViewBinding can assign and clear them.
     */
    class TransferRecordItemVH extends RecyVH {
        @BindView(R.id.phone_title_txv) TextView phoneTitleTxv;
        @BindView(R.id.phone_value_txv) TextView phoneValueTxv;
        @BindView(R.id.transfer_date_txv) TextView transferDateTxv;
        @BindView(R.id.transfer_type_txv) TextView transferTypeTxv;
        @BindView(R.id.transfer_amount_txv) TextView transferAmountTxv;

        public TransferRecordItemVH(View holderView) {
            super(holderView);
        }
    }

}
