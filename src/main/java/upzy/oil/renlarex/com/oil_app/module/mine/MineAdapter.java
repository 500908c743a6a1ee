/*
 * Feeds a fixed list of menu rows to a RecyclerView. Titles come from a string-array resource and
 * icons from a parallel array of image ids, and the constructor loads both once. Each bound row
 * shows the title and icon at its position and hides the divider on the last row. Clicks go to an
 * optional listener along with the row's current adapter position.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import upzy.oil.renlarex.com.oil_app.R;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.MineViewHolder> {
    private Context mContext;
    /**
     * 默认图片
     */
    private int[] mImages;
    /**
     * 默认标题
     */
    private String[] mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public MineAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        setDate();
    }

    /**
     * Position i reads both mList[i] and mImages[i]. The string array and the icon array must
     * therefore keep the same order, and mImages needs at least as many entries as mList, because
     * getItemCount follows mList.
     */
    private void setDate() {
        mList = mContext.getResources().getStringArray(R.array.mine_list_arrays);
        mImages = new int[]{R.mipmap.mine_record1, R.mipmap.mine_hugsbuy, R.mipmap.mine_coupon, R.mipmap.mine_car,R.mipmap.h_home_page_integral,R.mipmap.mine_exchange,R.mipmap.mine_transfer, R.mipmap.mine_vip,R.mipmap.mine_we,R.mipmap.mine_invite, R.mipmap.mine_share};
    }


    @Override
    public MineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MineViewHolder mineViewHolder = new MineViewHolder(mLayoutInflater.inflate(R.layout.item_mine, parent, false));
        return mineViewHolder;
    }

    @Override
    public void onBindViewHolder(MineViewHolder holder, int position) {
        holder.textView.setText(mList[position]);
        holder.imageView.setImageResource(mImages[position]);
        // With 11 titles, position 10 is the last row and its divider is hidden. The else branch
        // sets VISIBLE again because a recycled holder may still carry GONE from an earlier last
        // row.
        if (position==mList.length-1){
            holder.mView.setVisibility(View.GONE);
        } else {
            holder.mView.setVisibility(View.VISIBLE);
        }
        // The listener is read at bind time, so a row bound before setOnItemClickLitener is called
        // has no click handler until it is bound again. getAdapterPosition is read at click time,
        // so a row that has moved reports its current place.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return mList.length;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public class MineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView textView;
        @BindView(R.id.iv_title)
        ImageView imageView;
        @BindView(R.id.view_line)
        View mView;
        @BindView(R.id.iv_point)
        ImageView ivPoint;

        public MineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
