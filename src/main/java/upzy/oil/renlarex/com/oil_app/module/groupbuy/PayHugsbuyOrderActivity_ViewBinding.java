/*
 * A ButterKnife binding that fills the activity's view fields from the layout and sends pay-button
 * clicks to its onClick; unbind clears the fields and the listener.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class PayHugsbuyOrderActivity_ViewBinding implements Unbinder {
  private PayHugsbuyOrderActivity target;

  /**
   * Kept so that unbind can remove the listener it installed.
   */
  private View viewBottomDopayBtn;

  @UiThread
  public PayHugsbuyOrderActivity_ViewBinding(PayHugsbuyOrderActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayHugsbuyOrderActivity_ViewBinding(final PayHugsbuyOrderActivity target, View source) {
    this.target = target;

    target.payingBottomBarLl = Utils.findRequiredViewAsType(source, R.id.paying_bottom_bar_ll, "field 'payingBottomBarLl'", LinearLayout.class);
    target.noticePayAmountTxv = Utils.findRequiredViewAsType(source, R.id.notice_pay_amount_txv, "field 'noticePayAmountTxv'", TextView.class);
    // findRequiredView throws if the id is absent, so a layout missing the pay button fails at
    // bind time, not on click.
    View view = Utils.findRequiredView(source, R.id.bottom_dopay_btn, "field 'bottomDopayBtn' and method 'onClick'");
    target.bottomDopayBtn = Utils.castView(view, R.id.bottom_dopay_btn, "field 'bottomDopayBtn'", LinearLayout.class);
    viewBottomDopayBtn = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before onClick runs, in
    // addition to the activity's multiClickHelper check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.loadmoreSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.loadmore_swiperefreshlayout, "field 'loadmoreSwiperefreshlayout'", SwipeRefreshLayout.class);
    target.selcpaywaysLv = Utils.findRequiredViewAsType(source, R.id.selcpayways_lv, "field 'selcpaywaysLv'", RecyclerView.class);
    target.selcpaywaysNodataTxv = Utils.findRequiredViewAsType(source, R.id.selcpayways_nodata_txv, "field 'selcpaywaysNodataTxv'", TextView.class);
    target.selcpaywaysNodata = Utils.findRequiredViewAsType(source, R.id.selcpayways_nodata, "field 'selcpaywaysNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayHugsbuyOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields become null, which the activity's null checks on the refresh layout and the
    // list rely on for late callbacks.
    target.payingBottomBarLl = null;
    target.noticePayAmountTxv = null;
    target.bottomDopayBtn = null;
    target.loadmoreSwiperefreshlayout = null;
    target.selcpaywaysLv = null;
    target.selcpaywaysNodataTxv = null;
    target.selcpaywaysNodata = null;

    viewBottomDopayBtn.setOnClickListener(null);
    viewBottomDopayBtn = null;
  }
}
