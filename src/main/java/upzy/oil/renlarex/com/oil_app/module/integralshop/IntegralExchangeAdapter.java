/*
 * Feeds a RecyclerView with exchange records. Each row inflates item_exchange, and
 * onBindViewHolder fills it from the ExchangeBean at that position. The record's status string
 * decides the button label, the button background and which views are visible. Clicks go through
 * IntegralShopClick: tapping the button reports enabled records, and a long press reports any
 * record that is not disabled. The listener is read at bind time, so it must be set before rows
 * are bound.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.ExchangeBean;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideRoundTransform;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;

public class IntegralExchangeAdapter extends RecyclerView.Adapter<IntegralExchangeAdapter.IntegralShopViewHolder> {
    /**
     * This is the caller's list held directly, not a copy; getItemCount reads its size live, so
     * the caller has to notify the adapter after changing it.
     */
    private ArrayList<ExchangeBean> mExchangeBeans;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Read on every bind; rows bound while it is null get no click listeners.
     */
    private IntegralShopClick mIntegralShopClick;

    public void setIntegralShopClick(IntegralShopClick integralShopClick) {
        mIntegralShopClick = integralShopClick;
    }

    public IntegralExchangeAdapter(Context context, ArrayList<ExchangeBean> integralShopBeans) {
        mExchangeBeans = integralShopBeans;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public IntegralShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself; the parent only
        // supplies layout params.
        return new IntegralShopViewHolder(mLayoutInflater.inflate(R.layout.item_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(final IntegralShopViewHolder holder, final int position) {
        // Visibility is reset first because holders are recycled. A row last shown as "exchanged"
        // would otherwise keep its hidden button and its visible stamp.
        holder.imgHasExchange.setVisibility(View.GONE);
        holder.mTvEnter.setVisibility(View.VISIBLE);
        holder.mTvIntegralPrice.setVisibility(View.VISIBLE);
        // The 0.1 thumbnail shows a tenth-size version first. RESULT caches the transformed image
        // on disk, and GlideRoundTransform is applied with argument 4.
        Glide.with(mContext)
                .load(mExchangeBeans.get(position).getGoodsPhotoUrl())
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.default_good_icon)
                .transform(new GlideRoundTransform(mContext, 4))
                .into(holder.mIvShopIcon);
        holder.mTvShopName.setText(mExchangeBeans.get(position).getGoodsName());
        holder.mTvShopContent.setText(mExchangeBeans.get(position).getStoreName());
        // The price gets a "分" suffix, so a price of 200 shows as "200分".
        holder.mTvIntegralPrice.setText(mExchangeBeans.get(position).getIntegralPrice()+"分");
        holder.mTvShopContent1.setText("兑换数量："+mExchangeBeans.get(position).getAmount());
        // getStatus must return a non-null value, because equals is called on it. "enabled" shows
        // the pickup-code label with the reserved date followed by the day-part name.
        if (mExchangeBeans.get(position).getStatus().equals("enabled")){
            holder.mTvEnter.setText("取件码");
            holder.mTvTime.setText("预计取货时间："+
                    mExchangeBeans.get(position).getReservePickupDate()+
                    mExchangeBeans.get(position).getReservePickupDayPartName());
            holder.mTvEnter.setBackgroundResource(R.mipmap.integral_shop_pay);
        }else if (mExchangeBeans.get(position).getStatus().equals("disabled")){
            holder.mTvEnter.setText("已取消");
            holder.mTvEnter.setBackgroundResource(R.drawable.gray_button);
            holder.mTvTime.setText("预计取货时间："+
                    mExchangeBeans.get(position).getReservePickupDate()+
                    mExchangeBeans.get(position).getReservePickupDayPartName());
        }else if (mExchangeBeans.get(position).getStatus().equals("exchanged")){
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift; only the stamp and the exchange date are shown.
            holder.mTvEnter.setVisibility(View.INVISIBLE);
            holder.imgHasExchange.setVisibility(View.VISIBLE);
            holder.mTvIntegralPrice.setVisibility(View.GONE);
            holder.mTvEnter.setBackgroundResource(R.mipmap.yellow_button);
            holder.mTvTime.setText("取货时间："+
                    mExchangeBeans.get(position).getExchangeDate());
        }else {
            // Any unrecognised status falls back to the pickup-code label. The time text is
            // cleared so a recycled holder does not keep the previous row's date.
            holder.mTvEnter.setText("取件码");
            holder.mTvTime.setText("");
            holder.mTvEnter.setBackgroundResource(R.mipmap.integral_shop_pay);
        }
        if (mIntegralShopClick != null) {
            // Uses the position captured at this bind. Only an "enabled" record is forwarded as a
            // pickup-code tap; taps on any other status do nothing.
            holder.mTvEnter.setOnClickListener(view -> {
                if (mExchangeBeans.get(position).getStatus().equals("enabled")){
                    mIntegralShopClick.tvButtonCodeClick(view, position);
                }else if (mExchangeBeans.get(position).getStatus().equals("disabled")){
                }
            });
            //长按事件
            holder.itemView.setOnLongClickListener(view -> {
                // A long press forwards a cancel request for every status except "disabled". Both
                // paths return false, so the long press is not reported as consumed.
                if (mExchangeBeans.get(position).getStatus().equals("disabled")){
                    return false;
                }
                mIntegralShopClick.tvButtonCancelClick(view,position);
                return false;
            });

        } else {
            // Without a listener, binding only shows a short toast and attaches nothing.
            ToastUtils.showShort("kong");
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return mExchangeBeans.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the companion binding class,
     * so they stay non-private for that class to assign.
     */
    public class IntegralShopViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_shop_icon)
        ImageView mIvShopIcon;
        @BindView(R.id.tv_shop_name)
        TextView mTvShopName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_shop_content)
        TextView mTvShopContent;
        @BindView(R.id.tv_shop_content1)
        TextView mTvShopContent1;
        @BindView(R.id.tv_enter)
        Button mTvEnter;
        @BindView(R.id.tv_integral_price)
        TextView mTvIntegralPrice;
        @BindView(R.id.img_has_exchange)
        ImageView imgHasExchange;

        public IntegralShopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Callbacks for row actions. The position passed is the adapter position captured when the row
     * was last bound.
     */
    public interface IntegralShopClick {

        /**
         * 取件码
         *
         * @param view     view
         * @param position 下标
         */
        void tvButtonCodeClick(View view, int position);

        /**
         * 取消
         *
         * @param view     view
         * @param position 下标
         */
        void tvButtonCancelClick(View view, int position);
    }
}
