/*
 * Binds the six views of a coupon row into MallShopCouposAdapter.ViewHolder by layout id, and
 * unbind sets those fields back to null.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class MallShopCouposAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallShopCouposAdapter.ViewHolder target;

  @UiThread
  public MallShopCouposAdapter$ViewHolder_ViewBinding(MallShopCouposAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts the view to the given class;
    // the quoted field name appears in the error thrown if the view is missing or of another type.
    target.mrcNameTxv = Utils.findRequiredViewAsType(source, R.id.mrc_name_txv, "field 'mrcNameTxv'", TextView.class);
    target.mcValueTxv = Utils.findRequiredViewAsType(source, R.id.mc_value_txv, "field 'mcValueTxv'", TextView.class);
    target.mcConditionTxv = Utils.findRequiredViewAsType(source, R.id.mc_condition_txv, "field 'mcConditionTxv'", TextView.class);
    target.mcValidityTxv = Utils.findRequiredViewAsType(source, R.id.mc_validity_txv, "field 'mcValidityTxv'", TextView.class);
    target.mcOperTxv = Utils.findRequiredViewAsType(source, R.id.mc_oper_txv, "field 'mcOperTxv'", TextView.class);
    target.mcOperImg = Utils.findRequiredViewAsType(source, R.id.mc_oper_img, "field 'mcOperImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallShopCouposAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails the null check above and
    // throws instead of running again.
    this.target = null;

    target.mrcNameTxv = null;
    target.mcValueTxv = null;
    target.mcConditionTxv = null;
    target.mcValidityTxv = null;
    target.mcOperTxv = null;
    target.mcOperImg = null;
  }
}
