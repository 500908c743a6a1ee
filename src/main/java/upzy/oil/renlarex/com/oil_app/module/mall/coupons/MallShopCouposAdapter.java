/*
 * Renders a merchant coupon list in which each MerchantCouponsBean becomes a
 * listitem_merchantcoupon row, with its ViewHolder fields bound by the annotated ids. convert
 * writes the value, name, spend condition, validity and claim state into the row. It also forwards
 * taps on the claim image to onItemClickListener, together with the row position and the item.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.coupons;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantCouponsBean;

public class MallShopCouposAdapter extends RecyBaseAdapter<MallShopCouposAdapter.ViewHolder, MerchantCouponsBean> {

    public MallShopCouposAdapter() {
        super(R.layout.listitem_merchantcoupon);
    }

    @Override
    protected ViewHolder buildViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void convert(ViewHolder vh, final MerchantCouponsBean itemVo, final int position) {
        // Only the sorts partnerCash and partnerDiscount format mcValueTxv; any other sort leaves
        // that view with whatever text it already had.
        String sort = itemVo.getSort();
        if (StrUtil.isEqual(sort, "partnerCash")) {
            String value = "￥" + itemVo.getValue();
            Spannable WordtoSpan = new SpannableString(value);
            // The 28px size covers just the first character, the currency sign. For a value of 50
            // the text is ￥50, and the span covers index 0 to 1.
            WordtoSpan.setSpan(new AbsoluteSizeSpan(28), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.mcValueTxv.setText(WordtoSpan);
        } else if (StrUtil.isEqual(sort, "partnerDiscount")) {
            String value = itemVo.getValue() + "折";
            Spannable WordtoSpan = new SpannableString(value);
            // Here the span covers the last character, the discount suffix. For 8.5 the text is
            // 8.5折, which has length 4, so indices 3 to 4 are enlarged.
            WordtoSpan.setSpan(new AbsoluteSizeSpan(28), value.length() - 1, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.mcValueTxv.setText(WordtoSpan);
        }

        vh.mrcNameTxv.setText(itemVo.getName());
        vh.mcConditionTxv.setText("满" + itemVo.getEnableAmount() + "元可用");
        vh.mcValidityTxv.setText("有效期:" + itemVo.getValidityPeriod());
        // A status of 0 shows the unclaimed text and bg_coupon_mrct; every other status shows the
        // claimed text and bg_coupon_mrctd.
        vh.mcOperTxv.setText(itemVo.getStatus() == 0 ? "立即领取" : "已领取");
        vh.mcOperImg.setImageResource(itemVo.getStatus() == 0 ? R.mipmap.bg_coupon_mrct : R.mipmap.bg_coupon_mrctd);
        vh.mcOperImg.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position, itemVo);
                }
            }
        });
    }

    static class ViewHolder extends RecyVH {
        @BindView(R.id.mrc_name_txv)
        TextView mrcNameTxv;
        @BindView(R.id.mc_value_txv)
        TextView mcValueTxv;
        @BindView(R.id.mc_condition_txv)
        TextView mcConditionTxv;
        @BindView(R.id.mc_validity_txv)
        TextView mcValidityTxv;
        @BindView(R.id.mc_oper_txv)
        TextView mcOperTxv;
        @BindView(R.id.mc_oper_img)
        ImageView mcOperImg;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
