/*
 * Connects the activity's five view fields to views found in its layout and releases them again,
 * on top of the toolbar bindings handled by the base binding class.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class ExpenditureDeailActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ExpenditureDeailActivity target;

  @UiThread
  public ExpenditureDeailActivity_ViewBinding(ExpenditureDeailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpenditureDeailActivity_ViewBinding(ExpenditureDeailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id and casts it to the field type; the quoted field
    // description names the field in the error raised when a required view is missing.
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'mTvUserBalance'", TextView.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mRecyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'mRecyclerDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpenditureDeailActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice; the target reference is
    // dropped before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStoreName = null;
    target.mTvUserBalance = null;
    target.mTvOrderMoney = null;
    target.mTvOrderStatus = null;
    target.mRecyclerDetail = null;

    // Base class bindings are released last, after this class's own views.
    super.unbind();
  }
}
