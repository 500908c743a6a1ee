/*
 * Renders a paged list of nearby stores, with a footer that shows loading, error, no-more, empty
 * or normal states. The load-more base adapter calls the matching footer method and hands each
 * StoreDataVo to convert. convert fills in the name, phone, address, photo, star rating, distance
 * and the day's activities. A missing phone or address gets placeholder text, and the activity
 * block is hidden when a store has none.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.ComnFVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideRoundTransform;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreActivityVo;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreDataVo;

public class StoreListVAdapter extends RecyLoadMoreAdapter<StoreListVAdapter.StoreVH,ComnFVH,StoreDataVo>{
    /**
     * An Activity is kept so Glide.with ties image loads to this activity's lifecycle; it also
     * supplies colour resources.
     */
    private Activity mContext;
    public StoreListVAdapter(@NonNull Activity context,@NonNull OnLoadMoreDataLisnr<StoreDataVo> dataLisnr) {
        super(R.layout.item_storeinfo_ii_layout, R.layout.listv_foot_layout, dataLisnr);
        mContext = context;
    }

    @Override
    protected ComnFVH buildFootViewHolder(View footView) {
        return new ComnFVH(footView);
    }

    /**
     * Each footer method sets all three footer views, so a reused footer never keeps a view from
     * the previous mode.
     */
    @Override
    protected void convertLoadingView(ComnFVH ComnFVH) {
        ComnFVH.footLoading.setVisibility(View.VISIBLE);
        ComnFVH.footError.setVisibility(View.GONE);
        ComnFVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertErrorView(ComnFVH ComnFVH) {
        ComnFVH.footLoading.setVisibility(View.GONE);
        ComnFVH.footError.setVisibility(View.VISIBLE);
        ComnFVH.footNomore.setVisibility(View.GONE);
    }

    @Override
    protected void convertNoMoreView(ComnFVH ComnFVH) {
        ComnFVH.footLoading.setVisibility(View.GONE);
        ComnFVH.footError.setVisibility(View.GONE);
        ComnFVH.footNomore.setVisibility(View.VISIBLE);
        ComnFVH.footNomore.setText("没有更多数据了");
    }

    /**
     * Reuses the no-more view with a different message for a list with no stores, so its text must
     * be set here as well.
     */
    @Override
    protected void convertEmptyFootView(ComnFVH ComnFVH) {
        ComnFVH.footLoading.setVisibility(View.GONE);
        ComnFVH.footError.setVisibility(View.GONE);
        ComnFVH.footNomore.setVisibility(View.VISIBLE);
        ComnFVH.footNomore.setText("附近没有门店");
    }

    @Override
    protected void convertNormalFootView(ComnFVH ComnFVH) {
        ComnFVH.footLoading.setVisibility(View.GONE);
        ComnFVH.footError.setVisibility(View.GONE);
        ComnFVH.footNomore.setVisibility(View.GONE);
    }



    @Override
    protected StoreVH buildViewHolder(View itemView) {
        return new StoreVH(itemView);
    }

    @Override
    public void convert(StoreVH holder, StoreDataVo data, int position) {

        holder.storeNameTxv.setText(data.getStoreName());
        String storeTel = data.getPhone();
        // An empty phone shows a placeholder in the standard text colour, while a real number uses
        // the primary colour. Both branches set the colour so a recycled row does not keep the
        // other one.
        if (StrUtil.isEmpty(storeTel)){
            holder.storeTelTxv.setText("暂无电话");
            holder.storeTelTxv.setTextColor(mContext.getResources().getColor(R.color.standardTextColor));
        }else{
            holder.storeTelTxv.setText(storeTel);
            holder.storeTelTxv.setTextColor(mContext.getResources().getColor(R.color.primary));
        }

        // Falls back to placeholder text when the address is empty.
        String address = StrUtil.isEmpty(data.getAddress())?"暂无地址":data.getAddress();
        holder.storeAddressTxv.setText(address);

        String url = data.getStorePhotoUrl();
        // Loads the store photo with a thumbnail at a tenth of full size first and shows a
        // placeholder meanwhile. The transformed result is cached on disk, and GlideRoundTransform
        // is given 4 to round the corners.
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.mipmap.default_good_icon)
                .transform(new GlideRoundTransform(mContext,4))
                .into(holder.storeIconImg);

        // The rating stays 0 when getOverallMerit is not a plain integer. For example "4.5", "" or
        // null make parseInt throw, which leaves 0 and shows five grey stars.
        int starLev = 0;
        try{
            starLev = Integer.parseInt(data.getOverallMerit());

        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        showStarIcon(starLev,holder);
        // Distance is shown exactly as the data object formats it.
        holder.distanceTxv.setText(data.getDistance());
        List<StoreActivityVo> activeList = data.getActivityList();
        if (activeList != null && !activeList.isEmpty()){
            // The header is coloured with an HTML font tag, and each activity's content is
            // followed by a line break. Two activities "A" and "B" yield the header, then
            // "A<br/>B<br/>", which Html.fromHtml renders as separate lines.
            String activeTitle = "<font color='#fdad4f'>今日活动</font><br/>：";
            StringBuilder sb = new StringBuilder(activeTitle);
            int activeCount = activeList.size();
            for (int i = 0; i <activeCount ; i++) {
                StoreActivityVo activity = activeList.get(i);
                sb.append(activity.getContent()).append("<br/>");
            }
            String activeString = sb.toString();
            holder.storeActivityDesc.setVisibility(View.VISIBLE);
            holder.storeActivityDesc.setText(Html.fromHtml(activeString));
        }else{
            // The view is hidden rather than cleared, so a recycled row with no activities shows
            // nothing stale.
            holder.storeActivityDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Its fields are filled by StoreListVAdapter$StoreVH_ViewBinding from the ids named here.
     */
    class StoreVH extends RecyVH {
        @BindView(R.id.store_icon_img)
        ImageView storeIconImg;
        @BindView(R.id.navigation_icon_img)
        ImageView navigationIconImg;
        @BindView(R.id.store_name_txv)
        TextView storeNameTxv;
        @BindView(R.id.store_tel_txv)
        TextView storeTelTxv;
        @BindView(R.id.store_address_txv)
        TextView storeAddressTxv;
        @BindView(R.id.distance_txv)
        TextView distanceTxv;
        @BindView(R.id.store_activity_desc)
        TextView storeActivityDesc;
        @BindView(R.id.level_1)
        ImageView starLev1;
        @BindView(R.id.level_2)
        ImageView starLev2;
        @BindView(R.id.level_3)
        ImageView starLev3;
        @BindView(R.id.level_4)
        ImageView starLev4;
        @BindView(R.id.level_5)
        ImageView starLev5;

        public StoreVH(View view) {
            super(view);
        }
    }

    /**
     * Star n turns red once starLev reaches n. For example, starLev 3 gives stars 1 to 3 red and
     * stars 4 and 5 grey, 0 or below gives all grey, and 5 or more gives all red. Each star is set
     * in both branches, so a recycled row is fully reset.
     */
    private void showStarIcon(int starLev,StoreVH viewHolder){
        if (starLev < 1){
            viewHolder.starLev1.setImageResource(R.mipmap.little_star_grey);
        }else{
            viewHolder.starLev1.setImageResource(R.mipmap.little_star_red);
        }

        if (starLev < 2){
            viewHolder.starLev2.setImageResource(R.mipmap.little_star_grey);
        }else{
            viewHolder.starLev2.setImageResource(R.mipmap.little_star_red);
        }

        if (starLev < 3){
            viewHolder.starLev3.setImageResource(R.mipmap.little_star_grey);
        }else{
            viewHolder.starLev3.setImageResource(R.mipmap.little_star_red);
        }

        if (starLev < 4){
            viewHolder.starLev4.setImageResource(R.mipmap.little_star_grey);
        }else{
            viewHolder.starLev4.setImageResource(R.mipmap.little_star_red);
        }

        if (starLev < 5){
            viewHolder.starLev5.setImageResource(R.mipmap.little_star_grey);
        }else{
            viewHolder.starLev5.setImageResource(R.mipmap.little_star_red);
        }
    }
}
