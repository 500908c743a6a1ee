/*
 * Binds the five views of one account row into that row's view holder: the type text, the
 * principal, gift and frozen amounts, and the row container. Unbind clears them again.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.balancedetl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class AcoutDetlAdapter$AcoutDetlVH_ViewBinding implements Unbinder {
  private AcoutDetlAdapter.AcoutDetlVH target;

  @UiThread
  public AcoutDetlAdapter$AcoutDetlVH_ViewBinding(AcoutDetlAdapter.AcoutDetlVH target,
      View source) {
    // Each lookup throws if the row layout lacks the id or the view has another type, so renaming
    // one of these ids fails as soon as a row holder is bound.
    this.target = target;

    target.accountTypeTxv = Utils.findRequiredViewAsType(source, R.id.account_type_txv, "field 'accountTypeTxv'", TextView.class);
    target.accountBenjinTxv = Utils.findRequiredViewAsType(source, R.id.account_benjin_txv, "field 'accountBenjinTxv'", TextView.class);
    target.accountZengsongTxv = Utils.findRequiredViewAsType(source, R.id.account_zengsong_txv, "field 'accountZengsongTxv'", TextView.class);
    target.accountDongjieTxv = Utils.findRequiredViewAsType(source, R.id.account_dongjie_txv, "field 'accountDongjieTxv'", TextView.class);
    target.accountLl = Utils.findRequiredViewAsType(source, R.id.account_ll, "field 'accountLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcoutDetlAdapter.AcoutDetlVH target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTypeTxv = null;
    target.accountBenjinTxv = null;
    target.accountZengsongTxv = null;
    target.accountDongjieTxv = null;
    target.accountLl = null;
  }
}
