/*
 * Fills a CommentHolderView's fields from one inflated comment row. Each view is looked up by id
 * and cast to its field's type, and the lookup fails if the view is absent. unbind clears all
 * eight fields and throws if the binding was already cleared.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.membervoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class HistoryCommentAdapter$CommentHolderView_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are set; null after unbind.
   */
  private HistoryCommentAdapter.CommentHolderView target;

  @UiThread
  public HistoryCommentAdapter$CommentHolderView_ViewBinding(HistoryCommentAdapter.CommentHolderView target,
      View source) {
    this.target = target;

    target.mIvCarMasterIcon = Utils.findRequiredViewAsType(source, R.id.iv_car_master_icon, "field 'mIvCarMasterIcon'", ImageView.class);
    target.mTvCarMasterName = Utils.findRequiredViewAsType(source, R.id.tv_car_master_name, "field 'mTvCarMasterName'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvCommentUser = Utils.findRequiredViewAsType(source, R.id.tv_comment_user, "field 'mTvCommentUser'", TextView.class);
    target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
    // No cast is needed because the field's type is View itself.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRecyclerBackComment = Utils.findRequiredViewAsType(source, R.id.recycler_back_comment, "field 'mRecyclerBackComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCommentAdapter.CommentHolderView target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCarMasterIcon = null;
    target.mTvCarMasterName = null;
    target.mTvCreateTime = null;
    target.mTvComment = null;
    target.mTvCommentUser = null;
    target.mRlUserInfo = null;
    target.mViewLine = null;
    target.mRecyclerBackComment = null;
  }
}
