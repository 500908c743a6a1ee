/*
 * Binds the recharge screen's three balance text views and its card list into RechargeActivity, on
 * top of the toolbar bindings that the parent binding makes. unbind nulls these fields before
 * calling the parent's unbind. A second call throws because target is already null.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.recharge;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'mTvUserBalance'", TextView.class);
    target.mTvUserBalance1 = Utils.findRequiredViewAsType(source, R.id.tv_user_balance1, "field 'mTvUserBalance1'", TextView.class);
    target.mTvGiftBalance = Utils.findRequiredViewAsType(source, R.id.tv_gift_balance, "field 'mTvGiftBalance'", TextView.class);
    target.mRecyclerCard = Utils.findRequiredViewAsType(source, R.id.recycler_card, "field 'mRecyclerCard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserBalance = null;
    target.mTvUserBalance1 = null;
    target.mTvGiftBalance = null;
    target.mRecyclerCard = null;

    super.unbind();
  }
}
