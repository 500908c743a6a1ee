/*
 * Feeds member-type items into a selectable recycler list. Each row shows the item's name and a
 * checkbox that mirrors the selection flag the base selection adapter passes to convert.
 * buildViewHolder supplies the row holder whose views convert fills.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecySelcAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class MemberTypesAdapter extends RecySelcAdapter<MemberTypesAdapter.MemberTypeVH,MemberTypeVo> {


    public MemberTypesAdapter() {
        super(R.layout.listitem_membrtype, 1);
    }


    @Override
    protected MemberTypeVH buildViewHolder(View inflate) {

        return new MemberTypeVH(inflate);
    }

    @Override
    public void convert(MemberTypeVH vh, MemberTypeVo vo, int position, boolean isSelected) {
        vh.memberTypeNameTxv.setText(vo.getName());
        // The checkbox is set on every bind from the adapter's flag, so a recycled row never keeps
        // a stale check.
        vh.isSelcedCbx.setChecked(isSelected);
    }


    /**
     * Its two fields are filled by MemberTypesAdapter$MemberTypeVH_ViewBinding from the ids named
     * here.
     */
    class MemberTypeVH extends RecyVH {
        @BindView(R.id.member_type_name_txv)
        TextView memberTypeNameTxv;
        @BindView(R.id.is_selced_cbx)
        CheckBox isSelcedCbx;

        public MemberTypeVH(View view) {
            super(view);
        }
    }
}
