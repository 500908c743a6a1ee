/*
 * Shows a list of store accounts; each row holds a store image, the store name and its own nested
 * list of detail entries. The row layout id is passed to RecyBaseAdapter, buildViewHolder wraps
 * each row view, and convert fills a holder from one StoreAcoutBean. On every bind the inner list
 * gets a fresh AcoutDetlAdapter, fed with that item's detail list.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.balancedetl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlarex.common.widgets.ui.RoundImageView;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyVH;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.module.bean.balndetl.StoreAcoutBean;

public class BalanceDetlAdapter extends RecyBaseAdapter<BalanceDetlAdapter.BalnDetlVH, StoreAcoutBean> {

    /**
     * Used only to build the layout manager for each nested list.
     */
    private Context mContext;

    public BalanceDetlAdapter(@NonNull Context context) {
        super(R.layout.listitem_storeacout);
        mContext = context;
    }


    @Override
    protected BalnDetlVH buildViewHolder(View view) {
        return new BalnDetlVH(view);
    }

    @Override
    public void convert(BalnDetlVH holder, StoreAcoutBean item, int position) {

        String url = item.getPhotoUrl();
        // When StrUtil.isEmpty reports the URL empty, the local banner image is set directly and
        // no load is started.
        if (StrUtil.isEmpty(url)) {
            holder.storeFaceImg.setImageResource(R.mipmap.app_banner_bg);
        } else {
            // Loads with the application context rather than mContext. The banner image serves as
            // the placeholder while loading and as the fallback on error. A thumbnail at one tenth
            // of the size shows first, and the result fades in over 500 ms.
            Glide.with(AppContext.getInstance().getApplicationContext())
                    .load(url)
                    .centerCrop()
                    .thumbnail(0.1F)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.app_banner_bg)
                    .placeholder(R.mipmap.app_banner_bg)
                    .crossFade(500)
                    .into(holder.storeFaceImg);
        }

        holder.storeNameTxv.setText(item.getStoreName());

        List<StoreAcoutBean.DetailListBean> detlList = item.getDetailList();

        // A new adapter and layout manager are set on every bind, so a recycled row does not keep
        // the previous store's detail rows.
        AcoutDetlAdapter detlAdapter = new AcoutDetlAdapter();
        holder.balndetlLv.setLayoutManager(new LinearLayoutManager(mContext));
        holder.balndetlLv.setAdapter(detlAdapter);
        holder.balndetlLv.setHasFixedSize(true);
        // Turns off nested scrolling so the inner list does not scroll on its own inside the outer
        // list.
        holder.balndetlLv.setNestedScrollingEnabled(false);
        // Data is handed over only after the adapter is attached to the inner list.
        detlAdapter.initData(detlList, true);

    }

    public class BalnDetlVH extends RecyVH {

        /**
         * Package-private so BalanceDetlAdapter$BalnDetlVH_ViewBinding can assign these fields.
         */
        @BindView(R.id.store_face_img)
        RoundImageView storeFaceImg;
        @BindView(R.id.store_name_txv)
        TextView storeNameTxv;
        @BindView(R.id.balndetl_lv)
        RecyclerView balndetlLv;

        public BalnDetlVH(View itemView) {
            super(itemView);
        }
    }
}
