/*
 * Fills the two TextView fields of a BannerOilAdapter.BannerOilViewHolder from an item view by id
 * when constructed, and nulls them again in unbind; ButterKnife.bind in the holder's constructor
 * reaches this class through the holder's runtime class name plus "_ViewBinding".
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class BannerOilAdapter$BannerOilViewHolder_ViewBinding implements Unbinder {
  private BannerOilAdapter.BannerOilViewHolder target;

  @UiThread
  public BannerOilAdapter$BannerOilViewHolder_ViewBinding(BannerOilAdapter.BannerOilViewHolder target,
      View source) {
    this.target = target;

    target.mTvOilType = Utils.findRequiredViewAsType(source, R.id.tv_oil_type, "field 'mTvOilType'", TextView.class);
    target.mTvOilPrice = Utils.findRequiredViewAsType(source, R.id.tv_oil_price, "field 'mTvOilPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerOilAdapter.BannerOilViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOilType = null;
    target.mTvOilPrice = null;
  }
}
