/*
 * Binds the detail screen's views into TransferRecordDetailActivity's fields and releases them
 * again. The one-argument constructor searches under the window's decor view. The two-argument
 * constructor resolves each id from the given root with ButterKnife's Utils, which fails at bind
 * time if a required view is absent or has the wrong type. unbind nulls every bound field, so the
 * activity keeps no view references afterwards, and it may run only once.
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

/**
 * Keeps the target activity while bound. Null marks the binding as already released.
 */
public class TransferRecordDetailActivity_ViewBinding implements Unbinder {
  private TransferRecordDetailActivity target;

  @UiThread
  public TransferRecordDetailActivity_ViewBinding(TransferRecordDetailActivity target) {
    // Searches the whole window content, so the layout must already be set on the activity when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRecordDetailActivity_ViewBinding(TransferRecordDetailActivity target,
      View source) {
    this.target = target;

    target.transferTypeTxv = Utils.findRequiredViewAsType(source, R.id.transfer_type_txv, "field 'transferTypeTxv'", TextView.class);
    target.transferAmountTxv = Utils.findRequiredViewAsType(source, R.id.transfer_amount_txv, "field 'transferAmountTxv'", TextView.class);
    target.transferAmountLl = Utils.findRequiredViewAsType(source, R.id.transfer_amount_ll, "field 'transferAmountLl'", LinearLayout.class);
    // Looked up without a type cast, because the field is a plain View.
    target.transferAmountLine = Utils.findRequiredView(source, R.id.transfer_amount_line, "field 'transferAmountLine'");
    target.recordTypeTxv = Utils.findRequiredViewAsType(source, R.id.record_type_txv, "field 'recordTypeTxv'", TextView.class);
    target.tradeNumberTxv = Utils.findRequiredViewAsType(source, R.id.trade_number_txv, "field 'tradeNumberTxv'", TextView.class);
    target.tradeTimeTxv = Utils.findRequiredViewAsType(source, R.id.trade_time_txv, "field 'tradeTimeTxv'", TextView.class);
    target.transferCardtypeTxv = Utils.findRequiredViewAsType(source, R.id.transfer_cardtype_txv, "field 'transferCardtypeTxv'", TextView.class);
    target.nameTitleTxv = Utils.findRequiredViewAsType(source, R.id.name_title_txv, "field 'nameTitleTxv'", TextView.class);
    target.nameValueTxv = Utils.findRequiredViewAsType(source, R.id.name_value_txv, "field 'nameValueTxv'", TextView.class);
    target.phoneTitleTxv = Utils.findRequiredViewAsType(source, R.id.phone_title_txv, "field 'phoneTitleTxv'", TextView.class);
    target.phoneValueTxv = Utils.findRequiredViewAsType(source, R.id.phone_value_txv, "field 'phoneValueTxv'", TextView.class);
    target.transferRecorddetailLl = Utils.findRequiredViewAsType(source, R.id.transfer_recorddetail_ll, "field 'transferRecorddetailLl'", LinearLayout.class);
    target.mainCardTitleTxv = Utils.findRequiredViewAsType(source, R.id.main_card_title_txv, "field 'mainCardTitleTxv'", TextView.class);
    target.mainCardValueTxv = Utils.findRequiredViewAsType(source, R.id.main_card_value_txv, "field 'mainCardValueTxv'", TextView.class);
    target.additionalAmountTxv = Utils.findRequiredViewAsType(source, R.id.additional_amount_txv, "field 'additionalAmountTxv'", TextView.class);
    target.additionalAmountLl = Utils.findRequiredViewAsType(source, R.id.additional_amount_ll, "field 'additionalAmountLl'", LinearLayout.class);
    target.subCardTitleTxv = Utils.findRequiredViewAsType(source, R.id.sub_card_title_txv, "field 'subCardTitleTxv'", TextView.class);
    target.subCardValueTxv = Utils.findRequiredViewAsType(source, R.id.sub_card_value_txv, "field 'subCardValueTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding stops referencing the activity even
    // though the fields are nulled through the local copy.
    this.target = null;

    target.transferTypeTxv = null;
    target.transferAmountTxv = null;
    target.transferAmountLl = null;
    target.transferAmountLine = null;
    target.recordTypeTxv = null;
    target.tradeNumberTxv = null;
    target.tradeTimeTxv = null;
    target.transferCardtypeTxv = null;
    target.nameTitleTxv = null;
    target.nameValueTxv = null;
    target.phoneTitleTxv = null;
    target.phoneValueTxv = null;
    target.transferRecorddetailLl = null;
    target.mainCardTitleTxv = null;
    target.mainCardValueTxv = null;
    target.additionalAmountTxv = null;
    target.additionalAmountLl = null;
    target.subCardTitleTxv = null;
    target.subCardValueTxv = null;
  }
}
