/*
 * Binds the views of one payment-method row to the holder's fields and clears them again on
 * unbind. The constructor looks up the icon, name, balance row, discount row, selection mark and
 * store row by id. Each lookup must find a view of the stated type or construction fails. unbind
 * nulls the same fields and may run only once.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class PaywaysAdapter$PaywayVH_ViewBinding implements Unbinder {
  private PaywaysAdapter.PaywayVH target;

  @UiThread
  public PaywaysAdapter$PaywayVH_ViewBinding(PaywaysAdapter.PaywayVH target, View source) {
    this.target = target;

    // The row layout must contain all of these ids with these view types.
    target.paywayIcon = Utils.findRequiredViewAsType(source, R.id.payway_icon, "field 'paywayIcon'", ImageView.class);
    target.paywayNameTxv = Utils.findRequiredViewAsType(source, R.id.payway_name_txv, "field 'paywayNameTxv'", TextView.class);
    target.accountBalanceLl = Utils.findRequiredViewAsType(source, R.id.account_balance_ll, "field 'accountBalanceLl'", LinearLayout.class);
    target.accountBalanceTxv = Utils.findRequiredViewAsType(source, R.id.account_balance_txv, "field 'accountBalanceTxv'", TextView.class);
    target.discountLl = Utils.findRequiredViewAsType(source, R.id.discount_ll, "field 'discountLl'", LinearLayout.class);
    target.discountAmountTxv = Utils.findRequiredViewAsType(source, R.id.discount_amount_txv, "field 'discountAmountTxv'", TextView.class);
    target.selcStateIcon = Utils.findRequiredViewAsType(source, R.id.selc_state_icon, "field 'selcStateIcon'", ImageView.class);
    target.belongStoresLl = Utils.findRequiredViewAsType(source, R.id.belong_stores_ll, "field 'belongStoresLl'", LinearLayout.class);
    target.belongStoresTxv = Utils.findRequiredViewAsType(source, R.id.belong_stores_txv, "field 'belongStoresTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaywaysAdapter.PaywayVH target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.paywayIcon = null;
    target.paywayNameTxv = null;
    target.accountBalanceLl = null;
    target.accountBalanceTxv = null;
    target.discountLl = null;
    target.discountAmountTxv = null;
    target.selcStateIcon = null;
    target.belongStoresLl = null;
    target.belongStoresTxv = null;
  }
}
