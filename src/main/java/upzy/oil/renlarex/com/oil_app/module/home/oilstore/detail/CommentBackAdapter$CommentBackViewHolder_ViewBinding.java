/*
 * Binds a reply row's two text views. The constructor looks up tv_comment and tv_create_time
 * inside the row's view and stores them in the holder's fields, and unbind sets those fields back
 * to null. One instance serves one holder, and unbind works only once: a second call finds the
 * target already cleared and throws.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class CommentBackAdapter$CommentBackViewHolder_ViewBinding implements Unbinder {
  private CommentBackAdapter.CommentBackViewHolder target;

  @UiThread
  public CommentBackAdapter$CommentBackViewHolder_ViewBinding(
      CommentBackAdapter.CommentBackViewHolder target, View source) {
    this.target = target;

    // The view must exist under this id and be a TextView; the quoted field name is only used to
    // label a failed lookup.
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBackAdapter.CommentBackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvComment = null;
    target.mTvCreateTime = null;
  }
}
