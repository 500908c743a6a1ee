/*
 * Binds the eight views of one saving-card row to the fields of its view holder, looking each one
 * up by id in the row view, and clears those fields again in unbind. The constructor must run on
 * the UI thread before the holder's fields are read, and unbind may run only once per binding.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class TransferCardsLMAdapter$SavingCardVH_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null here marks the bindings as already cleared.
   */
  private TransferCardsLMAdapter.SavingCardVH target;

  @UiThread
  public TransferCardsLMAdapter$SavingCardVH_ViewBinding(TransferCardsLMAdapter.SavingCardVH target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the row or the view is
    // not of the given class; the quoted text names the field in that error.
    target.stationNameTxv = Utils.findRequiredViewAsType(source, R.id.station_name_txv, "field 'stationNameTxv'", TextView.class);
    target.savingcardNoTxv = Utils.findRequiredViewAsType(source, R.id.savingcard_no_txv, "field 'savingcardNoTxv'", TextView.class);
    target.savingcardTypeTxv = Utils.findRequiredViewAsType(source, R.id.savingcard_type_txv, "field 'savingcardTypeTxv'", TextView.class);
    target.principalMoneyTxv = Utils.findRequiredViewAsType(source, R.id.principal_money_txv, "field 'principalMoneyTxv'", TextView.class);
    target.givingMoneyTxv = Utils.findRequiredViewAsType(source, R.id.giving_money_txv, "field 'givingMoneyTxv'", TextView.class);
    target.moneyContainerLl = Utils.findRequiredViewAsType(source, R.id.money_container_ll, "field 'moneyContainerLl'", LinearLayout.class);
    target.balanceLl = Utils.findRequiredViewAsType(source, R.id.balance_ll, "field 'balanceLl'", LinearLayout.class);
    target.giftLl = Utils.findRequiredViewAsType(source, R.id.gift_ll, "field 'giftLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferCardsLMAdapter.SavingCardVH target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so this binding no longer holds the holder.
    this.target = null;

    target.stationNameTxv = null;
    target.savingcardNoTxv = null;
    target.savingcardTypeTxv = null;
    target.principalMoneyTxv = null;
    target.givingMoneyTxv = null;
    target.moneyContainerLl = null;
    target.balanceLl = null;
    target.giftLl = null;
  }
}
