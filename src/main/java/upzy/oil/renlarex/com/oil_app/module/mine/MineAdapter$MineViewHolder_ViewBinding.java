/*
 * Binds the four row views of a MineAdapter.MineViewHolder by looking each one up by id in the
 * inflated row, and clears them again on unbind. The holder's constructor starts this binding
 * through ButterKnife.bind.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class MineAdapter$MineViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.MineViewHolder target;

  @UiThread
  public MineAdapter$MineViewHolder_ViewBinding(MineAdapter.MineViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or the view
    // has a different type, so the layout and the holder fields must stay in step.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'imageView'", ImageView.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.MineViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
    target.mView = null;
    target.ivPoint = null;
  }
}
