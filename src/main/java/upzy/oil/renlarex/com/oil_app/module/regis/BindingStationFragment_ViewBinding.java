/*
 * Connects BindingStationFragment's view fields to views in its inflated layout, and later clears
 * them. The constructor looks up each id under source and casts it to the field's type, throwing
 * if a view is missing or of another type. unbind nulls the same fields and drops the target.
 * Construction must come before unbind, and unbind succeeds only once.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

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

public class BindingStationFragment_ViewBinding<T extends BindingStationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BindingStationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.inputStaffidEdt = Utils.findRequiredViewAsType(source, R.id.input_staffid_edt, "field 'inputStaffidEdt'", EditText.class);
    target.scanQrcodeBtn = Utils.findRequiredViewAsType(source, R.id.scan_qrcode_btn, "field 'scanQrcodeBtn'", ImageView.class);
    target.inputRegisPhoneEdt = Utils.findRequiredViewAsType(source, R.id.input_regis_phone_edt, "field 'inputRegisPhoneEdt'", EditText.class);
    target.inputRegisVerifiEdt = Utils.findRequiredViewAsType(source, R.id.input_regis_verifi_edt, "field 'inputRegisVerifiEdt'", EditText.class);
    // The field is typed TextView and bound to request_verificode_txv, so that id must stay a
    // TextView in the layout or binding throws.
    target.requestVerificodeBtn = Utils.findRequiredViewAsType(source, R.id.request_verificode_txv, "field 'requestVerificodeBtn'", TextView.class);
    target.verifiPhoneLl = Utils.findRequiredViewAsType(source, R.id.verifi_phone_ll, "field 'verifiPhoneLl'", LinearLayout.class);
    target.requestRegisBtn = Utils.findRequiredViewAsType(source, R.id.request_regis_btn, "field 'requestRegisBtn'", Button.class);
    target.cleanRegisPhoneImg = Utils.findRequiredViewAsType(source, R.id.clean_regis_phone_img, "field 'cleanRegisPhoneImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputStaffidEdt = null;
    target.scanQrcodeBtn = null;
    target.inputRegisPhoneEdt = null;
    target.inputRegisVerifiEdt = null;
    target.requestVerificodeBtn = null;
    target.verifiPhoneLl = null;
    target.requestRegisBtn = null;
    target.cleanRegisPhoneImg = null;

    // Clearing the reference marks the binding spent and stops it holding the fragment.
    this.target = null;
  }
}
