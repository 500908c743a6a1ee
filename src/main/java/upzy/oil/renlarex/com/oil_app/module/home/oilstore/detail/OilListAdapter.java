/*
 * Lists a store's oil guns, one item_oil_list row per entry, showing each gun's oil type and
 * price. Rows read the list passed to the constructor by position, and its size sets the row
 * count.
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

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;

public class OilListAdapter extends RecyclerView.Adapter<OilListAdapter.OilListViewHolder> {

    private Context mContext;
    private ArrayList<OilStoreDetailBean.OilGunListBean> mOilGunListBeans;
    private LayoutInflater mLayoutInflater;

    public OilListAdapter(Context context, ArrayList<OilStoreDetailBean.OilGunListBean> oilGunListBeans) {
        this.mContext = context;
        this.mOilGunListBeans = oilGunListBeans;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public OilListAdapter.OilListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot is required, because RecyclerView attaches the row
        // itself.
        return new OilListAdapter.OilListViewHolder(
                mLayoutInflater.inflate(R.layout.item_oil_list, parent, false));
    }

    @Override
    public void onBindViewHolder(OilListAdapter.OilListViewHolder holder, int position) {

        // The price is shown in its string form followed by the unit 元/升 (yuan per litre), with no
        // rounding; a price of 6.5 shows as "6.5元/升".
        holder.mTvOilPrice.setText(mOilGunListBeans.get(position).getPrice() + "元/升");
        holder.mTvOilType.setText(mOilGunListBeans.get(position).getOilTypeName());
    }

    @Override
    public int getItemCount() {
        // Null is not allowed here, while an empty list simply gives no rows.
        return mOilGunListBeans.size();
    }

    public class OilListViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_oil_type)
        TextView mTvOilType;
        @BindView(R.id.tv_oil_price)
        TextView mTvOilPrice;


        public OilListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
