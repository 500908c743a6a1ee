/*
 * Binds the four views of MerchantCouponsActivity: the constructor finds each one by id under a
 * source view and stores it in the activity's package-visible field, and unbind sets those fields
 * back to null. The one-argument constructor uses the window's decor view as the source, so it
 * only works once the activity's content view is in place. Both entry points are marked for the UI
 * thread.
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

public class MerchantCouponsActivity_ViewBinding implements Unbinder {
  private MerchantCouponsActivity target;

  @UiThread
  public MerchantCouponsActivity_ViewBinding(MerchantCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantCouponsActivity_ViewBinding(MerchantCouponsActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife fails with an exception naming the quoted field if the
    // id is missing from the layout or the view has a different type.
    target.couponListv = Utils.findRequiredViewAsType(source, R.id.coupon_listv, "field 'couponListv'", RecyclerView.class);
    target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
    target.couponsNodataTxv = Utils.findRequiredViewAsType(source, R.id.coupons_nodata_txv, "field 'couponsNodataTxv'", TextView.class);
    target.couponsNodata = Utils.findRequiredViewAsType(source, R.id.coupons_nodata, "field 'couponsNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantCouponsActivity target = this.target;
    // A binding can be unbound only once; a second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so the null check above catches any later unbind
    // call.
    this.target = null;

    target.couponListv = null;
    target.loadmoreSwiperefreshlayout = null;
    target.couponsNodataTxv = null;
    target.couponsNodata = null;
  }
}
