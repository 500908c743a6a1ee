/*
 * Shows one oil-price row per HomeBean.OilPriceBean in a RecyclerView: onCreateViewHolder inflates
 * item_banner_oil, the holder's constructor binds its two TextViews, and onBindViewHolder copies
 * the name and price of the bean at the given position into them. The adapter keeps the list it
 * was given rather than a copy, so the caller's later edits appear after a notify call.
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;

public class BannerOilAdapter extends RecyclerView.Adapter<BannerOilAdapter.BannerOilViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<HomeBean.OilPriceBean> mOilPriceBeans;

    public BannerOilAdapter(Context context, List<HomeBean.OilPriceBean> oilPriceBeans) {
        mContext = context;
        mOilPriceBeans = oilPriceBeans;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BannerOilViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        return new BannerOilViewHolder(mLayoutInflater.inflate(R.layout.item_banner_oil, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerOilViewHolder holder, int position) {
        holder.mTvOilPrice.setText(mOilPriceBeans.get(position).getPrice());
        holder.mTvOilType.setText(mOilPriceBeans.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is ever bound from it.
        return mOilPriceBeans == null ? 0 : mOilPriceBeans.size();
    }

    public class BannerOilViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_oil_type)
        TextView mTvOilType;
        @BindView(R.id.tv_oil_price)
        TextView mTvOilPrice;

        public BannerOilViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(BannerOilAdapter.BannerOilViewHolder.this, itemView);
        }
    }

}
