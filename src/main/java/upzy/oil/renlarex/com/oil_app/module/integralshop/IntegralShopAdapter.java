/*
 * Lists point-exchange orders in a RecyclerView, one row per ExchangeBean, showing photo, goods
 * name, store, price in points and quantity. The order status picks the button text, the button
 * background and the time line. Taps and long presses are forwarded to an optional
 * IntegralShopClick: a tap on an "enabled" order asks for its pickup code, and a long press on any
 * order not "disabled" asks to cancel. The list given to the constructor is kept, not copied, so
 * the caller's later changes show up after notifying the adapter.
 */
package upzy.oil.renlarex.com.oil_app.module.integralshop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.ExchangeBean;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;

public class IntegralShopAdapter extends RecyclerView.Adapter<IntegralShopAdapter.IntegralShopViewHolder> {
    /**
     * The caller's own list; getItemCount and every bind read it directly.
     */
    private ArrayList<ExchangeBean> mExchangeBeans;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Listeners are attached during binding, so rows bound before this call keep no click handlers
     * until they are bound again.
     */
    public void setIntegralShopClick(IntegralShopClick mIntegralShopClick) {
        this.mIntegralShopClick = mIntegralShopClick;
    }

    // UI点击事件接口
    private IntegralShopClick mIntegralShopClick;

    public IntegralShopAdapter(Context mContext, ArrayList<ExchangeBean> mExchangeBeans) {
        this.mExchangeBeans = mExchangeBeans;
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public IntegralShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralShopViewHolder(mLayoutInflater.inflate(R.layout.item_integral_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(IntegralShopViewHolder holder, int position) {
        GlideImageLoader.loadAdapterRadius(mContext, mExchangeBeans.get(position).getGoodsPhotoUrl(), holder.mIvShopIcon, 3);//  图片
        holder.mTvShopName.setText(mExchangeBeans.get(position).getGoodsName() );//商品名字
        holder.mTvShopContent.setText(mExchangeBeans.get(position).getStoreName() );// 门店名称
        // The price gets the "分" suffix, so 200 becomes "200分". Visibility is reset here because
        // holders are recycled and the "exchanged" branch hides this view.
        holder.mTvIntegralPrice.setText(mExchangeBeans.get(position).getIntegralPrice()+"分");// 价格
        holder.mTvIntegralPrice.setVisibility(View.VISIBLE);
        holder.mTvShopContent1.setText("兑换数量："+mExchangeBeans.get(position).getAmount());// 数量


        // Each branch sets the button text, the background and the time line, so a recycled row
        // keeps nothing from its old status. Any status other than these three is drawn like
        // "enabled". For example, "exchanged" shows "已取", hides the price and shows the exchange
        // date.
        if (mExchangeBeans.get(position).getStatus().equals("enabled")){
            holder.mTvEnter.setText("取件码");
            // The date and the day-part name are joined with no separator between them.
            holder.mTvTime.setText("预计取货时间："+mExchangeBeans.get(position).getReservePickupDate()+mExchangeBeans.get(position).getReservePickupDayPartName());// 预计取货时间
            holder.mTvEnter.setBackgroundResource(R.mipmap.integral_shop_pay);// 取货码
        }else if (mExchangeBeans.get(position).getStatus().equals("disabled")){
            holder.mTvEnter.setText("已取消");
            holder.mTvEnter.setBackgroundResource(R.drawable.gray_button);
            holder.mTvTime.setText("预计取货时间："+mExchangeBeans.get(position).getReservePickupDate()+mExchangeBeans.get(position).getReservePickupDayPartName());// 预计取货时间
            // 已取消
        }else if (mExchangeBeans.get(position).getStatus().equals("exchanged")){
            holder.mTvEnter.setText("已取");
            holder.mTvIntegralPrice.setVisibility(View.GONE);
            holder.mTvEnter.setBackgroundResource(R.mipmap.yellow_button);
            holder.mTvTime.setText("取货时间："+mExchangeBeans.get(position).getExchangeDate());
        }else {
            holder.mTvEnter.setText("取件码");
            holder.mTvTime.setText("预计取货时间："+mExchangeBeans.get(position).getReservePickupDate()+mExchangeBeans.get(position).getReservePickupDayPartName());// 预计取货时间
            holder.mTvEnter.setBackgroundResource(R.mipmap.integral_shop_pay);// 取货码
        }

        if (mIntegralShopClick != null) {
            // The status is read again at click time, so only "enabled" orders reach
            // tvButtonCodeClick. Every other status does nothing on a tap.
            holder.mTvEnter.setOnClickListener(v -> {
                // 短按点击
                if (mExchangeBeans.get(position).getStatus().equals("enabled")){
                    mIntegralShopClick.tvButtonCodeClick(v, position);
                }else if (mExchangeBeans.get(position).getStatus().equals("disabled")) {
                    // 已取消
                }

            });
            // Every status except "disabled", "exchanged" included, reaches the cancel callback.
            // Returning false in both cases leaves the long press unconsumed.
            holder.itemView.setOnLongClickListener((View.OnLongClickListener) v -> {
                // 长按点击
                if (mExchangeBeans.get(position).getStatus().equals("disabled")){
                    // 已取消

                    return false;
                }
                mIntegralShopClick.tvButtonCancelClick(v, position);
                return false;
            });
        } else {
            // Shown on each bind while no click listener has been set.
            ToastUtils.showShort("kong");
        }
    }

    @Override
    public int getItemCount() {
        return mExchangeBeans.size();
    }

    public class IntegralShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_shop_icon)
        ImageView mIvShopIcon;
        @BindView(R.id.tv_shop_name)
        TextView mTvShopName;
        @BindView(R.id.tv_shop_content)
        TextView mTvShopContent;
        @BindView(R.id.tv_shop_content1)
        TextView mTvShopContent1; // 数量
        @BindView(R.id.tv_enter)
        Button mTvEnter;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_integral_price)
        TextView mTvIntegralPrice;


        public IntegralShopViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated
            // IntegralShopAdapter$IntegralShopViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Both callbacks receive the clicked view and the row position captured when the row was
     * bound.
     */
    public interface IntegralShopClick {
        void tvButtonCancelClick(View v, int position);
        void tvButtonCodeClick(View v, int position);
    }
}
