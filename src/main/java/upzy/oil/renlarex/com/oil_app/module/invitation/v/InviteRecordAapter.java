/*
 * Adapter for the invitation history list, built on RecyLoadMoreAdapter with one row layout and
 * one footer layout. Each row loads the avatar with Glide and shows the phone, the name and a
 * state label whose background depends on the flag code. The footer holder has loading, error and
 * no-more views. Each convert*View method shows exactly one of them or none, and the base class
 * selects which method applies. The load-more listener from the activity is passed to the base
 * class unchanged.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InviteRecordVo;

public class InviteRecordAapter extends RecyLoadMoreAdapter<InviteRecordAapter.IHRecordVH,ComnFVH, InviteRecordVo> {

    private Activity mContext;

    /**
     * The activity is kept for Glide.with, which ties the image requests to that activity's
     * lifecycle.
     */
    public InviteRecordAapter(Activity mContext,@NonNull OnLoadMoreDataLisnr<InviteRecordVo> onLoadMoreDataLisnr){
        super(R.layout.listitem_invitehistory, R.layout.listv_foot_layout, onLoadMoreDataLisnr);
        this.mContext=mContext;
    }

    @Override
    protected ComnFVH buildFootViewHolder(View footView) {
        return new ComnFVH(footView);
    }
    @Override
    protected void convertLoadingView(ComnFVH footVh) {
        footVh.footLoading.setVisibility(View.VISIBLE);
        footVh.footError.setVisibility(View.GONE);
        footVh.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertErrorView(ComnFVH footVh) {
        footVh.footLoading.setVisibility(View.GONE);
        footVh.footError.setVisibility(View.VISIBLE);
        footVh.footNomore.setVisibility(View.GONE);
    }

    /**
     * The no-more and empty footers share the footNomore view and differ only in the text they
     * set.
     */
    @Override
    protected void convertNoMoreView(ComnFVH footVh) {
        footVh.footLoading.setVisibility(View.GONE);
        footVh.footError.setVisibility(View.GONE);
        footVh.footNomore.setVisibility(View.VISIBLE);
        footVh.footNomore.setText("没有更多历史记录了");
    }

    @Override
    protected void convertEmptyFootView(ComnFVH footVh) {
        footVh.footLoading.setVisibility(View.GONE);
        footVh.footError.setVisibility(View.GONE);
        footVh.footNomore.setVisibility(View.VISIBLE);
        footVh.footNomore.setText("没有历史记录");
    }

    /**
     * The normal footer hides all three views, leaving the footer in place but blank.
     */
    @Override
    protected void convertNormalFootView(ComnFVH footVh) {
        footVh.footLoading.setVisibility(View.GONE);
        footVh.footError.setVisibility(View.GONE);
        footVh.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected IHRecordVH buildViewHolder(View itemView) {
        return new IHRecordVH(itemView);
    }
    @Override
    public void convert(IHRecordVH holder, InviteRecordVo inviteRecordVo, int position) {
        String headUrl = inviteRecordVo.getHeadUrl();
        // thumbnail(0.1f) first shows a tenth-size version. DiskCacheStrategy.RESULT caches the
        // transformed image on disk. The placeholder shows until the load completes.
        Glide.with(mContext).load(headUrl).centerCrop().thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.invite_record_default_icon)
                .into(holder.inviteRecordIcon);
        holder.inviteRecordPhoneTxv.setText(inviteRecordVo.getPhone());
        holder.inviteRecordNameTxv.setText(inviteRecordVo.getUserName());
        holder.inviteRecordStateTxv.setText(inviteRecordVo.getFlagStr());
        // A flag code of 0 selects bg_invite_state_ii; any other value, negatives included,
        // selects bg_invite_state_i.
        int bgID = inviteRecordVo.getFlagCode() == 0 ? R.drawable.bg_invite_state_ii :
                R.drawable.bg_invite_state_i;
        holder.inviteRecordStateTxv.setBackgroundResource(bgID);
    }


    /**
     * Row holder. Its fields are assigned by InviteRecordAapter$IHRecordVH_ViewBinding and stay
     * null until that binding has run on the item view.
     */
    class IHRecordVH extends RecyVH{

        @BindView(R.id.invite_record_icon)          ImageView inviteRecordIcon;
        @BindView(R.id.invite_record_phone_txv)     TextView  inviteRecordPhoneTxv;
        @BindView(R.id.invite_record_name_txv)      TextView  inviteRecordNameTxv;
        @BindView(R.id.invite_record_state_txv)     TextView  inviteRecordStateTxv;

        public IHRecordVH(View itemView) {
            super(itemView);
        }
    }
}
