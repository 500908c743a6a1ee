/*
 * Fills the eight view fields of a coupon row holder from its row view and later clears them. The
 * constructor looks up each view by id in the given row view and stores it on the holder. unbind
 * drops the holder reference and then nulls every field, and it may run only once per binding.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class CouponsAdapter$CouponVH_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private CouponsAdapter.CouponVH target;

  @UiThread
  public CouponsAdapter$CouponVH_ViewBinding(CouponsAdapter.CouponVH target, View source) {
    this.target = target;

    // The row container is kept as a plain View, so its lookup has no type check, while the other
    // lookups also cast to the given widget class. The quoted field name goes into the error
    // raised when the id is missing from the row layout.
    target.mRlCoupon = Utils.findRequiredView(source, R.id.store_coupon_l, "field 'mRlCoupon'");
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_type_content, "field 'mTvTypeContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mrImagefirst = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'mrImagefirst'", ImageView.class);
    target.mrImageEnd = Utils.findRequiredViewAsType(source, R.id.img_end, "field 'mrImageEnd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAdapter.CouponVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a failure part way through still leaves this
    // binding marked as cleared.
    this.target = null;

    target.mRlCoupon = null;
    target.mTvMoney = null;
    target.mTvTypeName = null;
    target.mTvTypeContent = null;
    target.mTvDate = null;
    target.mTvStatus = null;
    target.mrImagefirst = null;
    target.mrImageEnd = null;
  }
}
