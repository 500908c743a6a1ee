/*
 * Butter Knife view binding for CouponActivity. After the ToolbarActivity binding runs, it finds
 * the recycler, refresh view and tab layout by id in the source view and stores them in the
 * activity's fields. The one-argument constructor uses the window's decor view as the source.
 * unbind may run only once: it clears the three fields and the target, then the parent bindings.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.coupon;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class CouponActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing view or a view of another type fails here with the
    // field name in the message.
    target.mRecyclerCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'mRecyclerCoupon'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCoupon = null;
    target.mRefreshView = null;
    target.tabLayout = null;

    super.unbind();
  }
}
