/*
 * Shows each car's plate number in a row with edit and delete icons, reading straight from the
 * list passed in by the caller. Clicks go to a MineCarItemClick listener together with the row's
 * position, and the caller looks up the car in its own list. The adapter never copies or changes
 * that list, so its owner must call notifyDataSetChanged after editing it.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.car;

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
import upzy.oil.renlarex.com.oil_app.common.bean.MineCarBean;

public class MineCarAdapter extends RecyclerView.Adapter<MineCarAdapter.CarViewHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Shares the caller's list, assigned without copying; getItemCount and onBindViewHolder read
     * it on every call.
     */
    private ArrayList<MineCarBean> mMineCarBeans;


    public void setMineCarItemClick(MineCarItemClick mineCarItemClick) {
        mMineCarItemClick = mineCarItemClick;
    }

    /**
     * Receives row icon taps; when it is null, the icons get no click handlers.
     */
    private MineCarItemClick mMineCarItemClick;

    public interface MineCarItemClick {
        void deleteClick(View view, int position);

        void editClick(View view, int position);
    }

    public MineCarAdapter(Context context, ArrayList<MineCarBean> mineCarBeans) {

        mMineCarBeans = mineCarBeans;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Passing false for attachToRoot lets the parent supply layout params, while RecyclerView
        // adds the row itself.
        return new CarViewHolder(mLayoutInflater.inflate(R.layout.item_mine_car, parent, false));
    }

    @Override
    public void onBindViewHolder(CarViewHolder holder, int position) {

        holder.mTvCarCode.setText(mMineCarBeans.get(position).getPlateNumber());
        // The listener must be set before rows are bound, or their icons stay without handlers
        // until they bind again.
        if (mMineCarItemClick != null) {
            // Each lambda keeps the position the row was bound with; a rebind after
            // notifyDataSetChanged sets new ones.
            holder.mIvCarInfoLess.setOnClickListener(view -> mMineCarItemClick.deleteClick(view, position));
            holder.mIvCarInfoUpdate.setOnClickListener(view -> mMineCarItemClick.editClick(view, position));
        }

    }


    @Override
    public int getItemCount() {

        // Sizes the list from the shared list on each call, so the count follows whatever the
        // owner last put in it.
        return mMineCarBeans.size();
    }


    public class CarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_car_code)
        TextView mTvCarCode;
        @BindView(R.id.iv_car_info_update)
        ImageView mIvCarInfoUpdate;
        @BindView(R.id.iv_car_info_less)
        ImageView mIvCarInfoLess;


        public CarViewHolder(View itemView) {
            super(itemView);
            // Fills the three fields through MineCarAdapter$CarViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
