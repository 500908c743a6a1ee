/*
 * Assigns the five TextViews of a transfer record row onto TransferRecordItemVH from the row's
 * root view, and nulls them in unbind. unbind may run only once, and a second call throws.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class TransferRecordLMAdapter$TransferRecordItemVH_ViewBinding implements Unbinder {
  private TransferRecordLMAdapter.TransferRecordItemVH target;

  @UiThread
  public TransferRecordLMAdapter$TransferRecordItemVH_ViewBinding(TransferRecordLMAdapter.TransferRecordItemVH target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the row layout lacks the id or the view is not a TextView.
    target.phoneTitleTxv = Utils.findRequiredViewAsType(source, R.id.phone_title_txv, "field 'phoneTitleTxv'", TextView.class);
    target.phoneValueTxv = Utils.findRequiredViewAsType(source, R.id.phone_value_txv, "field 'phoneValueTxv'", TextView.class);
    target.transferDateTxv = Utils.findRequiredViewAsType(source, R.id.transfer_date_txv, "field 'transferDateTxv'", TextView.class);
    target.transferTypeTxv = Utils.findRequiredViewAsType(source, R.id.transfer_type_txv, "field 'transferTypeTxv'", TextView.class);
    target.transferAmountTxv = Utils.findRequiredViewAsType(source, R.id.transfer_amount_txv, "field 'transferAmountTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordLMAdapter.TransferRecordItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTitleTxv = null;
    target.phoneValueTxv = null;
    target.transferDateTxv = null;
    target.transferTypeTxv = null;
    target.transferAmountTxv = null;
  }
}
