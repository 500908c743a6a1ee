/*
 * Shows a list of oil stores as RecyclerView rows, each with name, phone, address, a store photo
 * and a nested list of activity texts. The activity and the list are given to the constructor.
 * onCreateViewHolder inflates a row and the holder's ButterKnife binding fills its view fields.
 * onBindViewHolder then copies one OilStoreBean into them and hooks the row and address icon to an
 * optional click listener.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreBean;

public class OilStoreAdapter extends RecyclerView.Adapter<OilStoreAdapter.OilStoreViewHolder>{

    /**
     * The constructor keeps the caller's list object, so the caller's later changes to it show up
     * here once the adapter is notified.
     */
    private ArrayList<OilStoreBean> mOilStoreBeans;
    private LayoutInflater mLayoutInflater;
    public Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * onClick is fired for a tap on the whole row, onTencentMapClick for a tap on the address
     * icon; both receive the adapter position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
        void onTencentMapClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public OilStoreAdapter(Context context, ArrayList<OilStoreBean> oilStoreBeans) {
        this.mContext = context;
        this.mOilStoreBeans = oilStoreBeans;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public OilStoreAdapter.OilStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        return new OilStoreViewHolder(mLayoutInflater.inflate(R.layout.item_oil_store, parent, false));
    }

    @Override
    public void onBindViewHolder(OilStoreAdapter.OilStoreViewHolder holder, int position) {
        holder.mTvOilStoreName.setText(mOilStoreBeans.get(position).getStoreName());
        holder.mTvOilTel.setText(mOilStoreBeans.get(position).getPhone());
        holder.mTvStoreAddress.setText(mOilStoreBeans.get(position).getAddress());
        // Every bind gives the nested list a new layout manager and a new ActiveTextAdapter over
        // this store's activity list, so a recycled row never keeps the previous store's
        // activities.
        holder.mRecyclerView.setHasFixedSize(true);
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the inner list does not scroll on its own and moves with the
        // outer store list.
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        holder.mRecyclerView.setAdapter(new ActiveTextAdapter(mContext, mOilStoreBeans.get(position).getActivityList(), true));
        String url = mOilStoreBeans.get(position).getStorePhotoUrl();
        // Glide shows oil_icon_default while loading and if the load fails, loads a tenth-size
        // thumbnail first, caches on disk, and fades in over 500 ms.
        Glide.with(mContext)
                .load(url)
                .fitCenter()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.oil_icon_default)
                .placeholder(R.mipmap.oil_icon_default)
                .crossFade(500)
                .into(holder.mIvOilIcon);
        // Listeners are only attached if one was set before this row was bound; rows bound earlier
        // get them on their next bind. Each lambda captures the position passed to this bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onClick(v, position));
            holder.mIvAddress.setOnClickListener(v -> mOnItemClickListener.onTencentMapClick(v, position));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor.
        return mOilStoreBeans.size();
    }

    public class OilStoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_oil_icon) ImageView mIvOilIcon;
        @BindView(R.id.tv_oil_store_name) TextView mTvOilStoreName;
        @BindView(R.id.tv_oil_tel) TextView mTvOilTel;
        @BindView(R.id.recycler_active) RecyclerView mRecyclerView;
        @BindView(R.id.tv_store_address) TextView mTvStoreAddress;
        @BindView(R.id.iv_address) ImageView mIvAddress;
        public OilStoreViewHolder(View itemView) {
            super(itemView);
            // Sets the six annotated fields through the holder's view binding; they must exist
            // before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
