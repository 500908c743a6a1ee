/*
 * Binds the seven view fields of SelcStoreActivity from its layout by id, and sets them back to
 * null on unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class SelcStoreActivity_ViewBinding implements Unbinder {
  private SelcStoreActivity target;

  @UiThread
  public SelcStoreActivity_ViewBinding(SelcStoreActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelcStoreActivity_ViewBinding(SelcStoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong view type, and names the
    // field in its message.
    target.storeListv = Utils.findRequiredViewAsType(source, R.id.store_listv, "field 'storeListv'", RecyclerView.class);
    target.storeNodataTxv = Utils.findRequiredViewAsType(source, R.id.store_nodata_txv, "field 'storeNodataTxv'", TextView.class);
    target.storeNodata = Utils.findRequiredViewAsType(source, R.id.store_nodata, "field 'storeNodata'", LinearLayout.class);
    target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
    target.inputStoreNameEdt = Utils.findRequiredViewAsType(source, R.id.input_store_name_edt, "field 'inputStoreNameEdt'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_store_btn, "field 'searchBtn'", ImageView.class);
    target.searchLL = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelcStoreActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point SelcStoreActivity's view fields are null; refreshStoreData guards against
    // this by checking loadmoreSwiperefreshlayout first.
    target.storeListv = null;
    target.storeNodataTxv = null;
    target.storeNodata = null;
    target.loadmoreSwiperefreshlayout = null;
    target.inputStoreNameEdt = null;
    target.searchBtn = null;
    target.searchLL = null;
  }
}
