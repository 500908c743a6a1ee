/*
 * Fills the transfer form activity's view fields from its layout and clears them again afterwards.
 * The one-argument constructor searches from the window's decor view. The two-argument constructor
 * does each lookup through Utils.findRequiredViewAsType, which throws if no view has the id or the
 * view is of another class. unbind nulls every field it set, and it can run only once per binding
 * because it clears target first.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class TransferFormActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TransferFormActivity target;

  @UiThread
  public TransferFormActivity_ViewBinding(TransferFormActivity target) {
    // The decor view is the root of the whole window, so the content layout is inside it. It
    // exists only after setContentView, so building the binding earlier makes every lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferFormActivity_ViewBinding(TransferFormActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message, so a failure points at the field with
    // no matching view. Lookups run in order, so if one throws, the fields before it stay set and
    // the ones after it stay unset.
    target.inputPaymentCardnoEdt = Utils.findRequiredViewAsType(source, R.id.input_payment_cardno_edt, "field 'inputPaymentCardnoEdt'", EditText.class);
    target.paymentCardnoLl = Utils.findRequiredViewAsType(source, R.id.payment_cardno_ll, "field 'paymentCardnoLl'", LinearLayout.class);
    target.inputPhoneEdt = Utils.findRequiredViewAsType(source, R.id.input_phone_edt, "field 'inputPhoneEdt'", EditText.class);
    target.transferPhoneLl = Utils.findRequiredViewAsType(source, R.id.transfer_phone_ll, "field 'transferPhoneLl'", LinearLayout.class);
    target.transferCardnoLl = Utils.findRequiredViewAsType(source, R.id.transfer_cardno_ll, "field 'transferCardnoLl'", LinearLayout.class);
    target.inputTransferAmountEdt = Utils.findRequiredViewAsType(source, R.id.input_transfer_amount_edt, "field 'inputTransferAmountEdt'", EditText.class);
    target.transferAmountLl = Utils.findRequiredViewAsType(source, R.id.transfer_amount_ll, "field 'transferAmountLl'", LinearLayout.class);
    target.formDataLl = Utils.findRequiredViewAsType(source, R.id.form_data_ll, "field 'formDataLl'", LinearLayout.class);
    target.gotoTransferBtn = Utils.findRequiredViewAsType(source, R.id.goto_transfer_btn, "field 'gotoTransferBtn'", Button.class);
    target.transferCardNoTxv = Utils.findRequiredViewAsType(source, R.id.transfer_cardno_txv, "field 'transferCardNoTxv'", TextView.class);
    target.queryResultLl = Utils.findRequiredViewAsType(source, R.id.query_result_ll, "field 'queryResultLl'", LinearLayout.class);
    target.transferMemberNameTxv = Utils.findRequiredViewAsType(source, R.id.transfer_member_name_txv, "field 'transferMemberNameTxv'", TextView.class);
    target.transferPlateNoTxv = Utils.findRequiredViewAsType(source, R.id.transfer_plate_no_txv, "field 'transferPlateNoTxv'", TextView.class);
    target.transferAddressTxv = Utils.findRequiredViewAsType(source, R.id.transfer_address_txv, "field 'transferAddressTxv'", TextView.class);
    target.transferCountTxv = Utils.findRequiredViewAsType(source, R.id.transfer_count_txv, "field 'transferCountTxv'", TextView.class);
    // The view is bound as an ImageView, so its id in the layout must be an ImageView or a
    // subclass of it, or the lookup throws.
    target.toHistoryIcon = Utils.findRequiredViewAsType(source, R.id.to_history_icon, "field 'toHistoryIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferFormActivity target = this.target;
    // Calling unbind twice is treated as a usage error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a call that throws midway cannot be repeated.
    this.target = null;

    // Dropping these references lets the views be freed with the window even if the activity
    // object itself is still referenced. Code must not touch these fields after unbind.
    target.inputPaymentCardnoEdt = null;
    target.paymentCardnoLl = null;
    target.inputPhoneEdt = null;
    target.transferPhoneLl = null;
    target.transferCardnoLl = null;
    target.inputTransferAmountEdt = null;
    target.transferAmountLl = null;
    target.formDataLl = null;
    target.gotoTransferBtn = null;
    target.transferCardNoTxv = null;
    target.queryResultLl = null;
    target.transferMemberNameTxv = null;
    target.transferPlateNoTxv = null;
    target.transferAddressTxv = null;
    target.transferCountTxv = null;
    target.toHistoryIcon = null;
  }
}
