/*
 * Connects a BalanceDetlActivity's view fields to the views in its layout, and later disconnects
 * them. The constructor finds each view by resource id under the given root view and assigns it to
 * the matching field on the activity. unbind nulls all eight fields and the held reference, so
 * each binding can be unbound only once.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.balancedetl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import upzy.oil.renlarex.com.oil_app.R;

public class BalanceDetlActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here means the bindings are already
   * cleared.
   */
  private BalanceDetlActivity target;

  @UiThread
  public BalanceDetlActivity_ViewBinding(BalanceDetlActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetlActivity_ViewBinding(BalanceDetlActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // field name is used in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.wvContainer = Utils.findRequiredViewAsType(source, R.id.wv_container, "field 'wvContainer'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.balanceDetlLv = Utils.findRequiredViewAsType(source, R.id.balance_detl_lv, "field 'balanceDetlLv'", RecyclerView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.benjinTxv = Utils.findRequiredViewAsType(source, R.id.benjin_txv, "field 'benjinTxv'", TextView.class);
    target.zengsongTxv = Utils.findRequiredViewAsType(source, R.id.zengsong_txv, "field 'zengsongTxv'", TextView.class);
    target.dongjieTxv = Utils.findRequiredViewAsType(source, R.id.dongjie_txv, "field 'dongjieTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetlActivity target = this.target;
    // A second unbind finds target null and fails here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.wvContainer = null;
    target.mWebView = null;
    target.balanceDetlLv = null;
    target.emptyLl = null;
    target.benjinTxv = null;
    target.zengsongTxv = null;
    target.dongjieTxv = null;
  }
}
