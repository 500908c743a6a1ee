/*
 * Binds the three views of one BalanceDetlAdapter.BalnDetlVH row holder from that row's root view,
 * and releases them on unbind. There is no constructor without a root view, so the caller must
 * pass the item view to search.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.balancedetl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlarex.common.widgets.ui.RoundImageView;

import upzy.oil.renlarex.com.oil_app.R;

public class BalanceDetlAdapter$BalnDetlVH_ViewBinding implements Unbinder {
  private BalanceDetlAdapter.BalnDetlVH target;

  @UiThread
  public BalanceDetlAdapter$BalnDetlVH_ViewBinding(BalanceDetlAdapter.BalnDetlVH target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the row layout lacks the id or holds a view of another
    // type.
    target.storeFaceImg = Utils.findRequiredViewAsType(source, R.id.store_face_img, "field 'storeFaceImg'", RoundImageView.class);
    target.storeNameTxv = Utils.findRequiredViewAsType(source, R.id.store_name_txv, "field 'storeNameTxv'", TextView.class);
    target.balndetlLv = Utils.findRequiredViewAsType(source, R.id.balndetl_lv, "field 'balndetlLv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetlAdapter.BalnDetlVH target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeFaceImg = null;
    target.storeNameTxv = null;
    target.balndetlLv = null;
  }
}
