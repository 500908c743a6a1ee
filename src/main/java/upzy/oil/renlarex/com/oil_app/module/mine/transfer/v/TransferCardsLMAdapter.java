/*
 * Fills a paged list of saving cards, one row per SavingCardVo, and a footer whose look follows
 * the load state given by RecyLoadMoreAdapter. For each row, convert writes the store, card
 * number, account type and two formatted amounts. It then resets the row to its first-bind look
 * and restyles the background and three texts by keywords found in the account type name. The
 * footer methods each switch one of three footer views on, or none of them.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardVo;

/**
 * Rows use SavingCardVH and the footer uses ComnFVH; more pages are requested through the listener
 * given to the constructor.
 */
public class TransferCardsLMAdapter extends RecyLoadMoreAdapter<TransferCardsLMAdapter.SavingCardVH, ComnFVH, SavingCardVo> {

    class SavingCardVH extends RecyVH {
        @BindView(R.id.station_name_txv)
        TextView stationNameTxv;
        @BindView(R.id.savingcard_no_txv)
        TextView savingcardNoTxv;
        @BindView(R.id.savingcard_type_txv)
        TextView savingcardTypeTxv;
        @BindView(R.id.principal_money_txv)
        TextView principalMoneyTxv;
        @BindView(R.id.giving_money_txv)
        TextView givingMoneyTxv;
        @BindView(R.id.money_container_ll)
        LinearLayout moneyContainerLl;
        @BindView(R.id.balance_ll)
        LinearLayout balanceLl;
        @BindView(R.id.gift_ll)
        LinearLayout giftLl;

        public SavingCardVH(View view) {
            super(view);
        }

    }

    /**
     * Used only to resolve colour resources when a row is restyled.
     */
    private Context mContext;
    public TransferCardsLMAdapter(@NonNull Context mContext, @NonNull RecyLoadMoreAdapter.OnLoadMoreDataLisnr<SavingCardVo> onLoadMoreDataLisnr) {
        // The row layout, footer layout and load-more listener are handed to the base adapter,
        // which inflates the views and builds the holders through the two build methods below.
        super(R.layout.listitem_membercard, R.layout.listv_foot_layout, onLoadMoreDataLisnr);
        this.mContext = mContext;
    }

    /**
     * Puts back the look the row had at its first bind (its background and the given texts'
     * colours) before the account type restyles it. The view holder is built anew at every bind,
     * so that look is kept on the row's own view.
     */
    static void restoreFirstLook(View row, TextView... texts) {
        // The Object array keeps the background at index 0 and the text colours at 1 to n. Callers
        // must pass the same texts in the same order every time, or the colours go back to the
        // wrong views.
        Object[] look = (Object[]) row.getTag(R.id.savingcard_type_txv);
        if (look == null) {
            // The snapshot is taken only when the row has none yet, so later restyling never
            // overwrites it. With three texts the array has four slots.
            look = new Object[texts.length + 1];
            look[0] = row.getBackground();
            for (int i = 0; i < texts.length; i++) look[i + 1] = texts[i].getTextColors();
            row.setTag(R.id.savingcard_type_txv, look);
        }
        ViewCompat.setBackground(row, (Drawable) look[0]);
        for (int i = 0; i < texts.length; i++) texts[i].setTextColor((ColorStateList) look[i + 1]);
    }

    @Override
    protected SavingCardVH buildViewHolder(View view) {
        return new SavingCardVH(view);
    }

    @Override
    public void convert(SavingCardVH vh, SavingCardVo vo, int position) {
        // String.valueOf shows a null store name or card number as the text "null" instead of
        // failing.
        vh.stationNameTxv.setText(String.valueOf(vo.getStoreName()));
        vh.savingcardNoTxv.setText(String.valueOf(vo.getCardNo()));
        // Must not be null, since the contains checks below call methods on it.
        String accountTypeName = vo.getAccountTypeName();
        vh.savingcardTypeTxv.setText(accountTypeName);
        // The balance is converted and formatted before display; the gift total below goes through
        // the same path.
        String principalMoneyStr = String.valueOf(DoubleUtil.getStringII(ArithUtil.convertMoney(vo.getBalance())));
        vh.principalMoneyTxv.setText(principalMoneyStr);
        String givingMoneyStr = String.valueOf(DoubleUtil.getStringII(ArithUtil.convertMoney(vo.getGiftAmountTotal())));
        vh.givingMoneyTxv.setText(String.valueOf(givingMoneyStr));
        //按账户类型设置卡片背景和文字颜色
        restoreFirstLook(vh.itemView, vh.savingcardTypeTxv, vh.principalMoneyTxv, vh.givingMoneyTxv);
        // The three checks are separate ifs, not else-ifs. A name containing both 通用 and 柴油 runs
        // both blocks, and the 柴油 styling, applied last, is what remains.
        if ((accountTypeName.contains("汽油"))) {
            vh.itemView.setBackgroundResource(R.mipmap.oil_qi);
            vh.savingcardTypeTxv.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
            vh.principalMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
            vh.givingMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
        }

        if ((accountTypeName.contains("通用"))) {
            vh.itemView.setBackgroundResource(R.mipmap.oil_tong);
            vh.savingcardTypeTxv.setTextColor(ContextCompat.getColor(mContext,R.color.text_red));
            vh.principalMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.text_red));
            vh.givingMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.text_red));
        }
        if ((accountTypeName.contains("柴油"))) {
            vh.itemView.setBackgroundResource(R.mipmap.oil_chai);
            vh.savingcardTypeTxv.setTextColor(ContextCompat.getColor(mContext,R.color.FFAE3B));
            vh.principalMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.FFAE3B));
            vh.givingMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.FFAE3B));
        }
    }

    @Override
    protected ComnFVH buildFootViewHolder(View view) {
        return new ComnFVH(view);
    }

    @Override
    protected void convertLoadingView(ComnFVH comnFVH) {
        // Loading, error and no-more views are mutually exclusive; each footer state sets all
        // three so none is left over from the previous state.
        comnFVH.footLoading.setVisibility(View.VISIBLE);
        comnFVH.footError.setVisibility(View.GONE);
        comnFVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertErrorView(ComnFVH comnFVH) {
        comnFVH.footLoading.setVisibility(View.GONE);
        comnFVH.footError.setVisibility(View.VISIBLE);
        comnFVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertNoMoreView(ComnFVH comnFVH) {
        comnFVH.footLoading.setVisibility(View.GONE);
        comnFVH.footError.setVisibility(View.GONE);
        comnFVH.footNomore.setVisibility(View.VISIBLE);
        // The empty state below uses this same view with its own text, so each of the two methods
        // must set the text again.
        comnFVH.footNomore.setText("没有更多数据了....");
    }

    @Override
    protected void convertEmptyFootView(ComnFVH comnFVH) {
        comnFVH.footLoading.setVisibility(View.GONE);
        comnFVH.footError.setVisibility(View.GONE);
        comnFVH.footNomore.setVisibility(View.VISIBLE);
        comnFVH.footNomore.setText("目前还没有数据");
    }

    @Override
    protected void convertNormalFootView(ComnFVH comnFVH) {
        // In the normal state the footer shows none of its three views.
        comnFVH.footLoading.setVisibility(View.GONE);
        comnFVH.footError.setVisibility(View.GONE);
        comnFVH.footNomore.setVisibility(View.GONE);
    }
}
