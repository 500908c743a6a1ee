/*
 * Looks up the eight views of one consumption row (the swipe container, the row body, the slide
 * menu and five text views) and stores them in the holder. unbind nulls them and refuses to run
 * twice.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.swipe.SwipeLayout;

public class ExpenditureAdapter$ExpenditureViewHolder_ViewBinding implements Unbinder {
  private ExpenditureAdapter.ExpenditureViewHolder target;

  @UiThread
  public ExpenditureAdapter$ExpenditureViewHolder_ViewBinding(
      ExpenditureAdapter.ExpenditureViewHolder target, View source) {
    // Keeping target lets unbind reach the same holder, and setting it to null marks the binding
    // as cleared.
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a layout
    // mismatch shows up when the holder is created, not when data is bound.
    target.expenditureSwipL = Utils.findRequiredViewAsType(source, R.id.expenditure_swipe_l, "field 'expenditureSwipL'", SwipeLayout.class);
    target.expenditureRl = Utils.findRequiredViewAsType(source, R.id.expenditure_root_rl, "field 'expenditureRl'", RelativeLayout.class);
    // This slide menu id is the one the activity checks in its click callback to tell a cancel tap
    // from a row tap.
    target.expenditureSlidMLl = Utils.findRequiredViewAsType(source, R.id.expenditure_slidmenu, "field 'expenditureSlidMLl'", LinearLayout.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvScoredMoney = Utils.findRequiredViewAsType(source, R.id.tv_scored_money, "field 'mTvScoredMoney'", TextView.class);
    target.mTvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'mTvUserBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenditureAdapter.ExpenditureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expenditureSwipL = null;
    target.expenditureRl = null;
    target.expenditureSlidMLl = null;
    target.mTvStoreName = null;
    target.mTvPayType = null;
    target.mTvTime = null;
    target.mTvScoredMoney = null;
    target.mTvUserBalance = null;
  }
}
