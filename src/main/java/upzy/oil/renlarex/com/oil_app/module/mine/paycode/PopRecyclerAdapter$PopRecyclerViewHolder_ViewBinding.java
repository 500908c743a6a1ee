/*
 * Binds the four views of one pay-code popup row into a PopRecyclerViewHolder and later clears
 * them. The constructor looks up each view by id inside the row's root view and casts it to its
 * field type. unbind drops the holder reference and nulls every field, so it may run only once per
 * binding.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.paycode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class PopRecyclerAdapter$PopRecyclerViewHolder_ViewBinding implements Unbinder {
  private PopRecyclerAdapter.PopRecyclerViewHolder target;

  @UiThread
  public PopRecyclerAdapter$PopRecyclerViewHolder_ViewBinding(PopRecyclerAdapter.PopRecyclerViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this lookup throw with a message that names
    // the field.
    target.mIvCardType = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'mIvCardType'", ImageView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'mTvUserBalance'", TextView.class);
    target.storeNameTxv = Utils.findRequiredViewAsType(source, R.id.store_name_txv, "field 'storeNameTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopRecyclerAdapter.PopRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCardType = null;
    target.mTvCardName = null;
    target.mTvUserBalance = null;
    target.storeNameTxv = null;
  }
}
