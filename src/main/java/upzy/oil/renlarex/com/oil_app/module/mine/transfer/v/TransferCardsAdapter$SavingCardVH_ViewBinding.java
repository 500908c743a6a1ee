/*
 * Binds the eight views of one card row into its SavingCardVH fields, looking each up under the
 * row's root view, and clears them on unbind. findRequiredViewAsType fails, naming the field, if
 * an id is absent or has the wrong view type, so the row layout must contain all eight ids.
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

public class TransferCardsAdapter$SavingCardVH_ViewBinding implements Unbinder {
  private TransferCardsAdapter.SavingCardVH target;

  /**
   * Takes the row root rather than a window, since a view holder has no decor view of its own.
   */
  @UiThread
  public TransferCardsAdapter$SavingCardVH_ViewBinding(TransferCardsAdapter.SavingCardVH target,
      View source) {
    this.target = target;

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
    TransferCardsAdapter.SavingCardVH target = this.target;
    // Only the first unbind succeeds; a repeat throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so convert must not run on an unbound holder.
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
