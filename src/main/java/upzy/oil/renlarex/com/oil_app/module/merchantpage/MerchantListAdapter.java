/*
 * Lists merchants in a load-more list built on RecyLoadMoreAdapter. The constructor supplies the
 * row layout, the footer layout and the data listener, the two build methods wrap inflated views,
 * and convert fills one row from a MerchantBean. The footer uses the plain ComnFVH, and the five
 * footer hooks set the visibility of its loading, error and no-more views for each state. Merchant
 * photos go through refreshIcon, which falls back to a local banner image when there is no URL.
 */
package upzy.oil.renlarex.com.oil_app.module.merchantpage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlarex.common.widgets.ui.RoundImageView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantBean;

public class MerchantListAdapter extends RecyLoadMoreAdapter<MerchantListAdapter.MerchantVH, ComnFVH, MerchantBean> {

    /**
     * Context used only for the Glide image loads in refreshIcon.
     */
    private Context mContext;

    public MerchantListAdapter(@NonNull Context context, @NonNull OnLoadMoreDataLisnr<MerchantBean> dataLisnr) {
        super(R.layout.listitem_merchant, R.layout.listv_foot_layout, dataLisnr);
        mContext = context;
    }

    @Override
    protected ComnFVH buildFootViewHolder(View footView) {
        return new ComnFVH(footView);
    }

    @Override
    protected void convertLoadingView(ComnFVH footVH) {
        // While the next page is fetched, only the loading indicator is visible.
        footVH.footLoading.setVisibility(View.VISIBLE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertErrorView(ComnFVH footVH) {
        // The error state shows only the error view.
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.VISIBLE);
        footVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertNoMoreView(ComnFVH footVH) {
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.VISIBLE);
        // This is the only hook here that writes the no-more text, so it is set every time the
        // view is shown.
        footVH.footNomore.setText("没有更多数据了");
    }

    @Override
    protected void convertEmptyFootView(ComnFVH footVH) {
        // The empty and normal states both hide all three footer views, so the footer shows no
        // content.
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertNormalFootView(ComnFVH footVH) {
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected MerchantVH buildViewHolder(View convertView) {
        return new MerchantVH(convertView);
    }

    @Override
    public void convert(MerchantVH holder, MerchantBean dataBean, int position) {
        refreshIcon(dataBean.getThumbnailPhotoUrl(), holder.merchantIcon);
        // Status 2 shows the shutdown badge and any other status hides it. Setting both branches
        // keeps a badge from an earlier bind from staying on screen.
        holder.shutdownIcon.setVisibility(dataBean.getStatus() == 2 ? View.VISIBLE : View.GONE);
        holder.merchantNameTxv.setText(dataBean.getName());
        holder.merchantPercapitaTxv.setText(dataBean.getPercapita());
        holder.merchantIntroduceTxv.setText(dataBean.getIntroduce());
        holder.merchantDistanceTxv.setText(dataBean.getDistance());
        String coupons = dataBean.getCoupons();
        // The coupons row is hidden when StrUtil.isEmpty reports the string as empty. The text is
        // set either way.
        holder.merchantCouponsLl.setVisibility(StrUtil.isEmpty(coupons) ? View.GONE : View.VISIBLE);
        holder.merchantCouponsTxv.setText(coupons);
    }

    /**
     * Loads photoUrl into targetImg, or the local banner_bg image when the URL is empty, so a row
     * always gets some image.
     */
    private void refreshIcon(String photoUrl, ImageView targetImg) {
        if (StrUtil.isEmpty(photoUrl)) {
            Glide.with(mContext).load(R.mipmap.banner_bg)
                    .fitCenter()
                    .thumbnail(0.1f)
                    .crossFade(500)
                    .into(targetImg);
            // Returning here keeps the remote load below from running with an empty URL.
            return;
        }
        // DiskCacheStrategy.ALL caches both the downloaded source and the resized result.
        // banner_bg stands in while loading and after a failed load, and the image fades in over
        // 500 ms after a thumbnail at a tenth of full size.
        Glide.with(mContext).load(photoUrl)
                .fitCenter()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.banner_bg)
                .placeholder(R.mipmap.banner_bg)
                .crossFade(500)
                .into(targetImg);
    }

    /**
     * 商户列表条目
     */
    public class MerchantVH extends RecyVH {
        /**
         * MerchantListAdapter$MerchantVH_ViewBinding assigns these package-visible fields. Each
         * annotation's id must match the id used in that class's lookup.
         */
        @BindView(R.id.merchant_icon)
        RoundImageView merchantIcon;
        @BindView(R.id.shutdown_icon)
        ImageView shutdownIcon;
        @BindView(R.id.merchant_name_txv)
        TextView merchantNameTxv;
        @BindView(R.id.merchant_percapita_txv)
        TextView merchantPercapitaTxv;
        @BindView(R.id.merchant_introduce_txv)
        TextView merchantIntroduceTxv;
        @BindView(R.id.merchant_distance_txv)
        TextView merchantDistanceTxv;
        @BindView(R.id.merchant_introduce_ll)
        LinearLayout merchantIntroduceLl;
        @BindView(R.id.merchant_coupons_txv)
        TextView merchantCouponsTxv;
        @BindView(R.id.merchant_coupons_ll)
        LinearLayout merchantCouponsLl;

        public MerchantVH(View itemView) {
            super(itemView);
        }
    }
}
