/*
 * Binds the QR image, goods name and goods icon fields of a GoodsQRCodeActivity to views under the
 * given root, and sets them to null on unbind, which throws if called twice. The one-argument
 * constructor searches the activity window's decor view.
 */
package upzy.oil.renlarex.com.oil_app.module.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class GoodsQRCodeActivity_ViewBinding implements Unbinder {
  private GoodsQRCodeActivity target;

  @UiThread
  public GoodsQRCodeActivity_ViewBinding(GoodsQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsQRCodeActivity_ViewBinding(GoodsQRCodeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.qrcodeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcodeImg'", ImageView.class);
    target.goodsNameTxv = Utils.findRequiredViewAsType(source, R.id.goods_name_txv, "field 'goodsNameTxv'", TextView.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeImg = null;
    target.goodsNameTxv = null;
    target.goodsIcon = null;
  }
}
