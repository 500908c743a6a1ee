/*
 * Attaches the title and value TextViews of one detail-row item view to its view holder, and
 * clears them again on unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class ExpenditureDetailAdapter$ExpenditureDetailViewHolder_ViewBinding implements Unbinder {
  private ExpenditureDetailAdapter.ExpenditureDetailViewHolder target;

  @UiThread
  public ExpenditureDetailAdapter$ExpenditureDetailViewHolder_ViewBinding(ExpenditureDetailAdapter.ExpenditureDetailViewHolder target, View source) {
    this.target = target;

    // mTvTag1 takes the title view and mTvContent1 the value view; the adapter writes the label
    // into the first and the row content into the second.
    target.mTvTag1 = Utils.findRequiredViewAsType(source, R.id.expdt_title_txv, "field 'mTvTag1'", TextView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.expdt_value_txv, "field 'mTvContent1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenditureDetailAdapter.ExpenditureDetailViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTag1 = null;
    target.mTvContent1 = null;
  }
}
