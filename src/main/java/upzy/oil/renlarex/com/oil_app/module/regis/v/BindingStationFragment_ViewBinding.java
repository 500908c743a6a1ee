/*
 * Fills the fragment's nine annotated view fields by id from the inflated root view, and sets them
 * back to null on unbind. The error strings name each field, so a missing or mistyped view is
 * reported against the field it was meant for.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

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

public class BindingStationFragment_ViewBinding implements Unbinder {
  private BindingStationFragment target;

  @UiThread
  public BindingStationFragment_ViewBinding(BindingStationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.inputStaffidEdt = Utils.findRequiredViewAsType(source, R.id.input_staffid_edt, "field 'inputStaffidEdt'", EditText.class);
    target.scanQrcodeBtn = Utils.findRequiredViewAsType(source, R.id.scan_qrcode_btn, "field 'scanQrcodeBtn'", ImageView.class);
    target.inputRegisPhoneEdt = Utils.findRequiredViewAsType(source, R.id.input_regis_phone_edt, "field 'inputRegisPhoneEdt'", EditText.class);
    target.inputRegisVerifiEdt = Utils.findRequiredViewAsType(source, R.id.input_regis_verifi_edt, "field 'inputRegisVerifiEdt'", EditText.class);
    target.requestVerificodeBtn = Utils.findRequiredViewAsType(source, R.id.request_verificode_txv, "field 'requestVerificodeBtn'", TextView.class);
    target.verifiPhoneLl = Utils.findRequiredViewAsType(source, R.id.verifi_phone_ll, "field 'verifiPhoneLl'", LinearLayout.class);
    target.requestRegisBtn = Utils.findRequiredViewAsType(source, R.id.request_regis_btn, "field 'requestRegisBtn'", Button.class);
    target.cleanRegisPhoneImg = Utils.findRequiredViewAsType(source, R.id.clean_regis_phone_img, "field 'cleanRegisPhoneImg'", ImageView.class);
    target.queryStoreTxv = Utils.findRequiredViewAsType(source, R.id.query_store_btn, "field 'queryStoreTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingStationFragment target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed views.
    target.inputStaffidEdt = null;
    target.scanQrcodeBtn = null;
    target.inputRegisPhoneEdt = null;
    target.inputRegisVerifiEdt = null;
    target.requestVerificodeBtn = null;
    target.verifiPhoneLl = null;
    target.requestRegisBtn = null;
    target.cleanRegisPhoneImg = null;
    target.queryStoreTxv = null;
  }
}
