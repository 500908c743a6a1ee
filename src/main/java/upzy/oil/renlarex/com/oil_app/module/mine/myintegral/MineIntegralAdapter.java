/*
 * Displays the point-change entries of MineIntegralAcitvity in a RecyclerView, one
 * item_mine_integral row per entry. It keeps the list the caller passes in rather than a copy, so
 * the item count and row contents follow whatever the activity adds or clears. After each change
 * the activity calls notifyDataSetChanged to redraw. Each row shows the signed change, the type
 * name and the creation time.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.myintegral;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.MineIntegralBean;

public class MineIntegralAdapter extends RecyclerView.Adapter<MineIntegralAdapter.MineIntegralViewHolder> {

    private Context mContext;

    /**
     * The caller's list instance; this adapter reads it and never changes it.
     */
    private ArrayList<MineIntegralBean.ListBean> mListBeans;

    private LayoutInflater mLayoutInflater;

    public MineIntegralAdapter(Context context, ArrayList<MineIntegralBean.ListBean> listBeans) {
        this.mContext = context;
        this.mListBeans = listBeans;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MineIntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent; the RecyclerView adds it later.
        return new MineIntegralViewHolder(mLayoutInflater.inflate(R.layout.item_mine_integral, parent, false));
    }

    @Override
    public void onBindViewHolder(MineIntegralViewHolder holder, int position) {
        // A positive value gets a leading "+" and zero or a negative prints as is, so 5 shows
        // "+5", -3 shows "-3" and 0 shows "0".
        holder.mTvIntegralChangeNum.setText((mListBeans.get(position).getIntegral() > 0 ? "+" : "") + mListBeans.get(position).getIntegral());
        holder.mTvIntegralType.setText(mListBeans.get(position).getTypeName());
        holder.mTvIntegralTime.setText(mListBeans.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    public class MineIntegralViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_integral_type)
        TextView mTvIntegralType;
        @BindView(R.id.tv_integral_time)
        TextView mTvIntegralTime;
        @BindView(R.id.tv_integral_change_num)
        TextView mTvIntegralChangeNum;

        public MineIntegralViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from this row view through the matching binding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
