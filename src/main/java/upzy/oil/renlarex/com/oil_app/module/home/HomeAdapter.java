/*
 * Shows a list of adverts in a RecyclerView, each row with a picture loaded through Glide and an
 * introduction text. The adapter keeps a reference to the caller's list, so rows follow later
 * changes to that list once the adapter is notified. Row clicks go to the one listener set through
 * setOnHomeItemClick.
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;
import upzy.oil.renlarex.com.oil_app.module.bean.advert.AdvertBean;

/**
 * 首页活动列表（旧首页）：图片和介绍，点击回调给出行位置。
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    /**
     * Receives the clicked row view and its adapter position; the position indexes the list given
     * to the constructor.
     */
    public interface OnHomeItemClick {
        void onClick(View itemView, int position);
    }

    private Context mContext;
    private ArrayList<AdvertBean> mListBeans;
    private OnHomeItemClick mOnHomeItemClick;

    public HomeAdapter(Context context, ArrayList<AdvertBean> listBeans) {
        mContext = context;
        mListBeans = listBeans;
    }

    public void setOnHomeItemClick(OnHomeItemClick onHomeItemClick) {
        mOnHomeItemClick = onHomeItemClick;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listitem_advert, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        GlideImageLoader.load(mContext, mListBeans.get(position).getPhotoUrl(), holder.mIvActiveImgTitle);
        holder.mTvImgTitle.setText(mListBeans.get(position).getIntroduce());
        // A new listener is set on every bind, replacing the one left from the view's previous
        // row.
        holder.itemView.setOnClickListener(v -> {
            if (mOnHomeItemClick != null) {
                // The position is read at click time rather than captured from onBindViewHolder,
                // so the index stays correct after items above are inserted or removed. It can be
                // RecyclerView.NO_POSITION while the row is being removed.
                mOnHomeItemClick.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvActiveImgTitle;
        TextView mTvImgTitle;

        public HomeViewHolder(View itemView) {
            super(itemView);
            mIvActiveImgTitle = (ImageView) itemView.findViewById(R.id.iv_active_img_title);
            mTvImgTitle = (TextView) itemView.findViewById(R.id.tv_img_title);
        }
    }
}
