/*
 * Shows a store's comments as a list. Each item_store_comment row shows the author's round avatar,
 * nickname, time and text, and holds a nested list of that comment's replies. The replies list
 * gets a fresh LinearLayoutManager and a CommentBackAdapter on every bind. Because holders are
 * recycled, a reused row always shows the replies of the comment it is bound to now, not those it
 * showed before.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;

public class OilStoreCommentAdapter extends RecyclerView.Adapter<OilStoreCommentAdapter.CommentHolderView> {

    private Context mContext;
    private ArrayList<StoreCommentBean.ListBean> mListBeans;
    private LayoutInflater mLayoutInflater;

    public OilStoreCommentAdapter(Context context, ArrayList<StoreCommentBean.ListBean> listBeans) {
        this.mContext = context;
        this.mListBeans = listBeans;
        mLayoutInflater = LayoutInflater.from(this.mContext);

    }

    @Override
    public CommentHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolderView(mLayoutInflater.inflate(R.layout.item_store_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolderView holder, int position) {

        // Loads the icon URL into the avatar through the app's Glide helper, which draws it as a
        // circle.
        GlideImageLoader.loadAdapterCircle(mContext, mListBeans.get(position).getIcon(), holder.mIvCarMasterIcon);
        holder.mTvCarMasterName.setText(mListBeans.get(position).getNickName());
        holder.mTvCreateTime.setText(mListBeans.get(position).getCreateTime());
        holder.mTvComment.setText(mListBeans.get(position).getComment());
        // The nested list does not scroll by itself, so scroll gestures go to the outer screen.
        // The reply rows are also treated as not changing the nested list's own size.
        holder.mRecyclerBackComment.setHasFixedSize(true);
        holder.mRecyclerBackComment.setNestedScrollingEnabled(false);
        // Each bind replaces the layout manager and adapter, so no reply state carries over from
        // the comment this recycled holder showed earlier.
        holder.mRecyclerBackComment.setLayoutManager(new LinearLayoutManager(mContext));
        // The comment's reply list is handed over as is, so a comment with no replies must return
        // an empty list rather than null.
        holder.mRecyclerBackComment.setAdapter(new CommentBackAdapter(mContext, mListBeans.get(position).getReplyList()));

    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    public class CommentHolderView extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_car_master_icon)
        ImageView mIvCarMasterIcon;
        @BindView(R.id.tv_car_master_name)
        TextView mTvCarMasterName;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.rl_user_info)
        RelativeLayout mRlUserInfo;
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.recycler_back_comment)
        RecyclerView mRecyclerBackComment;

        public CommentHolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
