/*
 * Fills one MineCarAdapter.CarViewHolder's plate text and its edit and delete icons from the row
 * view, and clears them on unbind. The holder's constructor calls ButterKnife.bind, which finds
 * and runs this class.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class MineCarAdapter$CarViewHolder_ViewBinding implements Unbinder {
  private MineCarAdapter.CarViewHolder target;

  @UiThread
  public MineCarAdapter$CarViewHolder_ViewBinding(MineCarAdapter.CarViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the row layout lacks the id or holds another
    // view type.
    target.mTvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'mTvCarCode'", TextView.class);
    target.mIvCarInfoUpdate = Utils.findRequiredViewAsType(source, R.id.iv_car_info_update, "field 'mIvCarInfoUpdate'", ImageView.class);
    target.mIvCarInfoLess = Utils.findRequiredViewAsType(source, R.id.iv_car_info_less, "field 'mIvCarInfoLess'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarAdapter.CarViewHolder target = this.target;
    // Unbinding the same holder twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarCode = null;
    target.mIvCarInfoUpdate = null;
    target.mIvCarInfoLess = null;
  }
}
