/*
 * Lists group-buy options as checkable buttons, one per HugsbuyDetlBean, each labelled with its
 * group size and price cut. The base RecySelcAdapter passes a selected flag to convert. From that
 * flag, convert sets the check state, the corner-mark image and the colour of the mark text.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecySelcAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyDetlBean;

public class GrupbuyBtnAdapter extends RecySelcAdapter<GrupbuyBtnAdapter.SelcBtnVH, HugsbuyDetlBean> {
    /**
     * Applied only in buildViewHolder, so setItemWidth must be called before rows are built;
     * holders already created keep the old width.
     */
    private int itemWidth = RelativeLayout.LayoutParams.MATCH_PARENT;

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public GrupbuyBtnAdapter() {
        super(R.layout.listitem_groupbuybtn, 1);
    }

    @Override
    protected SelcBtnVH buildViewHolder(View itemView) {
        // Sets the width on the inflated view's own layout params before the holder wraps it.
        itemView.getLayoutParams().width = itemWidth;
        return new SelcBtnVH(itemView);
    }

    @Override
    public void convert(SelcBtnVH holder, HugsbuyDetlBean item, int position, boolean selected) {
        holder.grupbuySelcBtn.setChecked(selected);
        // A personLimit of 3 gives the label "3人团".
        String idxName = item.getPersonLimit() + "人团";
        holder.grupbuySelcBtn.setText(idxName);

        holder.grupbuyConnermarkImg.setImageResource(selected ?
                R.mipmap.corner_mark_p : R.mipmap.corner_mark_n);
        // A discountLimit of 5 gives "直降5"; the value is appended as it is, with no formatting.
        String price = "直降" + item.getDiscountLimit();
        holder.grupbuyConnermarkTxv.setText(price);
        // Selected rows take R.color.primary and the others take R.color.standardTextColor.
        holder.grupbuyConnermarkTxv.setTextColor(ContextCompat.getColor(
                selected ? AppContext.getInstance().getApplicationContext() : AppContext.getInstance().getApplicationContext(),
                selected ? R.color.primary : R.color.standardTextColor));
    }

    //-----------------------------------ViewHolder
    public class SelcBtnVH extends RecyVH {

        @BindView(R.id.grupbuy_selc_btn)
        CheckBox grupbuySelcBtn;
        @BindView(R.id.grupbuy_connermark_img)
        ImageView grupbuyConnermarkImg;
        @BindView(R.id.grupbuy_connermark_txv)
        TextView grupbuyConnermarkTxv;

        public SelcBtnVH(View itemView) {
            super(itemView);
        }
    }

}
