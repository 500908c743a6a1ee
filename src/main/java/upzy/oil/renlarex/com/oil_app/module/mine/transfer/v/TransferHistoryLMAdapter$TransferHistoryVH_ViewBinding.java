/*
 * Fills the eight view fields of one history row holder from the row's root view and clears them
 * again. There is only a two-argument constructor, because a row has no window and the root is
 * passed in. As in the other bindings, a missing or wrongly typed view throws, and unbind works
 * only once.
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

public class TransferHistoryLMAdapter$TransferHistoryVH_ViewBinding implements Unbinder {
  private TransferHistoryLMAdapter.TransferHistoryVH target;

  @UiThread
  public TransferHistoryLMAdapter$TransferHistoryVH_ViewBinding(TransferHistoryLMAdapter.TransferHistoryVH target,
      View source) {
    // Stored so unbind can clear the same holder's fields later.
    this.target = target;

    // The lookup searches only within this row's view, so ids in other rows or in the footer
    // cannot be picked up.
    target.nameTxv = Utils.findRequiredViewAsType(source, R.id.name_txv, "field 'nameTxv'", TextView.class);
    target.nameLl = Utils.findRequiredViewAsType(source, R.id.name_ll, "field 'nameLl'", LinearLayout.class);
    target.cardnoTxv = Utils.findRequiredViewAsType(source, R.id.cardno_txv, "field 'cardnoTxv'", TextView.class);
    target.cardLl = Utils.findRequiredViewAsType(source, R.id.card_ll, "field 'cardLl'", LinearLayout.class);
    target.phoneTxv = Utils.findRequiredViewAsType(source, R.id.phone_txv, "field 'phoneTxv'", TextView.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    target.platenoTxv = Utils.findRequiredViewAsType(source, R.id.plateno_txv, "field 'platenoTxv'", TextView.class);
    target.plateLl = Utils.findRequiredViewAsType(source, R.id.plate_ll, "field 'plateLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferHistoryLMAdapter.TransferHistoryVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails on the null check above.
    this.target = null;

    // The container layouts are cleared along with the text views, although convert uses only the
    // text views.
    target.nameTxv = null;
    target.nameLl = null;
    target.cardnoTxv = null;
    target.cardLl = null;
    target.phoneTxv = null;
    target.phoneLl = null;
    target.platenoTxv = null;
    target.plateLl = null;
  }
}
