/*
 * Renders each SavingCardVo into a listitem_membercard row: store name, card number, account type,
 * and the balance and gift amounts with a ￥ suffix. Either amount row is hidden when its converted
 * value is zero or less. The row's background and text colours are reset with
 * TransferCardsLMAdapter.restoreFirstLook, then chosen by keywords in the account type name.
 * buildViewHolder supplies the holder that convert fills.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardVo;

public class TransferCardsAdapter extends RecyBaseAdapter<TransferCardsAdapter.SavingCardVH, SavingCardVo> {

    /**
     * Used only for the ContextCompat colour lookups in convert.
     */
    private Context mContext;
    public TransferCardsAdapter(@NonNull Context mContext) {
        super(R.layout.listitem_membercard);
        this.mContext=mContext;
    }

    @Override
    protected SavingCardVH buildViewHolder(View view) {
        return new SavingCardVH(view);
    }

    @Override
    public void convert(SavingCardVH vhBase, SavingCardVo item, int position) {
        // String.valueOf shows a null name or number as the text "null" instead of throwing.
        vhBase.stationNameTxv.setText(String.valueOf(item.getStoreName()));
        vhBase.savingcardNoTxv.setText(String.valueOf(item.getCardNo()));


        String accountTypeName = item.getAccountTypeName();
        vhBase.savingcardTypeTxv.setText(accountTypeName);

        // Example: a converted balance of 0 hides balanceLl. Its text is still set, so the hidden
        // row holds the current value.
        double principalMoney = ArithUtil.convertMoney(item.getBalance());
        vhBase.balanceLl.setVisibility(principalMoney<=0?View.GONE:View.VISIBLE);
        vhBase.principalMoneyTxv.setText(DoubleUtil.getStringII(principalMoney) + "￥");


        double givingMoney = ArithUtil.convertMoney(item.getGiftAmountTotal());
        vhBase.giftLl.setVisibility(givingMoney<=0?View.GONE:View.VISIBLE);
        vhBase.givingMoneyTxv.setText(DoubleUtil.getStringII(givingMoney) + "￥");
        // Reset before the keyword checks because holders are recycled. Without it, a row with no
        // matching keyword would keep the background and colours of the card last shown in it.
        TransferCardsLMAdapter.restoreFirstLook(vhBase.itemView, vhBase.savingcardTypeTxv, vhBase.principalMoneyTxv, vhBase.givingMoneyTxv);
        // accountTypeName must be non-null here. The three checks are independent, so a name with
        // several keywords takes the styling of the last match, in the order 汽油, 通用, 柴油.
        if (accountTypeName.contains("汽油")){
            vhBase.itemView.setBackgroundResource(R.mipmap.oil_qi);
            vhBase.savingcardTypeTxv.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
            vhBase.principalMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
            vhBase.givingMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
        }
        if (accountTypeName.contains("通用")){
            vhBase.itemView.setBackgroundResource(R.mipmap.oil_tong);
            vhBase.savingcardTypeTxv.setTextColor(ContextCompat.getColor(mContext,R.color.text_red));
            vhBase.principalMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.text_red));
            vhBase.givingMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.text_red));
        }
        if (accountTypeName.contains("柴油")){
            vhBase.itemView.setBackgroundResource(R.mipmap.oil_chai);
            vhBase.savingcardTypeTxv.setTextColor(ContextCompat.getColor(mContext,R.color.FFAE3B));
            vhBase.principalMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.FFAE3B));
            vhBase.givingMoneyTxv.setTextColor(ContextCompat.getColor(mContext,R.color.FFAE3B));
        }
    }

    /**
     * TransferCardsAdapter$SavingCardVH_ViewBinding assigns these fields from the row view. The
     * holder adds no logic of its own.
     */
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
        public SavingCardVH(View itemView) {
            super(itemView);
        }
    }
}
