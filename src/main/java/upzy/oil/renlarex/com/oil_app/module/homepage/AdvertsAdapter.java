/*
 * Supplies advert rows to a list with a load-more footer. The base class gets the row layout, the
 * footer layout and the more-data listener. It creates holders through buildViewHolder and
 * buildFootViewHolder, then fills them through convert and the convert*View methods. The loading,
 * error and no-more states each show only their own footer view. The empty and normal footers hide
 * all three views.
 */
package upzy.oil.renlarex.com.oil_app.module.homepage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;
import upzy.oil.renlarex.com.oil_app.module.bean.advert.AdvertBean;

public class AdvertsAdapter extends RecyLoadMoreAdapter<AdvertsAdapter.AdvertVH, ComnFVH, AdvertBean> {

    /**
     * Kept only so that convert can pass a context to the Glide image loader.
     */
    private Context mContext;

    public AdvertsAdapter(@NonNull Context context, @NonNull OnLoadMoreDataLisnr<AdvertBean> loadMoreDataLisnr) {
        // The row layout must contain iv_active_img_title and tv_img_title, because AdvertVH's
        // bindings look up those ids.
        super(R.layout.listitem_advert, R.layout.listv_foot_layout, loadMoreDataLisnr);
        this.mContext=context;
    }

    @Override
    protected AdvertVH buildViewHolder(View view) {
        return new AdvertVH(view);
    }

    @Override
    public void convert(AdvertVH advertVH, AdvertBean advertBean, int i) {
        GlideImageLoader.load(mContext,advertBean.getPhotoUrl(),advertVH.ivActiveImgTitle);
        advertVH.tvImgTitle.setText(advertBean.getIntroduce());
    }

    @Override
    protected ComnFVH buildFootViewHolder(View view) {
        return new ComnFVH(view);
    }

    @Override
    protected void convertLoadingView(ComnFVH footViewHolder) {
        footViewHolder.footLoading.setVisibility(View.VISIBLE);
        footViewHolder.footError.setVisibility(View.GONE);
        footViewHolder.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertErrorView(ComnFVH footViewHolder) {
        footViewHolder.footLoading.setVisibility(View.GONE);
        footViewHolder.footError.setVisibility(View.VISIBLE);
        footViewHolder.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertNoMoreView(ComnFVH footViewHolder) {
        footViewHolder.footLoading.setVisibility(View.GONE);
        footViewHolder.footError.setVisibility(View.GONE);
        footViewHolder.footNomore.setVisibility(View.VISIBLE);
        // The label is set again each time this state is shown; the text is a fixed Chinese
        // message saying there is no more data.
        footViewHolder.footNomore.setText("没有更多数据了");
    }

    @Override
    protected void convertEmptyFootView(ComnFVH footViewHolder) {
        // The empty and normal footers currently look the same, with all three footer views
        // hidden.
        footViewHolder.footLoading.setVisibility(View.GONE);
        footViewHolder.footError.setVisibility(View.GONE);
        footViewHolder.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertNormalFootView(ComnFVH footViewHolder) {
        footViewHolder.footLoading.setVisibility(View.GONE);
        footViewHolder.footError.setVisibility(View.GONE);
        footViewHolder.footNomore.setVisibility(View.GONE);
    }

    public class AdvertVH extends RecyVH {

        @BindView(R.id.iv_active_img_title)
        ImageView ivActiveImgTitle;
        @BindView(R.id.tv_img_title)
        TextView tvImgTitle;

        public AdvertVH(View view) {
            super(view);
        }
    }
}
