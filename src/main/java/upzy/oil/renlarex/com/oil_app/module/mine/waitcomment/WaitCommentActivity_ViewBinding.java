/*
 * Binds the activity's recycler view and refresh view from its layout and clears them again on
 * unbind, on top of the toolbar bindings of the parent binding. Each lookup uses the required-view
 * helper, which throws when a view is missing or of the wrong type.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.waitcomment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;

public class WaitCommentActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private WaitCommentActivity target;

  @UiThread
  public WaitCommentActivity_ViewBinding(WaitCommentActivity target) {
    // Without an explicit source, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitCommentActivity_ViewBinding(WaitCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerWaitComment = Utils.findRequiredViewAsType(source, R.id.recycler_wait_comment, "field 'mRecyclerWaitComment'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", RefreshView.class);
  }

  @Override
  public void unbind() {
    WaitCommentActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerWaitComment = null;
    target.mRefreshView = null;

    super.unbind();
  }
}
