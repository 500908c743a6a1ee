/*
 * Binds BasePagerFragment's annotated fields and click methods with ButterKnife: the constructor
 * finds each view in the source view, stores it on the target, and attaches a click listener that
 * calls the target's handler. unbind reverses this by clearing the target's fields and the
 * listeners, and it may run only once.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class BasePagerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as cleared.
   */
  private BasePagerFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View tvLeftNoView;
  private View tvRightHasView;

  @UiThread
  public BasePagerFragment_ViewBinding(BasePagerFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // One lookup serves both the field and the click method, so a missing view reports both in its
    // error text.
    view = Utils.findRequiredView(source, R.id.tv_left_no, "field 'tvLeftNo' and method 'onTvLeftNoClicked'");
    target.tvLeftNo = Utils.castView(view, R.id.tv_left_no, "field 'tvLeftNo'", CheckedTextView.class);
    tvLeftNoView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after one it has
    // just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLeftNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_has, "field 'tvRightHas' and method 'onTvRightHasClicked'");
    target.tvRightHas = Utils.castView(view, R.id.tv_right_has, "field 'tvRightHas'", CheckedTextView.class);
    tvRightHasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightHasClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePagerFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvLeftNo = null;
    target.tvRightHas = null;

    // Removing the listeners drops the anonymous listeners that still refer to the target
    // fragment.
    tvLeftNoView.setOnClickListener(null);
    tvLeftNoView = null;
    tvRightHasView.setOnClickListener(null);
    tvRightHasView = null;
  }
}
