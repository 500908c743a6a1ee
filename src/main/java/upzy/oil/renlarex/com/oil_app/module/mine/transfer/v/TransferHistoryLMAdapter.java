/*
 * Adapter for the transfer history rows, with a footer row for paged loading. RecyLoadMoreAdapter
 * builds row holders through buildViewHolder and fills them with convert. It builds the footer
 * through buildFootViewHolder and calls one of the five footer methods depending on its load
 * state. Each footer method sets all three footer parts, so a reused footer never keeps the look
 * of an earlier state.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferHistroyVo;

/**
 * 转账历史记录LM
 */
public class TransferHistoryLMAdapter
        extends RecyLoadMoreAdapter<TransferHistoryLMAdapter.TransferHistoryVH, ComnFVH, TransferHistroyVo> {


    public TransferHistoryLMAdapter(@NonNull RecyLoadMoreAdapter.OnLoadMoreDataLisnr<TransferHistroyVo> onLoadMoreDataLisnr) {
        // The first layout is for data rows and the second for the footer. The callback is
        // required and is how the activity gets asked for the next page.
        super(R.layout.listitem_transferhistory, R.layout.listv_foot_layout, onLoadMoreDataLisnr);
    }

    @Override
    protected ComnFVH buildFootViewHolder(View view) {
        return new ComnFVH(view);
    }

    @Override
    protected void convertLoadingView(ComnFVH footViewHolder) {
        // Loading state: only the progress view shows.
        footViewHolder.footLoading.setVisibility(View.VISIBLE);
        footViewHolder.footError.setVisibility(View.GONE);
        footViewHolder.footNomore.setVisibility(View.GONE);
    }


    @Override
    protected void convertErrorView(ComnFVH footViewHolder) {
        footViewHolder.footLoading.setVisibility(View.GONE);
        // Error state: only the error view shows.
        footViewHolder.footError.setVisibility(View.VISIBLE);
        footViewHolder.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertNoMoreView(ComnFVH footViewHolder) {
        footViewHolder.footLoading.setVisibility(View.GONE);
        footViewHolder.footError.setVisibility(View.GONE);
        footViewHolder.footNomore.setVisibility(View.VISIBLE);
        // The text is set each time because the same view shows a different message in the empty
        // state.
        footViewHolder.footNomore.setText("没有更多数据了");
    }

    @Override
    protected void convertEmptyFootView(ComnFVH footViewHolder) {
        footViewHolder.footLoading.setVisibility(View.GONE);
        footViewHolder.footError.setVisibility(View.GONE);
        footViewHolder.footNomore.setVisibility(View.VISIBLE);
        // Empty state reuses the no-more view with its own text, so no separate empty view is
        // needed in the footer layout.
        footViewHolder.footNomore.setText("目前还没有数据");
    }

    @Override
    protected void convertNormalFootView(ComnFVH footViewHolder) {
        // Normal state hides all three parts.
        footViewHolder.footLoading.setVisibility(View.GONE);
        footViewHolder.footError.setVisibility(View.GONE);
        footViewHolder.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected TransferHistoryVH buildViewHolder(View view) {
        return new TransferHistoryVH(view);
    }

    @Override
    public void convert(TransferHistoryVH transferHistoryVH, TransferHistroyVo item, int pos) {
        // Every field is set on every bind, falling back to "无" when StrUtil.isEmpty reports it
        // empty. Because of this, a reused row never shows text left over from the item it held
        // before.
        String name = StrUtil.isEmpty(item.getName()) ? "无" : item.getName();
        transferHistoryVH.nameTxv.setText(name);
        String cardno = StrUtil.isEmpty(item.getCardNo()) ? "无" : item.getCardNo();
        transferHistoryVH.cardnoTxv.setText(cardno);
        String phone = StrUtil.isEmpty(item.getPhoneNo()) ? "无" : item.getPhoneNo();
        transferHistoryVH.phoneTxv.setText(phone);
        String plateno = StrUtil.isEmpty(item.getPlateNumber()) ? "无" : item.getPlateNumber();
        transferHistoryVH.platenoTxv.setText(plateno);
    }

    /**
     * Its fields are filled by TransferHistoryLMAdapter$TransferHistoryVH_ViewBinding. The
     * LinearLayout fields are bound but never read in this adapter.
     */
    class TransferHistoryVH extends RecyVH {
        @BindView(R.id.name_txv)
        TextView nameTxv;
        @BindView(R.id.name_ll)
        LinearLayout nameLl;
        @BindView(R.id.cardno_txv)
        TextView cardnoTxv;
        @BindView(R.id.card_ll)
        LinearLayout cardLl;
        @BindView(R.id.phone_txv)
        TextView phoneTxv;
        @BindView(R.id.phone_ll)
        LinearLayout phoneLl;
        @BindView(R.id.plateno_txv)
        TextView platenoTxv;
        @BindView(R.id.plate_ll)
        LinearLayout plateLl;

        /**
         * Holds no state beyond what RecyVH keeps.
         */
        public TransferHistoryVH(View itemView) {
            super(itemView);
        }

    }
}
