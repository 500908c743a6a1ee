/*
 * Supplies a fixed list of plate prefix characters to a RecyclerView, one text row each, and
 * reports clicks by position. The same static array backs getList, getItemCount and binding, so a
 * clicked position indexes the array directly.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.car;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import upzy.oil.renlarex.com.oil_app.R;

/**
 * 车牌省份简称（车牌首字）选择列表，点击一项回调其位置，位置对应 getList() 的下标。
 */
public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {

    /**
     * Holds 31 entries. In InsertCarActivity's 6-column grid they fill five full rows, plus a
     * sixth row with a single item.
     */
    private static final String[] HEADERS = {
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽",
            "贵", "粤", "青", "藏", "川", "宁", "琼"};

    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public HeaderAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public String[] getList() {
        // Returns the array itself, not a copy, so writing into the result would change what every
        // adapter shows.
        return HEADERS;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_car_header, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        holder.mTvHeader.setText(HEADERS[position]);
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time, not captured at bind time, so it stays the
                // current index into HEADERS.
                mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return HEADERS.length;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView mTvHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            mTvHeader = (TextView) itemView.findViewById(R.id.tv_car_header);
        }
    }
}
