/*
 * Fills the nine view fields of a CouponsAdapter.CouponVH from one inflated row and clears them on
 * unbind. couponItemLl is bound as a plain View, and the rest are cast to TextView or ImageView. A
 * missing id or a wrong view type raises an exception at bind time. unbind nulls every field and
 * the target, so calling it twice throws IllegalStateException.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class CouponsAdapter$CouponVH_ViewBinding implements Unbinder {
  private CouponsAdapter.CouponVH target;

  @UiThread
  public CouponsAdapter$CouponVH_ViewBinding(CouponsAdapter.CouponVH target, View source) {
    this.target = target;

    target.couponItemLl = Utils.findRequiredView(source, R.id.coupon_item_ll, "field 'couponItemLl'");
    target.denominationUnit = Utils.findRequiredViewAsType(source, R.id.denomination_unit, "field 'denominationUnit'", TextView.class);
    target.denominationValue = Utils.findRequiredViewAsType(source, R.id.denomination_value, "field 'denominationValue'", TextView.class);
    target.couponSubtypeName = Utils.findRequiredViewAsType(source, R.id.coupon_subtype_name, "field 'couponSubtypeName'", TextView.class);
    target.useCondition = Utils.findRequiredViewAsType(source, R.id.use_condition, "field 'useCondition'", TextView.class);
    target.validityTxv = Utils.findRequiredViewAsType(source, R.id.validity_txv, "field 'validityTxv'", TextView.class);
    target.useStateTxv = Utils.findRequiredViewAsType(source, R.id.use_state_txv, "field 'useStateTxv'", TextView.class);
    // Bound from img_first as an ImageView. CouponsAdapter.convert sets the catalog image on it,
    // so the row layout must keep an ImageView under that id.
    target.catalogNameTxv = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'catalogNameTxv'", ImageView.class);
    target.isSelcIcon = Utils.findRequiredViewAsType(source, R.id.is_selc_icon, "field 'isSelcIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAdapter.CouponVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponItemLl = null;
    target.denominationUnit = null;
    target.denominationValue = null;
    target.couponSubtypeName = null;
    target.useCondition = null;
    target.validityTxv = null;
    target.useStateTxv = null;
    target.catalogNameTxv = null;
    target.isSelcIcon = null;
  }
}
