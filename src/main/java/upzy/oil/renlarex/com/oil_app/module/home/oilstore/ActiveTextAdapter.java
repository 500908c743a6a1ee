/*
 * Shows OilStoreBean activity entries, one row each, with the name as a tag followed by a
 * full-width colon and the content beside it or under it. ActiveTextViewHolder binds its views
 * through Butter Knife, and onCreateViewHolder inflates item_active_text. onBindViewHolder styles
 * each row according to mIsDetail. In detail mode the tag and content sit side by side and the
 * content is capped at two lines; otherwise they stack in bold black text, and the content may be
 * hidden.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreBean;

public class ActiveTextAdapter extends RecyclerView.Adapter<ActiveTextAdapter.ActiveTextViewHolder> {
    /**
     * The list is stored by reference, not copied, so changes to the caller's list appear only
     * after the adapter is notified.
     */
    private List<OilStoreBean.ActivityListBean> mActivityListBeans;
    private LayoutInflater mLayoutInflater;
    public Context mContext;
    /**
     * Set once at construction, so every row of one adapter goes through the same branch of
     * onBindViewHolder.
     */
    private boolean mIsDetail;

    public ActiveTextAdapter(Context context, List<OilStoreBean.ActivityListBean> activityListBeans, boolean isDetail) {
        mContext = context;
        mIsDetail = isDetail;
        mActivityListBeans = activityListBeans;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public class ActiveTextViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_active)
        LinearLayout mLlActive;

        public ActiveTextViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the @BindView fields before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public ActiveTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params of the row apply.
        return new ActiveTextViewHolder(mLayoutInflater.inflate(R.layout.item_active_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ActiveTextViewHolder holder, int position) {
        holder.mLlActive.setOrientation(LinearLayout.HORIZONTAL);
        holder.mTvContent.setText(mActivityListBeans.get(position).getContent());
        // getName() is followed by a full-width colon, so a name X shows as "X：".
        holder.mTvTag.setText(mActivityListBeans.get(position).getName()+"：");
        if (!mIsDetail){
            holder.mTvTag.setTextColor(mContext.getResources().getColor(R.color.text_black));
            holder.mTvTag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.mTvContent.setTextColor(mContext.getResources().getColor(R.color.text_black));
            holder.mLlActive.setOrientation(LinearLayout.VERTICAL);
            // In the stacked layout the first row shows only its tag unless its content is set
            // (e.g. 暂无). Later rows hide their content when it is the literal "GONE", and
            // getContent() must be non-null there or equals throws.
            if (position==0 && mActivityListBeans.get(position).getContent().isEmpty()){
                // Visibility is set on every path of this branch because a recycled holder keeps
                // the visibility from the last row it showed.
                holder.mTvContent.setVisibility(View.GONE);
            }else if (mActivityListBeans.get(position).getContent().equals("GONE")){
                holder.mTvContent.setVisibility(View.GONE);
            }else {
                holder.mTvContent.setVisibility(View.VISIBLE);
            }
        }else {
            holder.mLlActive.setOrientation(LinearLayout.HORIZONTAL);
            // Detail rows are never hidden; long content is cut to two lines instead.
            holder.mTvContent.setMaxLines(2);
        }
    }



    @Override
    public int getItemCount() {
        // mActivityListBeans must be non-null; its size is the number of rows.
        return mActivityListBeans.size();
    }
}
