/*
 * Binds the three views of a GrupbuyBtnAdapter.SelcBtnVH row to its fields when it is constructed,
 * and clears them again in unbind, which may run only once.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class GrupbuyBtnAdapter$SelcBtnVH_ViewBinding implements Unbinder {
  private GrupbuyBtnAdapter.SelcBtnVH target;

  @UiThread
  public GrupbuyBtnAdapter$SelcBtnVH_ViewBinding(GrupbuyBtnAdapter.SelcBtnVH target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type; the quoted field
    // name goes into that error.
    target.grupbuySelcBtn = Utils.findRequiredViewAsType(source, R.id.grupbuy_selc_btn, "field 'grupbuySelcBtn'", CheckBox.class);
    target.grupbuyConnermarkImg = Utils.findRequiredViewAsType(source, R.id.grupbuy_connermark_img, "field 'grupbuyConnermarkImg'", ImageView.class);
    target.grupbuyConnermarkTxv = Utils.findRequiredViewAsType(source, R.id.grupbuy_connermark_txv, "field 'grupbuyConnermarkTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrupbuyBtnAdapter.SelcBtnVH target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grupbuySelcBtn = null;
    target.grupbuyConnermarkImg = null;
    target.grupbuyConnermarkTxv = null;
  }
}
