/*
 * Renders a list of store account entries. Each row shows the account name with its card number
 * and three amounts, principal, gift and frozen, each prefixed with a currency sign. The
 * constructor supplies the row layout to the base adapter, buildViewHolder creates the holders and
 * convert fills one row from its entry.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.balancedetl;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.module.bean.balndetl.StoreAcoutBean;

public class AcoutDetlAdapter extends RecyBaseAdapter<AcoutDetlAdapter.AcoutDetlVH,StoreAcoutBean.DetailListBean> {
    public class AcoutDetlVH extends RecyVH {


        @BindView(R.id.account_type_txv)
        TextView accountTypeTxv;
        @BindView(R.id.account_benjin_txv)
        TextView accountBenjinTxv;
        @BindView(R.id.account_zengsong_txv)
        TextView accountZengsongTxv;
        @BindView(R.id.account_dongjie_txv)
        TextView accountDongjieTxv;
        @BindView(R.id.account_ll)
        LinearLayout accountLl;

        public AcoutDetlVH(View itemView) {
            super(itemView);
        }
    }

    public AcoutDetlAdapter() {
        super(R.layout.listitem_balndetl);
    }

    @Override
    protected AcoutDetlVH buildViewHolder(View view) {
        return new AcoutDetlVH(view);
    }

    @Override
    public void convert(AcoutDetlVH viewHolder, StoreAcoutBean.DetailListBean item, int position) {

        // Name and card number are joined with no separator between them.
        String accountStr=item.getAccountName()+item.getCardNo();
        viewHolder.accountTypeTxv.setText(accountStr);
        String benjin = "￥"+item.getCardBalance();
        Spannable sp = new SpannableString(benjin);
        // The currency sign always gets a 28 px span; the digits keep the text view's own size
        // unless the text is long.
        sp.setSpan(new AbsoluteSizeSpan(28), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only text longer than nine characters gets a 36 px span over the digits. A balance of
        // 12345.678 gives ten characters and is enlarged, while 100.00 gives seven and stays at
        // the default size.
        if(benjin.length()>9) {
            sp.setSpan(new AbsoluteSizeSpan(36), 1, benjin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.accountBenjinTxv.setText(sp);
        // Gift and frozen amounts follow the same sign and length rule as the principal.
        String zengsong = "￥"+item.getCardGift();
        Spannable sp1 = new SpannableString(zengsong);
        sp1.setSpan(new AbsoluteSizeSpan(28), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(zengsong.length()>9) {
            sp1.setSpan(new AbsoluteSizeSpan(36), 1, zengsong.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.accountZengsongTxv.setText(sp1);
        String dongjie = "￥"+item.getCardFreezen();
        Spannable sp2 = new SpannableString(dongjie);
        sp2.setSpan(new AbsoluteSizeSpan(28), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(dongjie.length()>9) {
            sp2.setSpan(new AbsoluteSizeSpan(36), 1, dongjie.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        viewHolder.accountDongjieTxv.setText(sp2);
    }


}
