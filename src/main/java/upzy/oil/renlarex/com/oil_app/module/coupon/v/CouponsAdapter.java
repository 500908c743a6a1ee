/*
 * Renders the coupon list with a load-more footer and keeps track of a single selected coupon.
 * convert fills each row from a CouponVo and styles it by oil catalog, and the footer hooks show a
 * loading, error or no-more state. The selection is stored as both an id and the CouponVo.
 * initData restores it from an id after a page load, toggleSelcItem flips it on a tap, and
 * getSelcVo exposes it to CouponsActivity.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.v;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;

public class CouponsAdapter extends RecyLoadMoreAdapter<CouponsAdapter.CouponVH, ComnFVH, CouponVo> {

    private Context mContext;

    /**
     * -1 means nothing is selected; each row compares its own id with this value to pick its tick
     * icon.
     */
    private int selcedCouponId = -1;
    /**
     * Kept in step with selcedCouponId by toggleSelcItem and initData; getSelcVo returns it for
     * the result intent.
     */
    private CouponVo selcVo = null;

    public CouponsAdapter(@NonNull Context context,
                          @NonNull RecyLoadMoreAdapter.OnLoadMoreDataLisnr<CouponVo> lisnr) {
        // Passes the row layout first and the footer layout second; the listener is called back
        // when more data is needed.
        super(R.layout.item_coupon_layout, R.layout.listv_foot_layout, lisnr);
        mContext = context;
        multiClickHelper.setEnable(false);
    }

    @Override
    protected ComnFVH buildFootViewHolder(View view) {
        return new ComnFVH(view);
    }

    @Override
    protected void convertLoadingView(ComnFVH holder) {
        // Each footer state shows one of the three footer views and hides the other two;
        // convertNormalFootView hides all three.
        holder.footLoading.setVisibility(View.VISIBLE);
        holder.footError.setVisibility(View.GONE);
        holder.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertErrorView(ComnFVH holder) {
        holder.footLoading.setVisibility(View.GONE);
        holder.footError.setVisibility(View.VISIBLE);
        holder.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertNoMoreView(ComnFVH holder) {
        holder.footLoading.setVisibility(View.GONE);
        holder.footError.setVisibility(View.GONE);
        holder.footNomore.setVisibility(View.VISIBLE);
        holder.footNomore.setText("没有更多优惠券了");
    }

    @Override
    protected void convertEmptyFootView(ComnFVH holder) {
        holder.footLoading.setVisibility(View.GONE);
        holder.footError.setVisibility(View.GONE);
        holder.footNomore.setVisibility(View.VISIBLE);
        holder.footNomore.setText("没有可用的优惠券");
    }

    @Override
    protected void convertNormalFootView(ComnFVH holder) {
        holder.footLoading.setVisibility(View.GONE);
        holder.footError.setVisibility(View.GONE);
        holder.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected CouponVH buildViewHolder(View view) {
        return new CouponVH(view);
    }

    @Override
    public void convert(CouponVH holder, CouponVo couponVo, int position) {
        holder.denominationValue.setText(String.valueOf(couponVo.getValue()));
        holder.couponSubtypeName.setText(couponVo.getApplyTypeName());

        // An enable amount of 100 gives "满100元可以使用".
        final String useConditionTxt = "满" + couponVo.getEnableAmount() + "元可以使用";
        holder.useCondition.setText(useConditionTxt);

        holder.validityTxv.setText(couponVo.getValidityPeriod());

        // Any status other than "unused", including null, is shown as used.
        holder.useStateTxv.setText("unused".equals(couponVo.getStatus()) ? "未使用" : "已使用");

        if (!StrUtil.isEmpty(couponVo.getOilCatalogName())) {

            holder.catalogNameTxv.setVisibility(View.VISIBLE);

            // The first character of the catalog name picks the icon and the background. "汽" and
            // "柴" each have their own pair, and anything else uses the cp_tong pair. Rows are
            // recycled, so every branch sets both the image and the background.
            String firstText = couponVo.getOilCatalogName().substring(0, 1);
            if ("汽".equals(firstText)) {
                holder.catalogNameTxv.setImageResource(R.mipmap.cp_qi);
                holder.couponItemLl.setBackgroundResource(R.mipmap.cp_qi_bg);
            } else if ("柴".equals(firstText)) {
                holder.catalogNameTxv.setImageResource(R.mipmap.cp_chai_word);
                holder.couponItemLl.setBackgroundResource(R.mipmap.cp_chai_bg);
            } else {
                holder.catalogNameTxv.setImageResource(R.mipmap.cp_tong);
                holder.couponItemLl.setBackgroundResource(R.mipmap.cp_tong_bg);
            }

        } else {
            holder.catalogNameTxv.setVisibility(View.GONE);
            // The layout's own background, as a row that was never styled shows.
            holder.couponItemLl.setBackgroundResource(R.mipmap.cp_tong_bg);
        }

        // Set on every bind, so a recycled row never keeps a stale tick.
        if (couponVo.getId() == selcedCouponId) {
            holder.isSelcIcon.setImageResource(R.mipmap.selced_g_icon);
        } else {
            holder.isSelcIcon.setImageResource(R.mipmap.unselc_icon);
        }
    }

    @Override
    public void initData(int totalCount, List<CouponVo> datas, boolean refresh) {
        // Passing -1 leaves the current selection as it is.
        initData(totalCount, datas, -1, refresh);
    }

    public void initData(int totalCount, List<CouponVo> datas, int selcCouponId, boolean refresh) {
        super.initData(totalCount, datas, refresh);

        // An id of 0 or less leaves selcedCouponId and selcVo unchanged, so a refresh with no id
        // keeps whatever was selected. With id 7 and a page that contains coupon 7, selcVo becomes
        // that item.
        if (selcCouponId <= 0) return;
        selcedCouponId = selcCouponId;

        if (datas == null || datas.isEmpty()) return;
        for (CouponVo vo : datas) {
            if (vo.getId() == selcedCouponId) {
                selcVo = vo;
                break;
            }
        }
    }

    public void toggleSelcItem(int position, boolean notify) {
        // Negative positions, and positions for which getItem returns null, are ignored.
        if (position < 0) return;

        CouponVo vo = getItem(position);
        if (vo == null) return;

        // Tapping the selected coupon clears the selection, and tapping any other replaces it, so
        // at most one coupon is ever selected.
        boolean isSelc = (vo.getId() == selcedCouponId);
        if (isSelc) {
            //取消选择
            selcedCouponId = -1;
            selcVo = null;
        } else {
            selcedCouponId = vo.getId();
            selcVo = vo;
        }

        // notifyDataSetChanged rebinds every row, so both the old tick icon and the new one
        // update.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public CouponVo getSelcVo() {
        return selcVo;
    }

    /**
     * Its fields are filled by CouponsAdapter$CouponVH_ViewBinding from the row's root view.
     */
    class CouponVH extends RecyVH {

        @BindView(R.id.coupon_item_ll)
        View couponItemLl;
        @BindView(R.id.denomination_unit)
        TextView denominationUnit;
        @BindView(R.id.denomination_value)
        TextView denominationValue;
        @BindView(R.id.coupon_subtype_name)
        TextView couponSubtypeName;
        @BindView(R.id.use_condition)
        TextView useCondition;
        @BindView(R.id.validity_txv)
        TextView validityTxv;
        @BindView(R.id.use_state_txv)
        TextView useStateTxv;
        @BindView(R.id.img_first)
        ImageView catalogNameTxv;
        @BindView(R.id.is_selc_icon)
        ImageView isSelcIcon;

        public CouponVH(View root) {
            super(root);
        }
    }

}
