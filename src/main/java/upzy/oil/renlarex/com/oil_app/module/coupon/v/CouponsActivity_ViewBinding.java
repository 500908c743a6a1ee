/*
 * Wires CouponsActivity's four view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and each lookup throws if the id is
 * missing or the view has another type. unbind nulls the fields and the target, and a second call
 * throws IllegalStateException.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.v;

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

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target, View source) {
    this.target = target;

    target.couponListv = Utils.findRequiredViewAsType(source, R.id.coupon_listv, "field 'couponListv'", RecyclerView.class);
    target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
    target.couponsNodataTxv = Utils.findRequiredViewAsType(source, R.id.coupons_nodata_txv, "field 'couponsNodataTxv'", TextView.class);
    target.couponsNodata = Utils.findRequiredViewAsType(source, R.id.coupons_nodata, "field 'couponsNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail instead of running again.
    this.target = null;

    target.couponListv = null;
    target.loadmoreSwiperefreshlayout = null;
    target.couponsNodataTxv = null;
    target.couponsNodata = null;
  }
}
