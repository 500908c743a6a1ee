/*
 * Connects HistoryBackFragment's list and refresh-view fields to its layout by id, and fails if
 * either view is missing or has another type. unbind clears both fields and throws if it is called
 * a second time.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.membervoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class HistoryBackFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private HistoryBackFragment target;

  @UiThread
  public HistoryBackFragment_ViewBinding(HistoryBackFragment target, View source) {
    this.target = target;

    target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'mRecyclerComment'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerComment = null;
    target.mRefreshView = null;
  }
}
