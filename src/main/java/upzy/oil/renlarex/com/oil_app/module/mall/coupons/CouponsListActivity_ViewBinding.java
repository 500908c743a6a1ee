/*
 * Binds CouponsListActivity's back button, list and refresh view, and connects the back button's
 * click to onViewClicked. The two-argument constructor finds each view by id and casts it,
 * throwing if a view is missing or has another type. The back button is kept in a field so that
 * unbind can remove its click listener. unbind also nulls the three activity fields, and calling
 * it twice throws IllegalStateException.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class CouponsListActivity_ViewBinding implements Unbinder {
  private CouponsListActivity target;

  private View view2131297028;

  @UiThread
  public CouponsListActivity_ViewBinding(CouponsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsListActivity_ViewBinding(final CouponsListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onViewClicked'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", ImageView.class);
    view2131297028 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackBtn = null;
    target.mRecyclerview = null;
    target.mRefreshView = null;

    // Removing the listener stops a late click from reaching a target that has already been
    // cleared.
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
  }
}
