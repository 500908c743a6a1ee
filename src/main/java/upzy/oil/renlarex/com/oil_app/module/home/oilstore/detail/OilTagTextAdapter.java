/*
 * Displays the service tags of an oil station in a RecyclerView, one text view per ListServiceBean
 * showing its name.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;

/**
 * 油站服务标签，每项一个文字标签。
 */
public class OilTagTextAdapter extends RecyclerView.Adapter<OilTagTextAdapter.OilTagViewHolder> {

    /**
     * Held by reference from the constructor. It must not be null, because getItemCount reads its
     * size.
     */
    private ArrayList<OilStoreDetailBean.ListServiceBean> mListServiceBeans;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mLayoutInflater;

    public OilTagTextAdapter(Context context, ArrayList<OilStoreDetailBean.ListServiceBean> listServiceBeans) {
        mListServiceBeans = listServiceBeans;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public OilTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the list without
        // adding the view twice.
        return new OilTagViewHolder(mLayoutInflater.inflate(R.layout.item_oil_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(OilTagViewHolder holder, int position) {
        holder.mTvTag.setText(mListServiceBeans.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mListServiceBeans.size();
    }

    public class OilTagViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTag;

        public OilTagViewHolder(View itemView) {
            super(itemView);
            mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }
}
