/*
 * Binds the views of one goods row to the holder's fields and clears them again on unbind. The
 * constructor looks up each view in the row by its id and stores it in the matching field, and
 * unbind sets those fields back to null.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.QuantityView;

/**
 * Keeps the holder it filled so that unbind can clear it; a null target means the bindings were
 * already released.
 */
public class AddGoodsAdapter$AddGoodVH_ViewBinding implements Unbinder {
  private AddGoodsAdapter.AddGoodVH target;

  @UiThread
  public AddGoodsAdapter$AddGoodVH_ViewBinding(AddGoodsAdapter.AddGoodVH target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row or the view is not of the
    // requested type, so the layout and these fields must change together.
    target.goodIcon = Utils.findRequiredViewAsType(source, R.id.good_icon, "field 'goodIcon'", ImageView.class);
    target.goodNameTxv = Utils.findRequiredViewAsType(source, R.id.good_name_txv, "field 'goodNameTxv'", TextView.class);
    target.goodPriceTxv = Utils.findRequiredViewAsType(source, R.id.good_price_txv, "field 'goodPriceTxv'", TextView.class);
    target.goodStock = Utils.findRequiredViewAsType(source, R.id.good_stock, "field 'goodStock'", TextView.class);
    target.quantityViewDefault = Utils.findRequiredViewAsType(source, R.id.quantity_view_default, "field 'quantityViewDefault'", QuantityView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsAdapter.AddGoodVH target = this.target;
    // Unbinding twice throws here instead of clearing fields on a holder that is no longer owned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodIcon = null;
    target.goodNameTxv = null;
    target.goodPriceTxv = null;
    target.goodStock = null;
    target.quantityViewDefault = null;
  }
}
