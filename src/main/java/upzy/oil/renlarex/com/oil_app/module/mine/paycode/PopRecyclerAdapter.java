/*
 * Shows a list of pay-code cards in a popup, one row per PayCodeBean, and reports taps on a row to
 * an optional listener. onCreateViewHolder inflates each row, the holder constructor binds its
 * views through ButterKnife, and onBindViewHolder fills them from the list passed to the
 * constructor. The adapter keeps that list by reference, so the caller must call a notify method
 * after changing it.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.paycode;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.PayCodeBean;

public class PopRecyclerAdapter extends RecyclerView.Adapter<PopRecyclerAdapter.PopRecyclerViewHolder> {
    private Context mContext;
    private ArrayList<PayCodeBean> mPayCodeBeans;
    private LayoutInflater mLayoutInflater;
    private CardSwitchClick mCardSwitchClick;

    public PopRecyclerAdapter(Context context, ArrayList<PayCodeBean> payCodeBeans) {
        mContext = context;
        mPayCodeBeans = payCodeBeans;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    /**
     * Takes effect only for rows bound afterwards, because the click listener is attached during
     * binding.
     */
    public void setCardSwitchClick(CardSwitchClick CardSwitchClick){
        mCardSwitchClick=CardSwitchClick;
    }

    @Override
    public PopRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopRecyclerViewHolder(mLayoutInflater.inflate(R.layout.item_popup_paycode, parent, false));
    }

    @Override
    public void onBindViewHolder(PopRecyclerViewHolder holder, final int position) {

        PayCodeBean payCodeBean=mPayCodeBeans.get(position);

        String cardName = payCodeBean.getName()+" "+payCodeBean.getCardNo();
        holder.mTvCardName.setText(cardName);
        String storeName=payCodeBean.getStoreName();
        holder.storeNameTxv.setText(storeName);

        String balance = "￥"+payCodeBean.getBalance();
        holder.mTvUserBalance.setText(balance);
        // Clears the icon first so that a recycled row whose name matches no keyword does not keep
        // the icon of its previous card.
        holder.mIvCardType.setImageDrawable(null);
        // The three checks are independent, so when a name holds more than one keyword the last
        // match wins: a name with both 通用 and 柴油 gets card_type_icon_chai.
        if (mPayCodeBeans.get(position).getName().contains("汽油")) {//汽油
            holder.mIvCardType.setImageResource(R.mipmap.card_type_icon_qi);
        }
        if (mPayCodeBeans.get(position).getName().contains("通用")) {//通用
            holder.mIvCardType.setImageResource(R.mipmap.card_type_icon_all);
        }
        if (mPayCodeBeans.get(position).getName().contains("柴油")) {//柴油
            holder.mIvCardType.setImageResource(R.mipmap.card_type_icon_chai);
        }
        if (mCardSwitchClick!=null){
            // The lambda captures the position at bind time; if the list changes without a rebind,
            // the callback reports the old index.
            holder.itemView.setOnClickListener(view -> mCardSwitchClick.onClick(view, position));
        }
    }

    @Override
    public int getItemCount() {
        return mPayCodeBeans.size();
    }

    public class PopRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_name)
        TextView mTvCardName;
        @BindView(R.id.tv_user_balance)
        TextView mTvUserBalance;
        @BindView(R.id.iv_card_type)
        ImageView mIvCardType;
        @BindView(R.id.store_name_txv)TextView storeNameTxv;

        public PopRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CardSwitchClick {
        void onClick(View view, int position);
    }
}
