/*
 * Shows each past feedback item as a RecyclerView row: avatar, display name, time, message,
 * complaint target and a nested list of replies. The adapter reads the list the fragment passes
 * in, so the fragment changes rows by editing that list and calling notifyDataSetChanged. Each
 * holder binds its views by id once, when it is created. Every bind sets a new reply adapter on
 * the nested list.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.membervoice;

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
import upzy.oil.renlarex.com.oil_app.common.bean.HistoryCommentBean;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail.CommentBackAdapter;

public class HistoryCommentAdapter extends RecyclerView.Adapter<HistoryCommentAdapter.CommentHolderView> {

    private Context mContext;
    /**
     * Shared with HistoryBackFragment; its size is the item count.
     */
    private ArrayList<HistoryCommentBean.ListBean> mListBeans;
    private LayoutInflater mLayoutInflater;

    public HistoryCommentAdapter(Context context, ArrayList<HistoryCommentBean.ListBean> listBeans) {
        this.mContext = context;
        this.mListBeans = listBeans;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CommentHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // but is not added to it here.
        return new CommentHolderView(mLayoutInflater.inflate(R.layout.item_store_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolderView holder, int position) {
        // The avatar is loaded as a circle into the recycled image view.
        GlideImageLoader.loadAdapterCircle(mContext, mListBeans.get(position).getHeadUrl(), holder.mIvCarMasterIcon);
        holder.mTvCarMasterName.setText(mListBeans.get(position).getShowName());
        holder.mTvCreateTime.setText(mListBeans.get(position).getCreateTime());
        holder.mTvComment.setText(mListBeans.get(position).getMessage());
        // Items with no complaint-target name get blank text, so a recycled row never keeps the
        // previous item's target.
        holder.mTvCommentUser.setText(!StrUtil.isEmpty(mListBeans.get(position).getComplainUserName()) ? "投诉对象：" + mListBeans.get(position).getComplainUserName() : "");
        holder.mRecyclerBackComment.setHasFixedSize(true);
        // Nested scrolling is turned off so the reply list moves with the outer list instead of
        // scrolling on its own.
        holder.mRecyclerBackComment.setNestedScrollingEnabled(false);
        holder.mRecyclerBackComment.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and adapter are set on every bind, because a recycled holder may
        // now show a different item's replies.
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
        @BindView(R.id.tv_comment_user)
        TextView mTvCommentUser;
        @BindView(R.id.rl_user_info)
        RelativeLayout mRlUserInfo;
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.recycler_back_comment)
        RecyclerView mRecyclerBackComment;

        public CommentHolderView(View itemView) {
            super(itemView);
            // Binding once here lets onBindViewHolder reuse the views it found.
            ButterKnife.bind(this, itemView);
        }
    }
}
