/*
 * Binds ExchangeNotFragment's recycler and refresh view fields to views in the inflated layout and
 * sets them back to null on unbind.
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

/**
 * ExchangeNotFragment ViewBinding
 *
 */
public class ExchangeNotFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind finds null and throws.
   */
  private ExchangeNotFragment target;

  @UiThread
  public ExchangeNotFragment_ViewBinding(ExchangeNotFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, naming the field in the message.
    target.mRecyclerExchange = Utils.findRequiredViewAsType(source, R.id.recycler_exchange, "field 'mRecyclerExchange'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeNotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerExchange = null;
    target.mRefreshView = null;
  }
}
