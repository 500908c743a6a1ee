/*
 * Looks up the five views of one wait-comment row inside the row's item view and stores them on
 * the view holder, and unbind nulls them again. The view holder's constructor starts this binding
 * through ButterKnife.bind, so the fields are ready before onBindViewHolder reads them. A missing
 * or wrongly typed view makes the required-view lookup throw.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.waitcomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class WaitCommentAdapter$WaitCommentViewHolder_ViewBinding implements Unbinder {
  private WaitCommentAdapter.WaitCommentViewHolder target;

  @UiThread
  public WaitCommentAdapter$WaitCommentViewHolder_ViewBinding(
      WaitCommentAdapter.WaitCommentViewHolder target, View source) {
    // Kept so unbind knows which holder to clear. It is nulled there first, so a second call
    // throws.
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvWaitComment = Utils.findRequiredViewAsType(source, R.id.tv_wait_comment, "field 'mTvWaitComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitCommentAdapter.WaitCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvStoreName = null;
    target.mTvCommentTime = null;
    target.mTvPayMoney = null;
    target.mTvWaitComment = null;
  }
}
