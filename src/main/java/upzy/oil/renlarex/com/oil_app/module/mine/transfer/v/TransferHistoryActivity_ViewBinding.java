/*
 * Fills the history screen's seven view fields from its layout and clears them again. The lookups
 * behave as in the form screen's binding: the one-argument constructor searches the decor view,
 * and any missing id or wrong view class throws. unbind works once only, then throws.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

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

public class TransferHistoryActivity_ViewBinding implements Unbinder {
  private TransferHistoryActivity target;

  @UiThread
  public TransferHistoryActivity_ViewBinding(TransferHistoryActivity target) {
    // Needs the content view to be set already, since the decor view holds it only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferHistoryActivity_ViewBinding(TransferHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another class, so the layout must contain
    // all seven ids with matching types.
    target.inputPhoneEdt = Utils.findRequiredViewAsType(source, R.id.input_phone_edt, "field 'inputPhoneEdt'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    target.transerHistorySearchLl = Utils.findRequiredViewAsType(source, R.id.transer_history_search_ll, "field 'transerHistorySearchLl'", LinearLayout.class);
    target.storeListv = Utils.findRequiredViewAsType(source, R.id.store_listv, "field 'storeListv'", RecyclerView.class);
    target.nodataTxv = Utils.findRequiredViewAsType(source, R.id.nodata_txv, "field 'nodataTxv'", TextView.class);
    target.nodataLl = Utils.findRequiredViewAsType(source, R.id.nodata_ll, "field 'nodataLl'", LinearLayout.class);
    // The activity calls post on this view right after super.onCreate, so the binding must be
    // complete by then.
    target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferHistoryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null. Any callback that reaches them later will throw a
    // NullPointerException.
    target.inputPhoneEdt = null;
    target.searchBtn = null;
    target.transerHistorySearchLl = null;
    target.storeListv = null;
    target.nodataTxv = null;
    target.nodataLl = null;
    target.loadmoreSwiperefreshlayout = null;
  }
}
