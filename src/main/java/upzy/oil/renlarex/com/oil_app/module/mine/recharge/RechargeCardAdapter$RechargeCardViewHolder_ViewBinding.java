/*
 * Binds the five text views of one member-card row into a RechargeCardViewHolder and releases them
 * in unbind. Each lookup throws if the id is absent from the row or the view is not a TextView.
 * unbind may run only once: it nulls the holder reference first, so a second call fails with
 * IllegalStateException.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class RechargeCardAdapter$RechargeCardViewHolder_ViewBinding implements Unbinder {
  private RechargeCardAdapter.RechargeCardViewHolder target;

  @UiThread
  public RechargeCardAdapter$RechargeCardViewHolder_ViewBinding(RechargeCardAdapter.RechargeCardViewHolder target,
      View source) {
    this.target = target;

    // The row layout must contain all five ids; the failure message names the field that could not
    // be found.
    target.stationNameTxv = Utils.findRequiredViewAsType(source, R.id.station_name_txv, "field 'stationNameTxv'", TextView.class);
    target.savingcardNoTxv = Utils.findRequiredViewAsType(source, R.id.savingcard_no_txv, "field 'savingcardNoTxv'", TextView.class);
    target.savingcardTypeTxv = Utils.findRequiredViewAsType(source, R.id.savingcard_type_txv, "field 'savingcardTypeTxv'", TextView.class);
    target.principalMoneyTxv = Utils.findRequiredViewAsType(source, R.id.principal_money_txv, "field 'principalMoneyTxv'", TextView.class);
    target.givingMoneyTxv = Utils.findRequiredViewAsType(source, R.id.giving_money_txv, "field 'givingMoneyTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCardAdapter.RechargeCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields is what makes a repeated unbind detectable.
    this.target = null;

    target.stationNameTxv = null;
    target.savingcardNoTxv = null;
    target.savingcardTypeTxv = null;
    target.principalMoneyTxv = null;
    target.givingMoneyTxv = null;
  }
}
