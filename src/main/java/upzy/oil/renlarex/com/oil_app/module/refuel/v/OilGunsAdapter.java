/*
 * Lists oil guns in rows built from one layout, showing each gun's name, its oil type with the
 * price per litre, and an icon that marks whether the row is selected. The selection state itself
 * comes from RecySelcAdapter through the isSelc flag passed to convert().
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.v;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecySelcAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.OilGunBean;

public class OilGunsAdapter extends RecySelcAdapter<OilGunsAdapter.OilGunVH, OilGunBean> {

    public OilGunsAdapter() {
        super(R.layout.item_selc_oilgun_layout, 1);
    }

    @Override
    protected OilGunVH buildViewHolder(View view) {
        return new OilGunVH(view);
    }

    @Override
    public void convert(OilGunVH helper, OilGunBean item, int position, boolean isSelc) {
        // isSelc, supplied by the base adapter, picks between the selected and unselected icon.
        helper.itemOilgunCbx.setImageResource(isSelc ? R.mipmap.selced_icon : R.mipmap.unselc_icon);
        helper.itemOilgunName.setText(item.getName());
        // For a type named "A" at price 7.5, this builds "( A--7.5元/1L )"; a null name or price
        // appears as "null".
        String util = "( " + item.getOilTypeName() + "--" + item.getPrice() + "元/1L )";
        helper.itemOilGunTypeName.setText(util);
    }

    /**
     * The fields below stay non-private because OilGunsAdapter$OilGunVH_ViewBinding assigns them
     * directly.
     */
    class OilGunVH extends RecyVH {

        @BindView(R.id.item_oilgun_cbx)
        ImageView itemOilgunCbx;
        @BindView(R.id.item_oilgun_name)
        TextView itemOilgunName;
        @BindView(R.id.item_oilgun_typeName)
        TextView itemOilGunTypeName;

        public OilGunVH(View view) {
            super(view);
        }
    }
}
