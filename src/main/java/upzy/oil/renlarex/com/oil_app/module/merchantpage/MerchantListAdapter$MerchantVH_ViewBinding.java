/*
 * Attaches the nine views of a merchant list row to the fields of MerchantListAdapter.MerchantVH.
 * The constructor finds each view by resource id in the source view and casts it to the field's
 * type, and unbind sets every field back to null. The holder's fields are usable only after
 * construction, and unbind succeeds only once.
 */
package upzy.oil.renlarex.com.oil_app.module.merchantpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlarex.common.widgets.ui.RoundImageView;

import upzy.oil.renlarex.com.oil_app.R;

public class MerchantListAdapter$MerchantVH_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so a null here means the bindings were already released.
   */
  private MerchantListAdapter.MerchantVH target;

  @UiThread
  public MerchantListAdapter$MerchantVH_ViewBinding(MerchantListAdapter.MerchantVH target,
      View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception whose message names the field,
    // such as "field 'merchantIcon'". The merchant icon must be a RoundImageView, not a plain
    // ImageView.
    target.merchantIcon = Utils.findRequiredViewAsType(source, R.id.merchant_icon, "field 'merchantIcon'", RoundImageView.class);
    target.shutdownIcon = Utils.findRequiredViewAsType(source, R.id.shutdown_icon, "field 'shutdownIcon'", ImageView.class);
    target.merchantNameTxv = Utils.findRequiredViewAsType(source, R.id.merchant_name_txv, "field 'merchantNameTxv'", TextView.class);
    target.merchantPercapitaTxv = Utils.findRequiredViewAsType(source, R.id.merchant_percapita_txv, "field 'merchantPercapitaTxv'", TextView.class);
    target.merchantIntroduceTxv = Utils.findRequiredViewAsType(source, R.id.merchant_introduce_txv, "field 'merchantIntroduceTxv'", TextView.class);
    target.merchantDistanceTxv = Utils.findRequiredViewAsType(source, R.id.merchant_distance_txv, "field 'merchantDistanceTxv'", TextView.class);
    target.merchantIntroduceLl = Utils.findRequiredViewAsType(source, R.id.merchant_introduce_ll, "field 'merchantIntroduceLl'", LinearLayout.class);
    target.merchantCouponsTxv = Utils.findRequiredViewAsType(source, R.id.merchant_coupons_txv, "field 'merchantCouponsTxv'", TextView.class);
    target.merchantCouponsLl = Utils.findRequiredViewAsType(source, R.id.merchant_coupons_ll, "field 'merchantCouponsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantListAdapter.MerchantVH target = this.target;
    // The target is read and cleared before any field is touched, so a repeated call fails at once
    // instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder stops keeping the row's views after unbinding.
    target.merchantIcon = null;
    target.shutdownIcon = null;
    target.merchantNameTxv = null;
    target.merchantPercapitaTxv = null;
    target.merchantIntroduceTxv = null;
    target.merchantDistanceTxv = null;
    target.merchantIntroduceLl = null;
    target.merchantCouponsTxv = null;
    target.merchantCouponsLl = null;
  }
}
