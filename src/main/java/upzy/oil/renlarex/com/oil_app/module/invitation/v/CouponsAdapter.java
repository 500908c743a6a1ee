/*
 * Binds reward coupon records into recycled list rows built from the coupon item layout, choosing
 * text, icons, background and text sizes from the coupon's sort string. The base adapter creates
 * holders through buildViewHolder and calls convert for each row. convert first resets the parts
 * that vary between sorts, then fills the common fields, then runs the branch for the sort, and
 * finally resizes the amount text for the three money sorts. dip2px and sp2px turn a size into
 * pixels, using the font scale from the shared display parameters.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.app.Activity;
import android.support.annotation.NonNull;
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
import upzy.oil.renlarex.com.oil_app.common.utils.DisplayParams;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.RewardCouponVo;

public class CouponsAdapter extends RecyBaseAdapter<CouponsAdapter.CouponVH, RewardCouponVo> {

    /**
     * Used only to fetch the display parameters whose font scale sizes the amount text and its
     * offsets.
     */
    private Activity mContext;

    public CouponsAdapter(@NonNull Activity context) {
        super(R.layout.listitem_coupon);
        this.mContext = context;
    }

    @Override
    protected CouponVH buildViewHolder(View itemView) {
        return new CouponVH(itemView);
    }

    @Override
    public void convert(CouponVH holder, RewardCouponVo item, int position) {

        // Rows are recycled, so the content line is made visible again here before the two sorts
        // that hide it can run. The same reason applies to clearing both images further down.
        holder.mTvTypeContent.setVisibility(View.VISIBLE);
        String time = item.getEnableDays();
        // A positive day count such as "30" becomes "30天". Zero, a negative or non-numeric value,
        // or null (which parseInt rejects with the same exception) leaves time null, so the
        // validity period text is used instead.
        try {
            int day = Integer.parseInt(time);
            if (day > 0) {
                time = String.valueOf(day) + "天";
            } else {
                time = null;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            time = null;
        }
        if(StrUtil.isEmpty(time)){
            time =  item.getValidityPeriod();
        }
        holder.mTvDate.setText("有效期：" + time);
        String amount = String.valueOf(item.getCouponAmount()) + "张";
        holder.mTvStatus.setText(amount);

        holder.mrImageEnd.setImageResource(0);
        holder.mrImagefirst.setImageResource(0);

        DisplayParams d = DisplayParams.getInstance(mContext);

        // An empty minimum spend shows "任意" in place of the amount. The exchange branch may later
        // replace this text with the item name.
        String expenseWorth = "满" + (item.getEnableAmount().isEmpty() ? "任意" : item.getEnableAmount()) + "元可以使用";
        holder.mTvTypeContent.setText(expenseWorth);
        holder.mTvTypeName.setText(item.getApplyTypeName());

        // The sort is compared against fixed strings. A sort that matches no branch gets no
        // sort-specific text, icon or background from this call.
        final String expenseType = item.getSort();
        if ("exchangeIntegral".equals(expenseType)) {//积分兑换
            holder.mTvMoney.setText(item.getSortName());
            holder.mTvTypeName.setText("积分：" + item.getValue() + "分");
            holder.mTvTypeContent.setVisibility(View.GONE);
            holder.mrImagefirst.setImageResource(R.mipmap.cp_ji);
            holder.mRlCoupon.setBackgroundResource(R.mipmap.cp_ji_bg);
        } else if (expenseType.equals("oilExpense")) {//油费优惠券

            holder.mTvMoney.setText("￥" + item.getValue());
            holder.mTvMoney.setTop(dip2px(20, d.fontScale));

            // The generic icon and background are the default. Each of the three checks that
            // follow overwrites them, so the last match wins: a name containing both 汽 and 通 ends
            // with the generic pair.
            holder.mrImagefirst.setImageResource(R.mipmap.cp_tong);
            holder.mRlCoupon.setBackgroundResource(R.mipmap.cp_tong_bg);

            if (item.getOilCatalogName().contains("汽")) {
                holder.mrImagefirst.setImageResource(R.mipmap.cp_qi);
                holder.mRlCoupon.setBackgroundResource(R.mipmap.cp_qi_bg);
            }
            if (item.getOilCatalogName().contains("柴")) {
                holder.mrImagefirst.setImageResource(R.mipmap.cp_chai_word);
                holder.mRlCoupon.setBackgroundResource(R.mipmap.cp_chai_bg);
            }
            if (item.getOilCatalogName().contains("通")) {
                holder.mrImagefirst.setImageResource(R.mipmap.cp_tong);
                holder.mRlCoupon.setBackgroundResource(R.mipmap.cp_tong_bg);
            }
            // When the value is empty, this replaces the plain value text set above with a min~max
            // range. The span step at the end of convert then sizes whatever text is left.
            refreshmTvMoney(holder, item);
        } else if (expenseType.equals("serviceExpense")) {//服务费优惠券
            holder.mTvMoney.setText("￥" + item.getValue());
            holder.mTvMoney.setTop(dip2px(20, d.fontScale));
            holder.mrImagefirst.setImageResource(R.mipmap.cp_fei);
            holder.mRlCoupon.setBackgroundResource(R.mipmap.cp_fei_bg);
        } else if (expenseType.equals("serviceExpense-carUpkeep")) {//服务费优惠券--汽车保养
            holder.mTvMoney.setText("￥" + item.getValue());
            holder.mTvMoney.setTop(dip2px(20, d.fontScale));
            holder.mTvTypeName.setText(item.getSortName());
            holder.mrImagefirst.setImageResource(R.mipmap.cp_che_word);
            holder.mRlCoupon.setBackgroundResource(R.mipmap.cp_baoyang_bg);
        } else if (expenseType.equals("serviceExpense-carWash")) {//服务费优惠券--汽车清洗
            holder.mTvMoney.setText("￥" + item.getValue());
            // Car wash does its own sizing because the shared span step below does not list this
            // sort. Index 0 to 1 covers the currency sign at 18, and the rest is set at 30.
            Spannable s = new SpannableString(holder.mTvMoney.getText());
            s.setSpan(new AbsoluteSizeSpan(sp2px(18, d.fontScale)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(sp2px(30, d.fontScale)), 1, holder.mTvMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvMoney.setText(s);
            holder.mTvTypeName.setText(item.getSortName());
            holder.mrImagefirst.setImageResource(R.mipmap.cp_jing);
            holder.mrImageEnd.setImageResource(R.mipmap.cp_jing_qiche);
            holder.mRlCoupon.setBackgroundResource(R.mipmap.cp_jing_bg);

        } else if (expenseType.equals("exchange")) {//兑换优惠券
            holder.mTvMoney.setText(item.getSortName());
            holder.mTvMoney.setTop(dip2px(33, d.fontScale));
            holder.mrImagefirst.setImageResource(R.mipmap.cp_dui_word);
            // With no minimum spend, the content line shows the item name instead of the
            // any-amount text built earlier.
            if (item.getEnableAmount().isEmpty()) {//没有最低消费
                holder.mTvTypeContent.setText(item.getName());
            }

            holder.mRlCoupon.setBackgroundResource(R.mipmap.cp_dui_bg);
        } else if (expenseType.equals("exchange-carWash")) {//兑换优惠券--汽车清洗
            holder.mTvMoney.setText(item.getSortName());
            holder.mTvMoney.setTop(dip2px(33, d.fontScale));
            holder.mTvTypeContent.setVisibility(View.GONE);
            holder.mTvTypeName.setText(item.getName());
            holder.mrImagefirst.setImageResource(R.mipmap.cp_pu);
            holder.mrImageEnd.setImageResource(R.mipmap.cp_pu_qiche);
            holder.mRlCoupon.setBackgroundResource(R.mipmap.cp_pu_bg);
        }
        // This runs after the branches so that it sizes the final money text, including a range
        // set by refreshmTvMoney. The first character, the currency sign, gets 18 and the rest
        // gets 30; at a scale of 2.0 that is 36 and 60 pixels.
        if (expenseType.equals("oilExpense") || expenseType.equals("serviceExpense") || expenseType.equals("serviceExpense-carUpkeep")) {
            Spannable s = new SpannableString(holder.mTvMoney.getText());
            s.setSpan(new AbsoluteSizeSpan(sp2px(18, d.fontScale)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(sp2px(30, d.fontScale)), 1, holder.mTvMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvMoney.setText(s);
            holder.mTvMoney.setTop(dip2px(20, d.fontScale));
        }
    }

    private void refreshmTvMoney(CouponVH holder, RewardCouponVo couponVo) {

        // With no fixed value the range is shown, so a min of 5 and a max of 20 give ￥5~20;
        // otherwise the single value is shown.
        if (StrUtil.isEmpty(couponVo.getValue())) {
            String min = couponVo.getMinAmount();
            String max = couponVo.getMaxAmount();
            holder.mTvMoney.setText("￥" + min + "~" + max);
        } else {
            holder.mTvMoney.setText("￥" + couponVo.getValue());
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue, float d) {
        // Scales and rounds to the nearest pixel. The cast truncates, so adding 0.5 first rounds
        // non-negative results: 18 at scale 2.75 gives 49.5, plus 0.5 is 50.0, which truncates to
        // 50.
        return (int) (dpValue * d + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp的单位 转成为 px(像素)
     */
    public static int sp2px(float pxValue, float d) {
        // Uses the same rounding as dip2px. convert passes the same font scale to both methods, so
        // they give equal results for equal inputs.
        return (int) (pxValue * d + 0.5f);
    }

    /**
     * Holder for one coupon row. Its fields are package-private so that the binding class in this
     * package can assign and clear them directly.
     */
    class CouponVH extends RecyVH {

        @BindView(R.id.store_coupon_l)
        View mRlCoupon;

        @BindView(R.id.tv_money)
        TextView mTvMoney;

        @BindView(R.id.tv_type_name)
        TextView mTvTypeName;

        @BindView(R.id.tv_type_content)
        TextView mTvTypeContent;

        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.tv_status)
        TextView mTvStatus;

        @BindView(R.id.img_first)
        ImageView mrImagefirst;

        @BindView(R.id.img_end)
        ImageView mrImageEnd;

        public CouponVH(View itemView) {
            super(itemView);
        }
    }
}
