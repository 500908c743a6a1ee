/*
 * Connects StoreDetailContentFragment's three RecyclerViews and four TextViews to the views with
 * matching ids under source, and nulls all seven fields on unbind. Binding must happen after the
 * fragment's layout is inflated into source.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class StoreDetailContentFragment_ViewBinding implements Unbinder {
  private StoreDetailContentFragment target;

  @UiThread
  public StoreDetailContentFragment_ViewBinding(StoreDetailContentFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the requested type. The quoted
    // text names the field in that error.
    target.mRecyclerOilList = Utils.findRequiredViewAsType(source, R.id.recycler_oil_list, "field 'mRecyclerOilList'", RecyclerView.class);
    target.mRecyclerTag = Utils.findRequiredViewAsType(source, R.id.recycler_tag, "field 'mRecyclerTag'", RecyclerView.class);
    target.mRecyclerActive = Utils.findRequiredViewAsType(source, R.id.recycler_active, "field 'mRecyclerActive'", RecyclerView.class);
    target.mTvStoreDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_content, "field 'mTvStoreDetailContent'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    target.mTvStoreTel = Utils.findRequiredViewAsType(source, R.id.tv_store_tel, "field 'mTvStoreTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailContentFragment target = this.target;
    // A repeated unbind fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds the old views after unbind.
    target.mRecyclerOilList = null;
    target.mRecyclerTag = null;
    target.mRecyclerActive = null;
    target.mTvStoreDetailContent = null;
    target.mTvStoreName = null;
    target.mTvStoreAddress = null;
    target.mTvStoreTel = null;
  }
}
