/*
 * Binds the four views that IntegralMallActivity's fields expect, looked up by id, and clears them
 * again. The one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * throws if an id is missing or the view has another type. unbind nulls the fields and the target,
 * so a second call throws IllegalStateException.
 */
package upzy.oil.renlarex.com.oil_app.module.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  private IntegralMallActivity target;

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source) {
    this.target = target;

    // Each lookup fails at binding time rather than leaving a null field for initView to hit.
    target.shopgoodsRecycv = Utils.findRequiredViewAsType(source, R.id.shopgoods_recycv, "field 'shopgoodsRecycv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nodataView = Utils.findRequiredViewAsType(source, R.id.shopgoods_nodata, "field 'nodataView'", LinearLayout.class);
    target.nodataTxv = Utils.findRequiredViewAsType(source, R.id.shopgoods_nodata_txv, "field 'nodataTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind single-use.
    this.target = null;

    target.shopgoodsRecycv = null;
    target.mSwipeRefreshLayout = null;
    target.nodataView = null;
    target.nodataTxv = null;
  }
}
