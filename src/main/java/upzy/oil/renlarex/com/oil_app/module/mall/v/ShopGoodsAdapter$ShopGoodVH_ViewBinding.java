/*
 * Wires a ShopGoodsAdapter.ShopGoodVH to its item layout. The constructor finds five views by
 * resource id in the source view and stores each in the matching holder field, and unbind clears
 * them so the holder no longer holds the views.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class ShopGoodsAdapter$ShopGoodVH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind is
   * detected and rejected.
   */
  private ShopGoodsAdapter.ShopGoodVH target;

  @UiThread
  public ShopGoodsAdapter$ShopGoodVH_ViewBinding(ShopGoodsAdapter.ShopGoodVH target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the given class, so the layout and the holder must agree.
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
    target.goodsTitleTxv = Utils.findRequiredViewAsType(source, R.id.goods_title_txv, "field 'goodsTitleTxv'", TextView.class);
    target.goodsExchangeNumTxv = Utils.findRequiredViewAsType(source, R.id.goods_exchange_num_txv, "field 'goodsExchangeNumTxv'", TextView.class);
    target.itemExchangeBtn = Utils.findRequiredViewAsType(source, R.id.item_exchange_btn, "field 'itemExchangeBtn'", Button.class);
    target.integralPriceTxv = Utils.findRequiredViewAsType(source, R.id.integral_price, "field 'integralPriceTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsAdapter.ShopGoodVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsIcon = null;
    target.goodsTitleTxv = null;
    target.goodsExchangeNumTxv = null;
    target.itemExchangeBtn = null;
    target.integralPriceTxv = null;
  }
}
