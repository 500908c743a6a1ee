/*
 * Binds an oil row's type and price text views. The constructor stores the views found under
 * tv_oil_type and tv_oil_price in the holder, and unbind nulls them. unbind throws if it is called
 * a second time.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class OilListAdapter$OilListViewHolder_ViewBinding implements Unbinder {
  private OilListAdapter.OilListViewHolder target;

  @UiThread
  public OilListAdapter$OilListViewHolder_ViewBinding(OilListAdapter.OilListViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the inflated row has no TextView with this id.
    target.mTvOilType = Utils.findRequiredViewAsType(source, R.id.tv_oil_type, "field 'mTvOilType'", TextView.class);
    target.mTvOilPrice = Utils.findRequiredViewAsType(source, R.id.tv_oil_price, "field 'mTvOilPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilListAdapter.OilListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOilType = null;
    target.mTvOilPrice = null;
  }
}
