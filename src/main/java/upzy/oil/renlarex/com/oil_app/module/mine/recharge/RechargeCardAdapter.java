/*
 * Lists a user's recharge cards, one row per RechargeCardBean.ListBean, showing station name, card
 * number, card type, principal and gift balance. Each row is styled by its card type. When a
 * holder is created it records the layout's original background and text colours. onBindViewHolder
 * restores those, then applies a background image and text colour for the fuel keyword found in
 * the type name. The list is held by reference from the caller, which must notify the adapter
 * after changing it.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.recharge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.RechargeCardBean;

public class RechargeCardAdapter extends RecyclerView.Adapter<RechargeCardAdapter.RechargeCardViewHolder> {
    private Context mContext;
    private ArrayList<RechargeCardBean.ListBean> mListBeans;
    private LayoutInflater mLayoutInflater;

    public RechargeCardAdapter(Context context, ArrayList<RechargeCardBean.ListBean> listBeans) {
        mContext = context;
        mListBeans = listBeans;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RechargeCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeCardViewHolder(mLayoutInflater.inflate(R.layout.listitem_membercard, parent, false));
    }

    @Override
    public void onBindViewHolder(RechargeCardViewHolder holder, final int position) {
        RechargeCardBean.ListBean rechargeCard = mListBeans.get(position);
        holder.stationNameTxv.setText(rechargeCard.getName());
        holder.savingcardNoTxv.setText(rechargeCard.getCardNo());
        holder.savingcardTypeTxv.setText(mListBeans.get(position).getAccountTypeName());//储值卡类型
        holder.givingMoneyTxv.setText(mListBeans.get(position).getGiftBalance());//赠送金额
        holder.principalMoneyTxv.setText(mListBeans.get(position).getBalance());//本金

        // Restores the defaults captured in the holder constructor before any styling, because
        // holders are recycled. Without this, a row whose type matches no keyword would keep the
        // background and colours of the card it showed before.
        holder.itemView.setBackgroundDrawable(holder.defaultBackground);
        holder.givingMoneyTxv.setTextColor(holder.defaultGivingColor);
        holder.savingcardTypeTxv.setTextColor(holder.defaultTypeColor);
        holder.principalMoneyTxv.setTextColor(holder.defaultPrincipalColor);
        // The keyword checks do not exclude each other, so with several keywords in one type name
        // the last match sets the style: a type containing both 汽油 and 柴油 ends up with oil_chai
        // and the #FFAE3B text colour.
        if (mListBeans.get(position).getAccountTypeName().contains("汽油")) {//汽油
            holder.itemView.setBackgroundResource(R.mipmap.oil_qi);
            holder.givingMoneyTxv.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.savingcardTypeTxv.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.principalMoneyTxv.setTextColor(mContext.getResources().getColor(R.color.blue));
        }
        if (mListBeans.get(position).getAccountTypeName().contains("通用")) {//通用
            holder.itemView.setBackgroundResource(R.mipmap.oil_tong);
            holder.givingMoneyTxv.setTextColor(mContext.getResources().getColor(R.color.text_red));
            holder.savingcardTypeTxv.setTextColor(mContext.getResources().getColor(R.color.text_red));
            holder.principalMoneyTxv.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }
        if (mListBeans.get(position).getAccountTypeName().contains("柴油")) {//柴油
            holder.itemView.setBackgroundResource(R.mipmap.oil_chai);
            // Unlike the other two types, this colour comes from a hex literal through
            // Color.parseColor rather than from a colour resource.
            holder.givingMoneyTxv.setTextColor(Color.parseColor("#FFAE3B"));
            holder.savingcardTypeTxv.setTextColor(Color.parseColor("#FFAE3B"));
            holder.principalMoneyTxv.setTextColor(Color.parseColor("#FFAE3B"));
        }
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    public class RechargeCardViewHolder extends RecyclerView.ViewHolder {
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
        /**
         * Background and text colours of the freshly inflated row, kept so onBindViewHolder can
         * undo the per-type styling on recycled rows.
         */
        Drawable defaultBackground;
        ColorStateList defaultGivingColor;
        ColorStateList defaultTypeColor;
        ColorStateList defaultPrincipalColor;

        public RechargeCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before any bind has styled the row, so these hold the
            // layout's own values; a null background is restored as null.
            defaultBackground = itemView.getBackground();
            defaultGivingColor = givingMoneyTxv.getTextColors();
            defaultTypeColor = savingcardTypeTxv.getTextColors();
            defaultPrincipalColor = principalMoneyTxv.getTextColors();
        }
    }
}
