/*
 * Connects the three views of one oil-gun row to the fields of an OilGunsAdapter.OilGunVH by
 * resource id, and clears them on unbind. Each lookup throws if its id is absent from the row or
 * the view has another type.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class OilGunsAdapter$OilGunVH_ViewBinding implements Unbinder {
  private OilGunsAdapter.OilGunVH target;

  @UiThread
  public OilGunsAdapter$OilGunVH_ViewBinding(OilGunsAdapter.OilGunVH target, View source) {
    this.target = target;

    target.itemOilgunCbx = Utils.findRequiredViewAsType(source, R.id.item_oilgun_cbx, "field 'itemOilgunCbx'", ImageView.class);
    target.itemOilgunName = Utils.findRequiredViewAsType(source, R.id.item_oilgun_name, "field 'itemOilgunName'", TextView.class);
    target.itemOilGunTypeName = Utils.findRequiredViewAsType(source, R.id.item_oilgun_typeName, "field 'itemOilGunTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilGunsAdapter.OilGunVH target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing its row's views.
    target.itemOilgunCbx = null;
    target.itemOilgunName = null;
    target.itemOilGunTypeName = null;
  }
}
