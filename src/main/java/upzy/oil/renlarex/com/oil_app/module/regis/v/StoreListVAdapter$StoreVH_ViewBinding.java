/*
 * Assigns the twelve views of a store list row to a StoreListVAdapter.StoreVH and sets them back
 * to null on unbind. Each lookup is required, so a row layout missing one of these ids, or holding
 * a view of the wrong type, fails at bind time with an error naming the field. That is instead of
 * leaving a null view for convert to crash on.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class StoreListVAdapter$StoreVH_ViewBinding implements Unbinder {
  private StoreListVAdapter.StoreVH target;

  @UiThread
  public StoreListVAdapter$StoreVH_ViewBinding(StoreListVAdapter.StoreVH target, View source) {
    this.target = target;

    target.storeIconImg = Utils.findRequiredViewAsType(source, R.id.store_icon_img, "field 'storeIconImg'", ImageView.class);
    target.navigationIconImg = Utils.findRequiredViewAsType(source, R.id.navigation_icon_img, "field 'navigationIconImg'", ImageView.class);
    target.storeNameTxv = Utils.findRequiredViewAsType(source, R.id.store_name_txv, "field 'storeNameTxv'", TextView.class);
    target.storeTelTxv = Utils.findRequiredViewAsType(source, R.id.store_tel_txv, "field 'storeTelTxv'", TextView.class);
    target.storeAddressTxv = Utils.findRequiredViewAsType(source, R.id.store_address_txv, "field 'storeAddressTxv'", TextView.class);
    target.distanceTxv = Utils.findRequiredViewAsType(source, R.id.distance_txv, "field 'distanceTxv'", TextView.class);
    target.storeActivityDesc = Utils.findRequiredViewAsType(source, R.id.store_activity_desc, "field 'storeActivityDesc'", TextView.class);
    // The five star views map to ids level_1 through level_5 in order. showStarIcon treats
    // starLev1 as the first star to turn red and starLev5 as the last.
    target.starLev1 = Utils.findRequiredViewAsType(source, R.id.level_1, "field 'starLev1'", ImageView.class);
    target.starLev2 = Utils.findRequiredViewAsType(source, R.id.level_2, "field 'starLev2'", ImageView.class);
    target.starLev3 = Utils.findRequiredViewAsType(source, R.id.level_3, "field 'starLev3'", ImageView.class);
    target.starLev4 = Utils.findRequiredViewAsType(source, R.id.level_4, "field 'starLev4'", ImageView.class);
    target.starLev5 = Utils.findRequiredViewAsType(source, R.id.level_5, "field 'starLev5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListVAdapter.StoreVH target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, so the holder no longer references any row view after unbinding.
    target.storeIconImg = null;
    target.navigationIconImg = null;
    target.storeNameTxv = null;
    target.storeTelTxv = null;
    target.storeAddressTxv = null;
    target.distanceTxv = null;
    target.storeActivityDesc = null;
    target.starLev1 = null;
    target.starLev2 = null;
    target.starLev3 = null;
    target.starLev4 = null;
    target.starLev5 = null;
  }
}
