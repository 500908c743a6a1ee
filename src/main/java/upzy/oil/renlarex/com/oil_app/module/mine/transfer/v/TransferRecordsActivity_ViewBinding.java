/*
 * Binds the four views of TransferRecordsActivity by resource id, searching the window's decor
 * view unless another root is given, and clears them again in unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class TransferRecordsActivity_ViewBinding implements Unbinder {
  private TransferRecordsActivity target;

  @UiThread
  public TransferRecordsActivity_ViewBinding(TransferRecordsActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRecordsActivity_ViewBinding(TransferRecordsActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the id is absent or the view has
    // another type.
    target.listvTransferRecods = Utils.findRequiredViewAsType(source, R.id.listv_transfer_recods, "field 'listvTransferRecods'", RecyclerView.class);
    target.transferRecodsNodataTxv = Utils.findRequiredViewAsType(source, R.id.transfer_recods_nodata_txv, "field 'transferRecodsNodataTxv'", TextView.class);
    target.transferRecodsNodata = Utils.findRequiredViewAsType(source, R.id.transfer_recods_nodata, "field 'transferRecodsNodata'", LinearLayout.class);
    target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the instance counts as unbound before the fields are nulled.
    this.target = null;

    target.listvTransferRecods = null;
    target.transferRecodsNodataTxv = null;
    target.transferRecodsNodata = null;
    target.loadmoreSwiperefreshlayout = null;
  }
}
