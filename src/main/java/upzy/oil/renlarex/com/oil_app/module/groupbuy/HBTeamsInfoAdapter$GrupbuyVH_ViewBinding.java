/*
 * Binds the four TextViews of an HBTeamsInfoAdapter.GrupbuyVH row: leader phone, join count, time
 * line and status. Each lookup throws if its id is missing or the view has another type. unbind
 * clears the four fields and throws if it is called a second time.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class HBTeamsInfoAdapter$GrupbuyVH_ViewBinding implements Unbinder {
  private HBTeamsInfoAdapter.GrupbuyVH target;

  @UiThread
  public HBTeamsInfoAdapter$GrupbuyVH_ViewBinding(HBTeamsInfoAdapter.GrupbuyVH target, View source) {
    this.target = target;

    target.userPhoneTxv = Utils.findRequiredViewAsType(source, R.id.user_phone_txv, "field 'userPhoneTxv'", TextView.class);
    target.grupJoininfoTxv = Utils.findRequiredViewAsType(source, R.id.grup_joininfo_txv, "field 'grupJoininfoTxv'", TextView.class);
    // HBTeamsInfoAdapter's payload bind looks up this same R.id.grup_lefttime_txv view again and
    // updates only its text during the countdown.
    target.grupLefttimeTxv = Utils.findRequiredViewAsType(source, R.id.grup_lefttime_txv, "field 'grupLefttimeTxv'", TextView.class);
    target.grupOpraTxv = Utils.findRequiredViewAsType(source, R.id.grup_opra_txv, "field 'grupOpraTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBTeamsInfoAdapter.GrupbuyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoneTxv = null;
    target.grupJoininfoTxv = null;
    target.grupLefttimeTxv = null;
    target.grupOpraTxv = null;
  }
}
