/*
 * Binds ExpenditureActivity's views on top of the toolbar bindings. The constructor looks up the
 * list, refresh view, filter label and tabs, and routes filter-label clicks to the activity's
 * onClick. unbind nulls those fields, removes the click listener and then lets the parent clear
 * its own bindings.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class ExpenditureActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ExpenditureActivity target;

  /**
   * Keeps the label view so that unbind can remove its listener after the activity's field has
   * been nulled.
   */
  private View view2131296964;

  @UiThread
  public ExpenditureActivity_ViewBinding(ExpenditureActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpenditureActivity_ViewBinding(ExpenditureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerExpenditure = Utils.findRequiredViewAsType(source, R.id.recycler_expenditure, "field 'mRecyclerExpenditure'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
    view = Utils.findRequiredView(source, R.id.sp_expenditure, "field 'mSpExpenditure' and method 'onClick'");
    target.mSpExpenditure = Utils.castView(view, R.id.sp_expenditure, "field 'mSpExpenditure'", TextView.class);
    view2131296964 = view;
    // Repeated taps are filtered out by the debouncing listener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ExpenditureActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerExpenditure = null;
    target.mRefreshView = null;
    target.mSpExpenditure = null;
    target.mTabLayout = null;

    view2131296964.setOnClickListener(null);
    view2131296964 = null;

    super.unbind();
  }
}
