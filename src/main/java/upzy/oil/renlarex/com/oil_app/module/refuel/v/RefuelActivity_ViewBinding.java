/*
 * Connects fifteen views of the refuel screen to fields of RefuelActivity by resource id, and sets
 * them all back to null on unbind. The one-argument constructor searches the activity's whole
 * window. The two-argument one searches a given root view. Every lookup is required, so a layout
 * missing any of these ids, or using another view type for one, makes construction throw.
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

public class RefuelActivity_ViewBinding implements Unbinder {
  private RefuelActivity target;

  @UiThread
  public RefuelActivity_ViewBinding(RefuelActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set;
    // otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuelActivity_ViewBinding(RefuelActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the view is missing or has the
    // wrong type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.selcOilgunsBtn = Utils.findRequiredViewAsType(source, R.id.selc_oilguns_btn, "field 'selcOilgunsBtn'", ImageView.class);
    target.inputPayMoneyEdt = Utils.findRequiredViewAsType(source, R.id.input_pay_money_edt, "field 'inputPayMoneyEdt'", EditText.class);
    target.inputSelcOilgunEdt = Utils.findRequiredViewAsType(source, R.id.input_selc_oilgun_edt, "field 'inputSelcOilgunEdt'", TextView.class);
    target.selcOilgunLl = Utils.findRequiredViewAsType(source, R.id.selc_oilgun_ll, "field 'selcOilgunLl'", LinearLayout.class);
    target.selcCouponBtn = Utils.findRequiredViewAsType(source, R.id.selc_coupon_btn, "field 'selcCouponBtn'", TextView.class);
    target.totalAmountOilTxv = Utils.findRequiredViewAsType(source, R.id.total_amount_oil_txv, "field 'totalAmountOilTxv'", TextView.class);
    target.totalAmountOilLl = Utils.findRequiredViewAsType(source, R.id.total_amount_oil_ll, "field 'totalAmountOilLl'", LinearLayout.class);
    // The field doPayBtn is bound to the id goto_pay_btn, so renaming either side must keep this
    // pairing.
    target.doPayBtn = Utils.findRequiredViewAsType(source, R.id.goto_pay_btn, "field 'doPayBtn'", Button.class);
    target.storeNameTxv = Utils.findRequiredViewAsType(source, R.id.store_name_txv, "field 'storeNameTxv'", TextView.class);
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", ImageView.class);
    target.hbJoinAmountLl = Utils.findRequiredViewAsType(source, R.id.hb_joinamount_ll, "field 'hbJoinAmountLl'", LinearLayout.class);
    target.hbJoinAmountTxv = Utils.findRequiredViewAsType(source, R.id.hb_joinamount_txv, "field 'hbJoinAmountTxv'", TextView.class);
    target.hbRealDisctLl = Utils.findRequiredViewAsType(source, R.id.hb_realdisct_ll, "field 'hbRealDisctLl'", LinearLayout.class);
    target.hbRealDisctTxv = Utils.findRequiredViewAsType(source, R.id.hb_realdisct_txv, "field 'hbRealDisctTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuelActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer refers to any of the fifteen bound views.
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
    target.hbJoinAmountLl = null;
    target.hbJoinAmountTxv = null;
    target.hbRealDisctLl = null;
    target.hbRealDisctTxv = null;
  }
}
