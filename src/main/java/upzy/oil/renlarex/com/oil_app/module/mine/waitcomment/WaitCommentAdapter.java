/*
 * Renders orders awaiting a comment as rows showing time, store name and paid amount. The list is
 * stored by reference and not copied, so its owner changes it and then calls notify, and
 * getItemCount reads its current size. A click callback set through setWaitCommentClick is
 * attached to each row's comment button during binding.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.waitcomment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentBean;

public class WaitCommentAdapter extends RecyclerView.Adapter<WaitCommentAdapter.WaitCommentViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<WaitCommentBean.ListBean> mWaitCommentBeans;
    private WaitCommentClick mWaitCommentClick;


    public WaitCommentAdapter(Context mContext, ArrayList<WaitCommentBean.ListBean> mWaitCommentBeans) {
        this.mContext = mContext;
        this.mWaitCommentBeans = mWaitCommentBeans;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setWaitCommentClick(WaitCommentClick waitCommentClick) {
        mWaitCommentClick = waitCommentClick;
    }

    @Override
    public WaitCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaitCommentViewHolder(mLayoutInflater.inflate(R.layout.item_wait_commnet, parent, false));
    }

    @Override
    public void onBindViewHolder(WaitCommentViewHolder holder, int position) {
        // Adds a label before the time and a label plus currency unit around the paid amount, so a
        // value of 12.5 shows as a labelled 12.5 followed by the unit.
        holder.mTvCommentTime.setText("时间：" + mWaitCommentBeans.get(position).getCreateTime());
        holder.mTvStoreName.setText(mWaitCommentBeans.get(position).getStoreName());
        holder.mTvPayMoney.setText("实付：" + mWaitCommentBeans.get(position).getPaidMoney() + "元");
        // Only the comment button gets a listener, not the whole row. A callback set after a row
        // is bound reaches that row only on its next bind.
        if (mWaitCommentClick != null) {
            holder.mTvWaitComment.setOnClickListener(view -> {
                // Captures the position from this bind; the owner's notifyDataSetChanged rebinds
                // the rows, so the index matches the list again.
                mWaitCommentClick.itemClick(view, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mWaitCommentBeans.size();
    }

    public class WaitCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.tv_comment_time)
        TextView mTvCommentTime;
        @BindView(R.id.tv_pay_money)
        TextView mTvPayMoney;
        @BindView(R.id.tv_wait_comment)
        TextView mTvWaitComment;

        public WaitCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the tapped view and the row index into the shared list.
     */
    public interface WaitCommentClick {
        void itemClick(View view,int postion);
    }
}
