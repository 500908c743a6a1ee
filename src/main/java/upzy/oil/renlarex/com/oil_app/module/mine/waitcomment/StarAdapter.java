/*
 * Draws a row of stars from a shared SparseBooleanArray and passes each tap to a listener. The
 * adapter only reads the array, so a tap changes nothing on screen until the array's owner updates
 * it and asks for a rebind.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.waitcomment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import upzy.oil.renlarex.com.oil_app.R;

/**
 * 一行评价星级：state 的每一项一颗星，true 为点亮（selectedRes），false 为灰色
 */
public class StarAdapter extends RecyclerView.Adapter<StarAdapter.StarViewHolder> {

    private LayoutInflater mLayoutInflater;
    private int selectedRes;
    /**
     * Stored by reference, so changes the caller makes show at the next bind.
     */
    private SparseBooleanArray state;
    private OnStarClick mOnStarClick;

    public StarAdapter(Context context, int selectedRes, SparseBooleanArray state) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.selectedRes = selectedRes;
        this.state = state;
    }

    public void setOnStarClick(OnStarClick onStarClick) {
        mOnStarClick = onStarClick;
    }

    @Override
    public StarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StarViewHolder(mLayoutInflater.inflate(R.layout.item_star, parent, false));
    }

    @Override
    public void onBindViewHolder(final StarViewHolder holder, int position) {
        // Looks the star up by a key equal to its position, while getItemCount counts entries, so
        // the keys must run from 0 to size minus 1. A missing key reads false; for example, keys
        // 0..4 with 0..2 true give three lit stars and two gray ones.
        holder.mIvStar.setImageResource(state.get(position) ? selectedRes : R.mipmap.star_gray);
        holder.mIvStar.setOnClickListener(v -> {
            if (mOnStarClick != null) {
                // Reads the position at click time rather than bind time, so it stays right after
                // items move.
                mOnStarClick.itemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return state.size();
    }

    class StarViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvStar;

        StarViewHolder(View itemView) {
            super(itemView);
            mIvStar = itemView.findViewById(R.id.iv_star);
        }
    }

    public interface OnStarClick {
        void itemClick(View view, int position);
    }
}
