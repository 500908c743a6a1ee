/*
 * Shows province names in a selectable recycler list and styles each row as selected or
 * unselected. Taps and long presses go to an optional listener. convert sets the name, then swaps
 * the background drawable and text colour according to the selection flag. Only when a listener
 * has been set does it attach click handlers, which report the holder's position at the time of
 * the click.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecySelcAdapter;

public class ProvinceAdapter extends RecySelcAdapter<ProvinceVH, ProvinceItem> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public ProvinceAdapter(Context context) {
        super(R.layout.item_selc_province_layout, 1);
        this.mContext = context;
    }

    /**
     * Set this before rows are bound, because convert attaches click handlers only while the
     * listener is non-null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(final ProvinceVH holder,ProvinceItem item,int position, boolean isSelected) {
        String provinceName = item.getName();
        holder.text.setText(provinceName);
        holder.text.setBackgroundResource(isSelected ? R.drawable.province_selected : R.drawable.province_unselect);
        // Colours come from the application-wide resources through getResources, not from
        // mContext.
        int textColor = isSelected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorPrimary);
        holder.text.setTextColor(textColor);

        if (mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the click happens rather than captured from
                    // position, so the index stays current after items move.
                    mOnItemClickListener.onClick(v,holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(v,holder.getAdapterPosition());
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
    }

    @Override
    protected ProvinceVH buildViewHolder(View inflate) {
        return new ProvinceVH(inflate);
    }

    /**
     * Resolves resources through the AppContext singleton, so no Context passed to the adapter is
     * needed here.
     */
    private Resources getResources(){
        return AppContext.getInstance().getResources();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

}
