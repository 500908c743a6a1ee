/*
 * Binds the refuel fragment's view fields to views in its inflated layout, then clears them again.
 * The constructor looks up each view by resource id with Butter Knife's
 * Utils.findRequiredViewAsType, which fails at bind time if a view is missing or has the wrong
 * class. unbind nulls the same eleven fields. The binding keeps its target only until unbind runs,
 * so each instance can be unbound once, after construction.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class RefuelFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings were already cleared, which
   * unbind uses to reject a second call.
   */
  private RefuelFragment target;

  @UiThread
  public RefuelFragment_ViewBinding(RefuelFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent or not of the
    // given class.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.selcOilgunsBtn = Utils.findRequiredViewAsType(source, R.id.selc_oilguns_btn, "field 'selcOilgunsBtn'", ImageView.class);
    target.inputPayMoneyEdt = Utils.findRequiredViewAsType(source, R.id.input_pay_money_edt, "field 'inputPayMoneyEdt'", EditText.class);
    target.inputSelcOilgunEdt = Utils.findRequiredViewAsType(source, R.id.input_selc_oilgun_edt, "field 'inputSelcOilgunEdt'", TextView.class);
    target.selcOilgunLl = Utils.findRequiredViewAsType(source, R.id.selc_oilgun_ll, "field 'selcOilgunLl'", LinearLayout.class);
    target.selcCouponBtn = Utils.findRequiredViewAsType(source, R.id.selc_coupon_btn, "field 'selcCouponBtn'", TextView.class);
    target.totalAmountOilTxv = Utils.findRequiredViewAsType(source, R.id.total_amount_oil_txv, "field 'totalAmountOilTxv'", TextView.class);
    target.totalAmountOilLl = Utils.findRequiredViewAsType(source, R.id.total_amount_oil_ll, "field 'totalAmountOilLl'", LinearLayout.class);
    // The field name and the layout id differ here, so renaming either one means keeping this
    // pairing by hand.
    target.doPayBtn = Utils.findRequiredViewAsType(source, R.id.goto_pay_btn, "field 'doPayBtn'", Button.class);
    target.storeNameTxv = Utils.findRequiredViewAsType(source, R.id.store_name_txv, "field 'storeNameTxv'", TextView.class);
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuelFragment target = this.target;
    // A second unbind on the same binding throws instead of silently nulling fields a newer
    // binding may own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind hit the guard above
    // even if this call fails part way.
    this.target = null;

    target.mToolbarTitle = null;
    target.selcOilgunsBtn = null;
    target.inputPayMoneyEdt = null;
    target.inputSelcOilgunEdt = null;
    target.selcOilgunLl = null;
    target.selcCouponBtn = null;
    target.totalAmountOilTxv = null;
    target.totalAmountOilLl = null;
    target.doPayBtn = null;
    target.storeNameTxv = null;
    target.storeLogo = null;
  }
}
