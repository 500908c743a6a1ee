/*
 * Wires a MineFragment to its layout. The constructor finds each required view in the given root
 * and stores it into the fragment's fields. It also attaches a click listener to eleven views, and
 * every one of them forwards to the fragment's single onClick, so that method must tell the views
 * apart by the view it receives. Each view that gets a listener is also kept in a private field
 * here, so unbind can later detach the listener. Binding needs the layout to exist already, and
 * unbind may run only once: a second call throws.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released,
   * which is what makes a repeated unbind throw.
   */
  private MineFragment target;

  /**
   * Views that carry a click listener are held here so unbind can remove the listener and drop the
   * reference; views that only fill a field are reached through the fragment instead.
   */
  private View view2131296616;

  private View view2131296309;

  private View view2131296617;

  private View view2131297138;

  private View view2131296895;

  private View view2131297099;

  private View view2131296607;

  private View view2131296609;

  private View view2131297102;

  private View view2131296605;

  private View view2131297089;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is of another type, so
    // the layout and these field types must change together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.mRecyclerMine = Utils.findRequiredViewAsType(source, R.id.recycler_mine, "field 'mRecyclerMine'", RecyclerView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // The same view backs both a field and a click handler, so it is looked up once and then cast,
    // and that one reference serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onClick'");
    target.mIvUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    view2131296616 = view;
    // The debouncing listener drops a click that follows another too quickly before passing it on,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_rl, "field 'balanceRl' and method 'onClick'");
    target.balanceRl = Utils.castView(view, R.id.balance_rl, "field 'balanceRl'", RelativeLayout.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'mTvUserMoney'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    // From here on the views only get a listener and no fragment field, so the reference kept in
    // this class is the only one set here.
    view = Utils.findRequiredView(source, R.id.iv_wait_comment, "method 'onClick'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_comment, "method 'onClick'");
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_integral, "method 'onClick'");
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_code, "method 'onClick'");
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_code, "method 'onClick'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge, "method 'onClick'");
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invoice, "method 'onClick'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "method 'onClick'");
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and cleared first, so a repeated call hits the null check and throws instead
    // of nulling the fields a second time.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be freed while the fragment object
    // itself lives on.
    target.toolbar = null;
    target.appbar_layout = null;
    target.mRecyclerMine = null;
    target.mViewLine = null;
    target.mIvUserIcon = null;
    target.balanceRl = null;
    target.mTvUserMoney = null;
    target.mTvUserName = null;
    target.mTvUserLevel = null;
    target.mTvIntegral = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment and would keep it reachable from the views.
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
  }
}
