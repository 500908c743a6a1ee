/*
 * Binds ExchangeFragment's recycler and refresh views with ButterKnife, and unbind clears them
 * once, throwing if it is called again.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class ExchangeFragment_ViewBinding implements Unbinder {
  private ExchangeFragment target;

  @UiThread
  public ExchangeFragment_ViewBinding(ExchangeFragment target, View source) {
    this.target = target;

    target.mRecyclerExchange = Utils.findRequiredViewAsType(source, R.id.recycler_exchange, "field 'mRecyclerExchange'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerExchange = null;
    target.mRefreshView = null;
  }
}
