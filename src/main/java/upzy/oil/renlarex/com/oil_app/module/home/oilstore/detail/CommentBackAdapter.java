/*
 * Shows the replies under one store comment as a list, one item_back_comment row per reply. Each
 * holder binds its two text views when it is built, so onBindViewHolder can fill them from the
 * reply at the given position. The adapter keeps the list reference it was given rather than a
 * copy, so the owner's later changes to that list are read on the next bind.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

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
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;

public class CommentBackAdapter extends RecyclerView.Adapter<CommentBackAdapter.CommentBackViewHolder> {

    private Context mContext;
    private List<StoreCommentBean.ListBean.ReplyListBean> mReplyListBeans;
    private LayoutInflater mLayoutInflater;

    public CommentBackAdapter(Context context, List<StoreCommentBean.ListBean.ReplyListBean> replyListBeans) {
        this.mContext = context;
        this.mReplyListBeans = replyListBeans;
        mLayoutInflater = LayoutInflater.from(this.mContext);

    }

    @Override
    public CommentBackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot is required here, because RecyclerView adds the row
        // itself; parent only supplies the layout params.
        return new CommentBackViewHolder(mLayoutInflater.inflate(R.layout.item_back_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentBackViewHolder holder, int position) {

        // The replier's name and the message are joined by a full-width colon: a reply "ok" from
        // "A" shows as "A：ok".
        holder.mTvComment.setText(mReplyListBeans.get(position).getReplyUserName() + "：" + mReplyListBeans.get(position).getMessage());
        holder.mTvCreateTime.setText(mReplyListBeans.get(position).getCreateTime());

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, while a null list throws here, so callers must always
        // pass a list.
        return mReplyListBeans.size();
    }

    public class CommentBackViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;

        public CommentBackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
