/*
 * Shows a list of title and value pairs. The base adapter is given the row layout and builds one
 * ExpdtVH per row view, and convert writes each item's title and value into that holder's two text
 * views.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.module.bean.KVItemVo;

public class ExpdtDetlAdapter extends RecyBaseAdapter<ExpdtDetlAdapter.ExpdtVH, KVItemVo> {

    public ExpdtDetlAdapter() {
        super(R.layout.item_expenditure_detail);
    }

    @Override
    protected ExpdtVH buildViewHolder(View holderView) {
        return new ExpdtVH(holderView);
    }

    @Override
    public void convert(ExpdtVH holder, KVItemVo item, int position) {
        holder.expdtTitleTxv.setText(item.getTitle());
        holder.expdtValueTxv.setText(item.getValue());
    }

    /**
     * Its two fields are filled from the row view by the matching binding class, and convert reads
     * them directly.
     */
    class ExpdtVH extends RecyVH {
        @BindView(R.id.expdt_title_txv)
        TextView expdtTitleTxv;
        @BindView(R.id.expdt_value_txv)
        TextView expdtValueTxv;

        public ExpdtVH(View holderView) {
            super(holderView);
        }
    }
}
