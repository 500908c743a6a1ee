/*
 * Fills the six view fields of one oil store list row from its item view and clears them again on
 * unbind. The holder's constructor creates this binding through ButterKnife.bind, so the fields
 * are set before the adapter first binds data to the row.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class OilStoreAdapter$OilStoreViewHolder_ViewBinding implements Unbinder {
    private OilStoreAdapter.OilStoreViewHolder target;

    @UiThread
    public OilStoreAdapter$OilStoreViewHolder_ViewBinding(OilStoreAdapter.OilStoreViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if item_oil_store lacks the id or the view has a different type, so
        // an inflated row either has all six fields set or construction fails.
        target.mIvOilIcon = Utils.findRequiredViewAsType(source, R.id.iv_oil_icon, "field 'mIvOilIcon'", ImageView.class);
        target.mTvOilStoreName = Utils.findRequiredViewAsType(source, R.id.tv_oil_store_name, "field 'mTvOilStoreName'", TextView.class);
        target.mTvOilTel = Utils.findRequiredViewAsType(source, R.id.tv_oil_tel, "field 'mTvOilTel'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_active, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
        target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OilStoreAdapter.OilStoreViewHolder target = this.target;
        // Nulling target right after the check makes any repeated unbind throw, so each binding is
        // released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvOilIcon = null;
        target.mTvOilStoreName = null;
        target.mTvOilTel = null;
        target.mRecyclerView = null;
        target.mTvStoreAddress = null;
        // The class implements Unbinder directly, so there is no superclass unbind to call. The
        // CallSuper mark means a subclass that overrides unbind must still call this one to clear
        // these fields.
        target.mIvAddress = null;
    }
}
