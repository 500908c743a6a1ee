/*
 * Binds one row view of the exchange list to an IntegralShopViewHolder. It looks up eight child
 * views by id and stores them in the holder's fields, and unbind reverses this exactly once. A
 * missing id or a wrong view type makes the constructor throw, so the row layout must contain all
 * eight views.
 */
package upzy.oil.renlarex.com.oil_app.module.integralshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class IntegralExchangeAdapter$IntegralShopViewHolder_ViewBinding implements Unbinder {
  private IntegralExchangeAdapter.IntegralShopViewHolder target;

  @UiThread
  public IntegralExchangeAdapter$IntegralShopViewHolder_ViewBinding(
      IntegralExchangeAdapter.IntegralShopViewHolder target, View source) {
    // The holder is kept so unbind can clear it; a null value here marks the bindings as already
    // released.
    this.target = target;

    target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'mIvShopIcon'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_content, "field 'mTvShopContent'", TextView.class);
    target.mTvShopContent1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_content1, "field 'mTvShopContent1'", TextView.class);
    // tv_enter is bound as a Button, so the layout must declare a Button or one of its subclasses
    // at that id; otherwise the lookup throws.
    target.mTvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'mTvEnter'", Button.class);
    target.imgHasExchange = Utils.findRequiredViewAsType(source, R.id.img_has_exchange, "field 'imgHasExchange'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvIntegralPrice = Utils.findRequiredViewAsType(source, R.id.tv_integral_price, "field 'mTvIntegralPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeAdapter.IntegralShopViewHolder target = this.target;
    // A second call throws. After unbind the holder's fields are null, so binding data into this
    // holder again would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShopIcon = null;
    target.mTvShopName = null;
    target.mTvShopContent = null;
    target.mTvShopContent1 = null;
    target.mTvEnter = null;
    target.imgHasExchange = null;
    target.mTvTime = null;
    target.mTvIntegralPrice = null;
  }
}
