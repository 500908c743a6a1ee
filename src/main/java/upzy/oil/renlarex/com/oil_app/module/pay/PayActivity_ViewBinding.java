/*
 * Binds seven views of a PayActivity to its fields by resource id and clears them again on unbind.
 * Construction looks up every view at once, so the layout must already be inflated. unbind() then
 * nulls the same fields and can run only once per binding.
 */
package upzy.oil.renlarex.com.oil_app.module.pay;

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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * before this runs.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the given class. A layout change must therefore keep all seven ids and their
    // view types.
    target.addgoodsListv = Utils.findRequiredViewAsType(source, R.id.addgoods_listv, "field 'addgoodsListv'", RecyclerView.class);
    target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
    target.showPopwinBtn = Utils.findRequiredViewAsType(source, R.id.show_popwin_btn, "field 'showPopwinBtn'", LinearLayout.class);
    target.bottomDopayBtn = Utils.findRequiredViewAsType(source, R.id.bottom_dopay_btn, "field 'bottomDopayBtn'", LinearLayout.class);
    target.payAmountTxv = Utils.findRequiredViewAsType(source, R.id.pay_amount_txv, "field 'payAmountTxv'", TextView.class);
    target.addgoodsNodataTxv = Utils.findRequiredViewAsType(source, R.id.addgoods_nodata_txv, "field 'addgoodsNodataTxv'", TextView.class);
    target.addgoodsNodata = Utils.findRequiredViewAsType(source, R.id.addgoods_nodata, "field 'addgoodsNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addgoodsListv = null;
    target.loadmoreSwiperefreshlayout = null;
    target.showPopwinBtn = null;
    target.bottomDopayBtn = null;
    target.payAmountTxv = null;
    target.addgoodsNodataTxv = null;
    target.addgoodsNodata = null;
  }
}
