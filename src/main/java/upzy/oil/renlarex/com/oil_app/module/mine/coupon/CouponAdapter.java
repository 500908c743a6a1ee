/*
 * Feeds a RecyclerView with one row per CouponVo, inflating item_coupon for every holder. Each row
 * contains two containers, and binding shows one and hides the other by the coupon's group type:
 * partner coupons fill the partner container and all others fill the store container. The two
 * refresh methods set texts, icons, backgrounds and size spans from the coupon's sort and status.
 * If a CouponItemClick has been set, they also attach listeners that forward the bound position
 * and the coupon, or only its id, to it.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.coupon;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.utils.DisplayParams;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.swipe.SwipeLayout;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept as is, not copied, so item count and binding follow its current
     * contents.
     */
    private ArrayList<CouponVo> mListBeans;
    private LayoutInflater mLayoutInflater;
    /**
     * May be null; while it is, binding attaches no listeners.
     */
    private CouponItemClick mCouponItemClick;

    public CouponAdapter(Context context, ArrayList<CouponVo> coupons) {
        this.mContext = context;
        this.mListBeans = coupons;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only rows bound after this call get listeners that use it.
     */
    public void setCouponItemClick(CouponItemClick couponItemClick){
        this.mCouponItemClick = couponItemClick;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new CouponViewHolder(mLayoutInflater.inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, final int position) {
        final CouponVo data = mListBeans.get(position);

        if(StrUtil.isEqual("partner", data.getBaseCouponGrouponType())){   //合作项目的优惠券
            // Both visibilities are set on every bind because holders are recycled, and the
            // container used by the previous coupon must be hidden.
            holder.partnerCouponL.setVisibility(View.VISIBLE);
            holder.mRlCoupon.setVisibility(View.GONE);
            refreshPartnerCouponL(holder, data, position);
        }else{  //门店项目的优惠券
            holder.partnerCouponL.setVisibility(View.GONE);
            holder.mRlCoupon.setVisibility(View.VISIBLE);
            refreshStoreCouponL(holder, data, position);
        }
    }

    /**
     * 刷新合作优惠券
     */
    private void refreshPartnerCouponL(CouponViewHolder holder, final CouponVo data, final int position){
        // Only partnerCash and partnerDiscount set the value text and type icon; for any other
        // sort these keep what the holder showed before.
        String couponSort = data.getSort();
        if(StrUtil.isEqual( couponSort, "partnerCash")){ //现金券
            String val = "￥" + data.getValue();

            Spannable spanValue = new SpannableString(val);
            // The span covers index 0 to 1, the currency sign; for value 50 the text is "￥50" with
            // only "￥" at 28 px, since AbsoluteSizeSpan without the dip flag is in pixels.
            spanValue.setSpan(new AbsoluteSizeSpan(28), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mrcValueTxv.setText(spanValue);

            holder.mrcRightdai.setImageResource(R.mipmap.cp_dai);
        }else if(StrUtil.isEqual(couponSort, "partnerDiscount")){ //折扣券
            String val = data.getValue() + "折";

            Spannable spanValue = new SpannableString(val);
            // The span covers the final character; for value 8.5 the text is "8.5折" and only index
            // 3 to 4 is sized.
            spanValue.setSpan(new AbsoluteSizeSpan(28), val.length()-1, val.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mrcValueTxv.setText(spanValue);

            holder.mrcRightdai.setImageResource(R.mipmap.cp_zhe);
        }

        // For enable amount 100 this reads "满100元可用".
        holder.mrcConditionTxv.setText( "满"+ data.getEnableAmount() + "元可用");
        holder.mrcSortTxv.setText(data.getName());

        String couponState = data.getStatus();
        holder.mrcStatusTxv.setText(data.getStatusName());
        // The status colour follows CouponVo.isStateCanUse: usable coupons get standardBlodColor,
        // others grey a8a8a8.
        holder.mrcStatusTxv.setTextColor(ContextCompat.getColor(mContext, CouponVo.isStateCanUse(couponState) ? R.color.standardBlodColor : R.color.a8a8a8));
        // Used or overdue coupons get the bg_coupon_mrct2d frame; every other status gets
        // bg_coupon_mrct2.
        if(StrUtil.isEqual(couponState, "used") || StrUtil.isEqual(couponState, "overdue")){
            holder.mrcOperImv.setImageResource(R.mipmap.bg_coupon_mrct2d);
        }else{
            holder.mrcOperImv.setImageResource(R.mipmap.bg_coupon_mrct2);
        }

        holder.partnerNameTxv.setText(data.getPartnerName());

        String validityTxt = "有效期:" + data.getValidityPeriod();
        holder.mrcValidityTxv.setText(validityTxt);

        if (mCouponItemClick != null) {
            // The lambdas capture position and data from this bind, so a click reports the row as
            // it was when bound.
            holder.mTvTwoCode.setOnClickListener(view -> {
                mCouponItemClick.couponClick(view, position, data);
                // Closing the swipe row after the callback returns the row to its closed state
                // once the action is chosen.
                holder.swipe_layout.close(true);
            });

            holder.mTvDetail.setOnClickListener(view -> {   //显示详细
                mCouponItemClick.couponDetailClick(view, data.getId());
                holder.swipe_layout.close(true);
            });

            // Tapping the whole partner container reports the same couponClick but leaves the
            // swipe row as it is.
            holder.partnerCouponL.setOnClickListener(view -> mCouponItemClick.couponClick(view, position, data));
        }
    }

    /**
     * 刷新门店的优惠券
     */
    private void refreshStoreCouponL(final CouponViewHolder holder, final CouponVo data, final int position){
        // Both icons are cleared and the type content is shown again first, because only some
        // sorts set mrImageEnd and some hide mTvTypeContent, and recycled holders keep the
        // previous coupon's state.
        holder.mrImageEnd.setImageResource(0);
        holder.mrImagefirst.setImageResource(0);
        holder.mTvTypeContent.setVisibility(View.VISIBLE);

        // fontScale from this instance scales every offset and span size below through dip2px and
        // sp2px.
        final DisplayParams mDp = DisplayParams.getInstance(mContext);

        holder.mTvDate.setText("有效期：" + data.getValidityPeriod());
        holder.mTvStatus.setText(data.getStatusName());
        holder.mTvTypeName.setText(data.getApplyTypeName());
        // getEnableAmount must not be null; an empty amount gives "满任意元可以使用", and 50 gives
        // "满50元可以使用".
        holder.mTvTypeContent.setText("满" + (data.getEnableAmount().isEmpty() ? "任意" : data.getEnableAmount()) + "元可以使用");

        // sort must not be null: the first test calls equals on a literal, but every later test
        // calls sort.equals and would throw.
        String sort = data.getSort();
        String couponState = data.getStatus();
        if ("exchangeIntegral".equals(sort)) { // 积分兑换
            holder.mTvMoney.setText(data.getSortName());
            // Every ".00" is removed, so value 200.00 shows as "积分：200分".
            holder.mTvTypeName.setText("积分：" + data.getValue().replace(".00", "") + "分");
            holder.mTvTypeContent.setVisibility(View.GONE);
            holder.mrImagefirst.setImageResource(R.mipmap.cp_ji);
            holder.mRlCoupon.setBackgroundResource(CouponVo.isStateCanUse(couponState) ? R.mipmap.cp_ji_bg : R.mipmap.cp_used_bg);
        } else if (sort.equals("oilExpense")) { // 油品
            holder.mTvMoney.setText("￥" + data.getValue());
            // With fontScale 1.5, dip2px(20, 1.5) = (int)(30 + 0.5) = 30 px.
            holder.mTvMoney.setTop(dip2px(20, mDp.fontScale));
            holder.mrImagefirst.setImageResource(R.mipmap.cp_tong);
            holder.mRlCoupon.setBackgroundResource(CouponVo.isStateCanUse(couponState) ? R.mipmap.cp_tong_bg : R.mipmap.cp_used_bg);

            // The three name checks run in turn and a later match overrides an earlier one, so a
            // name containing both "汽" and "通" ends with the 通 icon and background;
            // getOilCatalogName must not be null.
            if (data.getOilCatalogName().contains("汽")) {
                holder.mrImagefirst.setImageResource(R.mipmap.cp_qi);
                holder.mRlCoupon.setBackgroundResource(CouponVo.isStateCanUse(couponState) ? R.mipmap.cp_qi_bg : R.mipmap.cp_used_bg);
            }
            if (data.getOilCatalogName().contains("柴")) {
                holder.mrImagefirst.setImageResource(R.mipmap.cp_chai_word);
                holder.mRlCoupon.setBackgroundResource(CouponVo.isStateCanUse(couponState) ? R.mipmap.cp_chai_bg : R.mipmap.cp_used_bg);
            }
            if (data.getOilCatalogName().contains("通")) {
                holder.mrImagefirst.setImageResource(R.mipmap.cp_tong);
                holder.mRlCoupon.setBackgroundResource(CouponVo.isStateCanUse(couponState) ? R.mipmap.cp_tong_bg : R.mipmap.cp_used_bg);
            }

        } else if (sort.equals("serviceExpense")) {       // 服务
            holder.mTvMoney.setText("￥" + data.getValue());
            holder.mTvMoney.setTop(dip2px(20, mDp.fontScale));
            holder.mrImagefirst.setImageResource(R.mipmap.cp_fei);
            holder.mRlCoupon.setBackgroundResource(CouponVo.isStateCanUse(couponState) ? R.mipmap.cp_fei_bg : R.mipmap.cp_used_bg);

        } else if (sort.equals("serviceExpense-carUpkeep")) {    //车保养
            holder.mTvMoney.setText("￥" + data.getValue());
            holder.mTvMoney.setTop(dip2px(20, mDp.fontScale));
            holder.mTvTypeName.setText(data.getSortName());
            holder.mrImagefirst.setImageResource(R.mipmap.cp_che_word);
            holder.mRlCoupon.setBackgroundResource(CouponVo.isStateCanUse(couponState) ? R.mipmap.cp_baoyang_bg : R.mipmap.cp_used_bg);
        } else if (sort.equals("serviceExpense-carWash")) {    //洗车
            holder.mTvMoney.setText("￥" + data.getValue());
            // The car wash sort styles its amount here because the shared money styling below
            // leaves this sort out.
            Spannable spanMoney = new SpannableString(holder.mTvMoney.getText());
            spanMoney.setSpan(new AbsoluteSizeSpan(sp2px(18, mDp.fontScale)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanMoney.setSpan(new AbsoluteSizeSpan(sp2px(30, mDp.fontScale)), 1, holder.mTvMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvMoney.setText(spanMoney);
            holder.mTvTypeName.setText(data.getSortName());
            holder.mrImagefirst.setImageResource(R.mipmap.cp_jing);
            holder.mrImageEnd.setImageResource(R.mipmap.cp_jing_qiche);
            holder.mRlCoupon.setBackgroundResource(CouponVo.isStateCanUse(couponState) ? R.mipmap.cp_jing_bg : R.mipmap.cp_used_bg);
        } else if (sort.equals("exchange")) {    // 兑换
            holder.mTvMoney.setText(data.getSortName());
            holder.mTvMoney.setTop(dip2px(33, mDp.fontScale));
            // With no threshold, the coupon name replaces the "满任意元可以使用" text set above.
            if (data.getEnableAmount().isEmpty()) {
                holder.mTvTypeContent.setText(data.getName());
            }
            holder.mrImagefirst.setImageResource(R.mipmap.cp_dui_word);
            holder.mRlCoupon.setBackgroundResource(CouponVo.isStateCanUse(couponState) ? R.mipmap.cp_dui_bg : R.mipmap.cp_used_bg);
        } else if (sort.equals("exchange-carWash")) {    // 洗车兑换
            holder.mTvMoney.setText(data.getSortName());
            holder.mTvMoney.setTop(dip2px(33, mDp.fontScale));
            holder.mTvTypeContent.setVisibility(View.GONE);
            holder.mTvTypeName.setText(data.getName());
            holder.mrImagefirst.setImageResource(R.mipmap.cp_pu);
            holder.mrImageEnd.setImageResource(R.mipmap.cp_pu_qiche);
            holder.mRlCoupon.setBackgroundResource(CouponVo.isStateCanUse(couponState) ? R.mipmap.cp_pu_bg : R.mipmap.cp_used_bg);
        }

        // Shared styling for sorts whose text is "￥" plus value: the sign is sized at 18 and the
        // rest at 30, scaled by font; with fontScale 2 that is 36 px and 60 px. The top offset is
        // set to 20 dp again.
        if (sort.equals("oilExpense") ||
                sort.equals("serviceExpense") ||
                sort.equals("serviceExpense-carUpkeep")) {
            Spannable spanMoney = new SpannableString(holder.mTvMoney.getText());
            spanMoney.setSpan(new AbsoluteSizeSpan(sp2px(18, mDp.fontScale)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanMoney.setSpan(new AbsoluteSizeSpan(sp2px(30, mDp.fontScale)), 1, holder.mTvMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvMoney.setText(spanMoney);
            holder.mTvMoney.setTop(dip2px(20, mDp.fontScale));
        }

        // Same wiring as the partner row, except that a tap on the store container reports
        // couponClick.
        if (mCouponItemClick != null) {
            holder.mTvTwoCode.setOnClickListener(view -> {
                mCouponItemClick.couponClick(view, position, data);
                holder.swipe_layout.close(true);
            });

            holder.mTvDetail.setOnClickListener(view -> {
                mCouponItemClick.couponDetailClick(view, data.getId());
                holder.swipe_layout.close(true);
            });

            holder.mRlCoupon.setOnClickListener(view -> mCouponItemClick.couponClick(view, position, data));
        }
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list at the moment of the call.
        return mListBeans.size();
    }

    /**
     * 优惠券的ViewHolder
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each id below must exist in item_coupon, because the binding looks up every field as
         * required.
         */
        @BindView(R.id.tv_money)
        TextView mTvMoney;          // 金额
        @BindView(R.id.tv_date)
        TextView mTvDate;           // 日期
        @BindView(R.id.tv_status)
        TextView mTvStatus;         // 状态
        @BindView(R.id.tv_type_name)
        TextView mTvTypeName;       // 类型名称
        @BindView(R.id.tv_type_content)
        TextView mTvTypeContent;    // 类型内容
        @BindView(R.id.tv_detail)
        TextView mTvDetail;         // 明细
        @BindView(R.id.tv_two_code)
        TextView mTvTwoCode;        // 二维码
        @BindView(R.id.store_coupon_l)
        RelativeLayout mRlCoupon;
        @BindView(R.id.swipe_layout)
        SwipeLayout swipe_layout;

        @BindView(R.id.partner_coupon_l)        //合作的优惠券的容器
        FrameLayout partnerCouponL;
        @BindView(R.id.mrc_value_txv)           //券的价值
        TextView mrcValueTxv;
        @BindView(R.id.mrc_condition_txv)       //满足的条件
        TextView mrcConditionTxv;
        @BindView(R.id.img_first)               //第一张大图标
        ImageView mrImagefirst;
        @BindView(R.id.img_end)                 //第二张大图标
        ImageView mrImageEnd;
        @BindView(R.id.mrc_oper_img)            //红框或者灰框图标
        ImageView mrcOperImv;
        @BindView(R.id.img_right_dai)           //券的类型，折扣券或者现金券
        ImageView mrcRightdai;
        @BindView(R.id.mrc_sort_txv)            //券的方案内容
        TextView mrcSortTxv;
        @BindView(R.id.mrc_status_txv)          //券的状态
        TextView mrcStatusTxv;
        @BindView(R.id.partner_name_txv)        //合作者的名称
        TextView partnerNameTxv;
        @BindView(R.id.mrc_validity_txv)        //有效期
        TextView mrcValidityTxv;


        public CouponViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field through the binding class above; the returned Unbinder
            // is not kept.
            ButterKnife.bind(this, itemView);
        }

    }

    // 优惠券点击事件接口
    public interface CouponItemClick {
        /**
         * position is the adapter position captured when the row was bound, and coupon is that
         * row's CouponVo.
         */
        void couponClick(View view, int position, CouponVo coupon);

        /**
         * Receives only the coupon id, not the row position.
         */
        void couponDetailClick(View view, int couponId);
    }

    // 按字体缩放比例将 dp 转成 px
    public static int dip2px(float dpValue, float fontScale) {
        // Scales by the font scale passed in, not by screen density; adding 0.5 before the cast
        // rounds positive results to nearest, so 33 at scale 1.15 gives (int) 38.45 = 38.
        return (int) (dpValue * fontScale + 0.5f);
    }

    // 按字体缩放比例将 sp 转成 px
    public static int sp2px(float spValue, float fontScale) {
        // Same formula as dip2px; 18 at scale 1.0 gives (int) 18.5 = 18.
        return (int) (spValue * fontScale + 0.5f);
    }

}
