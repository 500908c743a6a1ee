/*
 * Binds the three TextViews of one point-change row: the constructor finds each one by id in the
 * row view and stores it in the MineIntegralViewHolder, and unbind sets them back to null. A
 * binding can be unbound only once; after that target is null and a second call throws
 * IllegalStateException.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.myintegral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class MineIntegralAdapter$MineIntegralViewHolder_ViewBinding implements Unbinder {
  private MineIntegralAdapter.MineIntegralViewHolder target;

  @UiThread
  public MineIntegralAdapter$MineIntegralViewHolder_ViewBinding(
      MineIntegralAdapter.MineIntegralViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist inside source and to be a TextView, otherwise binding
    // fails naming the quoted field.
    target.mTvIntegralType = Utils.findRequiredViewAsType(source, R.id.tv_integral_type, "field 'mTvIntegralType'", TextView.class);
    target.mTvIntegralTime = Utils.findRequiredViewAsType(source, R.id.tv_integral_time, "field 'mTvIntegralTime'", TextView.class);
    target.mTvIntegralChangeNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_change_num, "field 'mTvIntegralChangeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineIntegralAdapter.MineIntegralViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIntegralType = null;
    target.mTvIntegralTime = null;
    target.mTvIntegralChangeNum = null;
  }
}
