/*
 * Shows the members who joined a group buy, one row per JoinMemberBean, with name and phone. The
 * constructor hands the row layout to RecyBaseAdapter. buildViewHolder wraps each row in an
 * HBMemberVH whose fields the generated binding fills, and convert copies the two strings into
 * them.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.JoinMemberBean;

/**
 * 个人参团 adapter
 */
public class HBJoinMemberAdapter extends RecyBaseAdapter<HBJoinMemberAdapter.HBMemberVH, JoinMemberBean> {

    public HBJoinMemberAdapter() {
        super(R.layout.listitem_hbt_member);
    }

    @Override
    protected HBMemberVH buildViewHolder(View itemView) {
        return new HBMemberVH(itemView);
    }

    @Override
    public void convert(HBMemberVH holder, JoinMemberBean item, int position) {

        // Both values are set as given; a null name or phone shows as empty text.
        holder.memberNameTxv.setText(item.getMemberName());
        holder.memberPhoneTxv.setText(item.getPhone());
    }

    //--------------------------------------------- ViewHolder
    public class HBMemberVH extends RecyVH {

        @BindView(R.id.member_name_txv)
        TextView memberNameTxv;
        @BindView(R.id.member_phone_txv)
        TextView memberPhoneTxv;

        public HBMemberVH(View itemView) {
            super(itemView);
        }
    }
}
