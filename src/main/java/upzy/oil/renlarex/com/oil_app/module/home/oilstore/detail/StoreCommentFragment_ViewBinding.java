/*
 * Connects StoreCommentFragment's comment RecyclerView and RefreshView to the views with matching
 * ids under source. Unbind clears both fields, so the fragment no longer holds those views.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class StoreCommentFragment_ViewBinding implements Unbinder {
  private StoreCommentFragment target;

  @UiThread
  public StoreCommentFragment_ViewBinding(StoreCommentFragment target, View source) {
    this.target = target;

    // Throws if either id is missing under source or points to a view of another type. The quoted
    // name identifies the field.
    target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'mRecyclerComment'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCommentFragment target = this.target;
    // Unbinding twice is rejected, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerComment = null;
    target.mRefreshView = null;
  }
}
