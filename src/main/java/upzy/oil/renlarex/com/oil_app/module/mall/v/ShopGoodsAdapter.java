/*
 * Shows point-priced shop goods in a load-more list. The constructor hands the item layout, the
 * footer layout and the data listener to RecyLoadMoreAdapter, and the build methods wrap inflated
 * views in the row and footer holders. convert fills one goods row from an ExchangeVo, and the
 * five footer hooks choose which footer view shows for each load state. Tapping a row's exchange
 * button passes that row's goods id to the ExchangeClickLisnr given at construction.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.v;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideRoundTransform;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.mall.vo.ExchangeVo;

/**
 * 每个条目的数据集合为：ExchangeVo
 */
public class ShopGoodsAdapter extends RecyLoadMoreAdapter<ShopGoodsAdapter.ShopGoodVH, ShopGoodsAdapter.ShopGoodFVH, ExchangeVo> {

    private Context mContext;
    /**
     * Optional callback for exchange taps. convert checks it for null before each use.
     */
    private ExchangeClickLisnr exchangeClickLisnr;

    public ShopGoodsAdapter(Context context, @NonNull OnLoadMoreDataLisnr<ExchangeVo> dataLisnr, ExchangeClickLisnr oilCkLisnr) {
        super(R.layout.goods_item_layout, R.layout.listv_foot_layout, dataLisnr);
        exchangeClickLisnr = oilCkLisnr;
        mContext = context;
    }

    /**
     * 创建尾部ViewHolder
     */
    @Override
    protected ShopGoodFVH buildFootViewHolder(View footView) {
        return new ShopGoodFVH(footView);
    }

    /**
     * 加载更多的页面ULoding
     */
    @Override
    protected void convertLoadingView(ShopGoodFVH footVH) {
        // Each footer hook sets the visibility of all three footer views, so whatever an earlier
        // state showed is hidden again.
        footVH.footLoading.setVisibility(View.VISIBLE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.GONE);
    }

    /**
     * 上拉加载更多，点击重试
     */
    @Override
    protected void convertErrorView(ShopGoodFVH footVH) {
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.VISIBLE);
        footVH.footNomore.setVisibility(View.GONE);
    }

    /**
     * 没有更多
     */
    @Override
    protected void convertNoMoreView(ShopGoodFVH footVH) {
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.VISIBLE);
        // The no-more message is written here each time this state is shown, because
        // convertEmptyFootView writes different text into the same view.
        footVH.footNomore.setText("没有更多商品了");
    }

    /**
     * 还木有数据，没有实现上拉加载
     */
    @Override
    protected void convertEmptyFootView(ShopGoodFVH footVH) {
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.GONE);
        // This text is set while footNomore stays hidden, so it appears only if a later hook makes
        // the view visible, and convertNoMoreView overwrites it first.
        footVH.footNomore.setText("该门店还没有商品");
    }

    /**
     * 空闲状态
     */
    @Override
    protected void convertNormalFootView(ShopGoodFVH footVH) {
        footVH.footLoading.setVisibility(View.GONE);
        footVH.footError.setVisibility(View.GONE);
        footVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    public void convert(ShopGoodVH holder, ExchangeVo dataBean, int position) {
        holder.goodsTitleTxv.setText(dataBean.getName());
        holder.goodsExchangeNumTxv.setText(String.valueOf(dataBean.getHasExchangedAmount()));
        // The goods id is stored on the button as its tag. The listener reads it back from the
        // clicked view, so it acts on the id of the row last bound to this button.
        holder.itemExchangeBtn.setTag(dataBean.getIntegralGoodsId());
        holder.itemExchangeBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                // String.valueOf turns the tag into text, so a numeric id such as 1024 reaches the
                // callback as "1024".
                String integralGId = String.valueOf(v.getTag());
                if (exchangeClickLisnr != null) {
                    // The callback runs before the "reserve" event is recorded. With no listener,
                    // neither happens.
                    exchangeClickLisnr.whenExchange(integralGId);
                    AppContext.setMixpanel("reserve");
                }
            }
        });
        String photoUrl = dataBean.getPhotoUrl();
        // Glide first shows a thumbnail at a tenth of full size, then the centre-cropped image
        // with GlideRoundTransform applied using the argument 4. The placeholder fills the view
        // while loading, and RESULT keeps the transformed image in the disk cache.
        Glide.with(mContext).load(photoUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.default_good_icon)
                .transform(new GlideRoundTransform(mContext, 4))
                .into(holder.goodsIcon);
        String surplusAmount = String.valueOf(dataBean.getIntegralPrice());
        // The point price gets the suffix 分, so an integral price of 200 is shown as 200分.
        String priceJF = surplusAmount + "分";
        holder.integralPriceTxv.setText(priceJF);
    }

    @Override
    protected ShopGoodVH buildViewHolder(View convertView) {
        return new ShopGoodVH(convertView);
    }

    /**
     * 商品列表模块xml
     */
    class ShopGoodVH extends RecyVH {
        /**
         * ShopGoodsAdapter$ShopGoodVH_ViewBinding assigns these fields from the same ids. They
         * must stay non-private because that class is a separate top-level class in this package.
         */
        @BindView(R.id.goods_icon)
        ImageView goodsIcon;
        @BindView(R.id.goods_title_txv)
        TextView goodsTitleTxv;
        @BindView(R.id.goods_exchange_num_txv)
        TextView goodsExchangeNumTxv;
        @BindView(R.id.item_exchange_btn)
        Button itemExchangeBtn;
        @BindView(R.id.integral_price)
        TextView integralPriceTxv;

        public ShopGoodVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Footer holder. The footLoading, footError and footNomore views that the footer hooks use
     * come from ComnFVH.
     */
    class ShopGoodFVH extends ComnFVH {

        public ShopGoodFVH(View itemView) {
            super(itemView);
        }
    }


    /**
     * Receives the integral goods id of the tapped row as a string.
     */
    public interface ExchangeClickLisnr {

        void whenExchange(String integralGoodsId);
    }

}
