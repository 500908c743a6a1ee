/*
 * Shows the payment methods as a selectable list in which each row has an icon, a name, an
 * optional balance and store row, an optional discount and a selected mark. The selection base
 * adapter passes each row's selected state into convert, which draws it. The method's key decides
 * the icon and which extra rows are shown.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.v;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecySelcAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;

public class PaywaysAdapter extends RecySelcAdapter<PaywaysAdapter.PaywayVH, PaywayBean> {

    public PaywaysAdapter() {
        // The base adapter gets the row layout and the value 1.
        super(R.layout.item_payway_layout, 1);
        // Disables the base class's multiClickHelper for this list.
        multiClickHelper.setEnable(false);
    }

    @Override
    public void convert(PaywayVH paywayVH, PaywayBean data, int position, boolean selected) {
        // The store name is always set, but its row is visible only for balance payments.
        paywayVH.belongStoresTxv.setText(data.getStoreName());
        // The key picks the icon and whether the balance and store rows show. A key outside these
        // cases clears the icon and hides both rows. A null key throws.
        switch (data.getKey()) {
            case "AL":
                paywayVH.paywayIcon.setImageResource(R.mipmap.payway_al);
                paywayVH.accountBalanceLl.setVisibility(View.GONE);
                paywayVH.belongStoresLl.setVisibility(View.GONE);
                break;
            case "WXGZH":
                paywayVH.paywayIcon.setImageResource(R.mipmap.payway_wx);
                paywayVH.accountBalanceLl.setVisibility(View.GONE);
                paywayVH.belongStoresLl.setVisibility(View.GONE);
                break;
            case "BALANCE":
                // The name is tested in this order, so a name that contains more than one card
                // word gets the first icon that matches. A null name throws.
                String name = data.getName();
                if (name.contains("汽油")) {
                    paywayVH.paywayIcon.setImageResource(R.mipmap.card_type_icon_qi);
                }else if (name.contains("通用")) {
                    paywayVH.paywayIcon.setImageResource(R.mipmap.card_type_icon_all);
                }else if (name.contains("柴油")) {
                    paywayVH.paywayIcon.setImageResource(R.mipmap.card_type_icon_chai);
                }else {
                    paywayVH.paywayIcon.setImageResource(R.mipmap.payway_ka);
                }
                paywayVH.accountBalanceLl.setVisibility(View.VISIBLE);
                paywayVH.belongStoresLl.setVisibility(View.VISIBLE);
                // The balance is shown as its plain double string form, not through the money
                // formatter used for discounts.
                paywayVH.accountBalanceTxv.setText(String.valueOf(data.getBalance()));
                break;
            default:
                paywayVH.paywayIcon.setImageDrawable(null);
                paywayVH.accountBalanceLl.setVisibility(View.GONE);
                paywayVH.belongStoresLl.setVisibility(View.GONE);
                break;
        }
        paywayVH.paywayNameTxv.setText(data.getValue());

        // A discount of zero or less hides the discount row. A positive one shows it, formatted by
        // DoubleUtil.getStringII.
        double discountAmount = ArithUtil.convertMoney(data.getDiscountAmount());

        if (discountAmount <= 0) {
            paywayVH.discountLl.setVisibility(View.GONE);
        } else {
            paywayVH.discountLl.setVisibility(View.VISIBLE);
            paywayVH.discountAmountTxv.setText(DoubleUtil.getStringII(discountAmount));
        }

        // Drawn on every bind, so a recycled row shows the right selection.
        paywayVH.selcStateIcon.setImageResource(selected ? R.mipmap.selced_icon : R.mipmap.unselc_icon);
    }

    @Override
    protected PaywayVH buildViewHolder(View view) {
        return new PaywayVH(view);
    }

    class PaywayVH extends RecyVH {


        @BindView(R.id.payway_icon)
        ImageView paywayIcon;
        @BindView(R.id.payway_name_txv)
        TextView paywayNameTxv;
        @BindView(R.id.account_balance_ll)
        LinearLayout accountBalanceLl;
        @BindView(R.id.account_balance_txv)
        TextView accountBalanceTxv;
        @BindView(R.id.discount_ll)
        LinearLayout discountLl;
        @BindView(R.id.discount_amount_txv)
        TextView discountAmountTxv;
        @BindView(R.id.selc_state_icon)
        ImageView selcStateIcon;
        @BindView(R.id.belong_stores_ll)
        LinearLayout belongStoresLl;
        @BindView(R.id.belong_stores_txv)
        TextView belongStoresTxv;

        public PaywayVH(View itemView) {
            super(itemView);
        }
    }
}
