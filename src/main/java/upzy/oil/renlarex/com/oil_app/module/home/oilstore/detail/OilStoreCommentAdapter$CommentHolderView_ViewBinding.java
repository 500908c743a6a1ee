/*
 * Binds the seven views of a store comment row. These are the avatar, name, time, comment text,
 * user info block, divider and nested reply list. The constructor copies each view from the row
 * layout into the holder, and unbind nulls all seven. unbind may run once per instance; a second
 * call throws because the target is already cleared.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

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

public class OilStoreCommentAdapter$CommentHolderView_ViewBinding implements Unbinder {
  private OilStoreCommentAdapter.CommentHolderView target;

  @UiThread
  public OilStoreCommentAdapter$CommentHolderView_ViewBinding(
      OilStoreCommentAdapter.CommentHolderView target, View source) {
    this.target = target;

    target.mIvCarMasterIcon = Utils.findRequiredViewAsType(source, R.id.iv_car_master_icon, "field 'mIvCarMasterIcon'", ImageView.class);
    target.mTvCarMasterName = Utils.findRequiredViewAsType(source, R.id.tv_car_master_name, "field 'mTvCarMasterName'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
    // The divider field is a plain View, so the untyped lookup is used and no cast check applies.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // The lookup must find a RecyclerView here, since the comment adapter later installs the reply
    // list into it.
    target.mRecyclerBackComment = Utils.findRequiredViewAsType(source, R.id.recycler_back_comment, "field 'mRecyclerBackComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilStoreCommentAdapter.CommentHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCarMasterIcon = null;
    target.mTvCarMasterName = null;
    target.mTvCreateTime = null;
    target.mTvComment = null;
    target.mRlUserInfo = null;
    target.mViewLine = null;
    target.mRecyclerBackComment = null;
  }
}
