/*
 * Binds the fourteen view fields of an ExchangeReserveActivity to views in a layout, and clears
 * them again. The one-argument constructor searches the activity window's decor view and passes it
 * to the two-argument constructor. That constructor looks up each view by id and casts it to the
 * field's declared widget type. unbind releases the activity reference first and then sets every
 * bound field to null, so each binding object can be unbound only once.
 */
package upzy.oil.renlarex.com.oil_app.module.goods;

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

public class ExchangeReserveActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already released.
   */
  private ExchangeReserveActivity target;

  @UiThread
  public ExchangeReserveActivity_ViewBinding(ExchangeReserveActivity target) {
    // The decor view must already contain the inflated layout, so this runs after the activity has
    // set its content view; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeReserveActivity_ViewBinding(ExchangeReserveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name appears in that error message.
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
    target.goodsTitleTxv = Utils.findRequiredViewAsType(source, R.id.goods_title_txv, "field 'goodsTitleTxv'", TextView.class);
    target.goodsExchangeNumTxv = Utils.findRequiredViewAsType(source, R.id.goods_exchange_num_txv, "field 'goodsExchangeNumTxv'", TextView.class);
    target.integralPrice = Utils.findRequiredViewAsType(source, R.id.integral_price, "field 'integralPrice'", TextView.class);
    target.scheduledDateTxv = Utils.findRequiredViewAsType(source, R.id.scheduled_date_txv, "field 'scheduledDateTxv'", TextView.class);
    target.scheduledDateLl = Utils.findRequiredViewAsType(source, R.id.scheduled_date_ll, "field 'scheduledDateLl'", LinearLayout.class);
    target.contactPhoneNumEdv = Utils.findRequiredViewAsType(source, R.id.contact_phonenum_edv, "field 'contactPhoneNumEdv'", EditText.class);
    // The field named as a button is bound to an ImageView, found by the clean_phonenum_img id.
    target.cleanPhoneNumBtn = Utils.findRequiredViewAsType(source, R.id.clean_phonenum_img, "field 'cleanPhoneNumBtn'", ImageView.class);
    target.goodsExchangeBtn = Utils.findRequiredViewAsType(source, R.id.goods_exchange_btn, "field 'goodsExchangeBtn'", Button.class);
    target.specificTimeTxv = Utils.findRequiredViewAsType(source, R.id.specific_time_txv, "field 'specificTimeTxv'", TextView.class);
    target.specificTimeLl = Utils.findRequiredViewAsType(source, R.id.specific_time_ll, "field 'specificTimeLl'", LinearLayout.class);
    target.exchangeNumberTxv = Utils.findRequiredViewAsType(source, R.id.exchange_number_txv, "field 'exchangeNumberTxv'", TextView.class);
    target.exchangeNumberLl = Utils.findRequiredViewAsType(source, R.id.exchange_number_ll, "field 'exchangeNumberLl'", LinearLayout.class);
    target.noticeMsgTxv = Utils.findRequiredViewAsType(source, R.id.goods_exchange_notice_msg, "field 'noticeMsgTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeReserveActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state check above catches any repeat call.
    this.target = null;

    target.goodsIcon = null;
    target.goodsTitleTxv = null;
    target.goodsExchangeNumTxv = null;
    target.integralPrice = null;
    target.scheduledDateTxv = null;
    target.scheduledDateLl = null;
    target.contactPhoneNumEdv = null;
    target.cleanPhoneNumBtn = null;
    target.goodsExchangeBtn = null;
    target.specificTimeTxv = null;
    target.specificTimeLl = null;
    target.exchangeNumberTxv = null;
    target.exchangeNumberLl = null;
    target.noticeMsgTxv = null;
  }
}
