/*
 * Shows a paged list of goods that can be added to the order, each with a photo, name, price,
 * stock and a quantity stepper. The base load-more adapter asks this class to build row and footer
 * holders and to fill them. The footer shows one of loading, error, no-more or store-empty. Each
 * stepper change writes the new count into the item and reports only the money delta through
 * ChangeGoodsNumLinsnr, so the listener keeps a running total. getOtherPayAmount and
 * getOtherBuyGoods read the same counts back for checkout.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.v;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideRoundTransform;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.QuantityView;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;

/**
 * 加购 商品 适配器
 */

public class AddGoodsAdapter extends RecyLoadMoreAdapter<AddGoodsAdapter.AddGoodVH, AddGoodsAdapter.AddGoodFVH, ShopGoodVo> {

    /**
     * Used for image loading; it is held for as long as the adapter lives.
     */
    private Context mContext;
    /**
     * Receives the price change of every quantity edit.
     */
    private ChangeGoodsNumLinsnr changeGoodsNumLinsnr;


    public AddGoodsAdapter(Context context, int layoutID, @NonNull OnLoadMoreDataLisnr<ShopGoodVo> onLoadMoreDataLisnr, ChangeGoodsNumLinsnr changeGoodsNumLinsnr) {
        // The row and footer layouts are fixed here, whatever layout id is passed in.
        super(R.layout.item_addgood_layout, R.layout.listv_foot_layout, onLoadMoreDataLisnr);
        this.mContext = context;
        this.changeGoodsNumLinsnr  = changeGoodsNumLinsnr;
    }

    @Override
    protected AddGoodFVH buildFootViewHolder(View view) {
        return new AddGoodFVH(view);
    }

    @Override
    protected void convertLoadingView(AddGoodFVH addGoodFVH) {
        // Every footer state sets all three footer views, so a recycled footer never keeps a view
        // from an earlier state.
        addGoodFVH.footLoading.setVisibility(View.VISIBLE);
        addGoodFVH.footError.setVisibility(View.GONE);
        addGoodFVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertErrorView(AddGoodFVH addGoodFVH) {
        addGoodFVH.footLoading.setVisibility(View.GONE);
        addGoodFVH.footError.setVisibility(View.VISIBLE);
        addGoodFVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertNoMoreView(AddGoodFVH addGoodFVH) {
        addGoodFVH.footLoading.setVisibility(View.GONE);
        addGoodFVH.footError.setVisibility(View.GONE);
        addGoodFVH.footNomore.setVisibility(View.VISIBLE);
        addGoodFVH.footNomore.setText("没有更多商品了");
    }

    @Override
    protected void convertEmptyFootView(AddGoodFVH addGoodFVH) {
        addGoodFVH.footLoading.setVisibility(View.GONE);
        addGoodFVH.footError.setVisibility(View.GONE);
        addGoodFVH.footNomore.setVisibility(View.VISIBLE);
        // Used when the list is empty, so the footer tells the user the store has no goods.
        addGoodFVH.footNomore.setText("该门店还没有商品");
    }

    @Override
    protected void convertNormalFootView(AddGoodFVH addGoodFVH) {
        addGoodFVH.footLoading.setVisibility(View.GONE);
        addGoodFVH.footError.setVisibility(View.GONE);
        addGoodFVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected AddGoodVH buildViewHolder(View itemView) {
        return new AddGoodVH(itemView);
    }

    /**
     * Fills one row and wires its stepper to the item at this position.
     */
    @Override
    public void convert(AddGoodVH addGoodVH, final ShopGoodVo data, final int position) {
        String iconUrl = data.getPhoto();
        Glide.with(mContext)
                .load(iconUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.default_good_icon)
                .transform(new GlideRoundTransform(mContext, 4))
                .into(addGoodVH.goodIcon);

        addGoodVH.goodNameTxv.setText(data.getName());
        String price = "￥" + data.getPrice();
        addGoodVH.goodPriceTxv.setText(price);
        addGoodVH.goodStock.setText(data.getStock());

        // A stock that is not an integer leaves the stepper's limit as it was, including any limit
        // left over from a recycled row.
        try {
            int max = Integer.parseInt(data.getStock());
            addGoodVH.quantityViewDefault.setMaxQuantity(max);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The position is kept on the view and read back when the quantity changes, so the
        // listener acts on the row's current item.
        addGoodVH.quantityViewDefault.setTag(position);
        addGoodVH.quantityViewDefault.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int quantity, boolean fromUser, View view) {
                int index = (int) view.getTag();
                ShopGoodVo goodsBean = getItem(index);
                int lastCount = goodsBean.getCount();
                // The change is priced as a delta. With a stored count of 2, a new quantity of 5
                // and a converted price of 3.5, changed is 3 and changeAccount is 10.5. Going back
                // down to 2 gives -10.5.
                int changed = quantity - lastCount;
                double changeAccount = changed * ArithUtil.convertMoney(goodsBean.getPrice());
                // The count is stored before the listener is told, so a total read from
                // getOtherPayAmount inside the callback already includes this change.
                goodsBean.setCount(quantity);
                changeGoodsNumLinsnr.whenGoodsNumChange(changeAccount);
            }

            @Override
            public void onLimitReached() {

            }
        });
    }


    class AddGoodFVH extends ComnFVH {

        public AddGoodFVH(View itemView) {
            super(itemView);
        }
    }

    class AddGoodVH extends RecyVH {

        @BindView(R.id.good_icon)
        ImageView goodIcon;
        @BindView(R.id.good_name_txv)
        TextView goodNameTxv;
        @BindView(R.id.good_price_txv)
        TextView goodPriceTxv;
        @BindView(R.id.good_stock)
        TextView goodStock;
        @BindView(R.id.quantity_view_default)
        QuantityView quantityViewDefault;

        public AddGoodVH(View itemView) {
            super(itemView);
        }
    }


    /**
     * 计算 并返回加购商品需要支付的费用
     */
    public double getOtherPayAmount() {
        // Sums price times count over all loaded items; items with a count of 0 add nothing, and
        // an empty list gives 0.
        double account = 0d;
        for (ShopGoodVo item : mData) {
            account += ArithUtil.convertMoney(item.getPrice()) * item.getCount();
        }
        return account;
    }

    /**
     * 获取加购商品信息
     */
    public List<ShopGoodVo> getOtherBuyGoods() {
        // Keeps only items with a positive count, in list order.
        List<ShopGoodVo> result = new ArrayList<>();
        for (ShopGoodVo item : mData) {
            if (item.getCount() > 0) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The value passed is a signed change in cost, not a total.
     */
    public interface ChangeGoodsNumLinsnr {
        void whenGoodsNumChange(double changeAccount);
    }
}
