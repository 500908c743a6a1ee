/*
 * Compact coupon list for the reward screen: each row shows a coupon's trimmed name and its amount
 * followed by 张. At most six rows are reported to the RecyclerView. RecyBaseAdapter holds the data
 * and drives row binding; this class supplies the holder, the row content and the count cap.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.RewardCouponVo;

/**
 * 激励金界面专用的 ，优惠券简易显示 */
public class RewaredCouponsAdapter extends RecyBaseAdapter<RewaredCouponsAdapter.ItemVH,RewardCouponVo>{

    private Activity mContext;

    public RewaredCouponsAdapter(@NonNull Activity mContext) {
        super(R.layout.listitem_rewardcoupon);
        this.mContext=mContext;
    }

    // Only the first six coupons are shown
    @Override
    public int getItemCount() {
        // Example: with 9 coupons stored it returns 6, and with 4 stored it returns 4. Items after
        // the sixth stay in the data but are never bound.
        int mItemCount = super.getItemCount();
        if (mItemCount>6){
            mItemCount=6;
        }
        return mItemCount;
    }

    @Override
    protected ItemVH buildViewHolder(View itemView) {
        return new ItemVH(itemView);
    }

    @Override
    public void convert(ItemVH holder, RewardCouponVo rewardCouponVo, int position) {
        // getName must not return null, because trim would throw a NullPointerException.
        holder.mainTxv.setText(rewardCouponVo.getName().trim());
        rewardCouponVo.getSort();
        int couponAmount = rewardCouponVo.getCouponAmount();
        // The amount is an int, so 3 is shown as 3张.
        holder.subTxv.setText(couponAmount+"张");
    }


    class ItemVH extends RecyVH{
        @BindView(R.id.main_txv)
        TextView mainTxv;
        @BindView(R.id.sub_txv)
        TextView subTxv;

        public ItemVH(View itemView) {
            super(itemView);
        }
    }
}
