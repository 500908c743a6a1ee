/*
 * Butter Knife binding that fills the three view fields of an ActiveTextViewHolder from its item
 * view and clears them on unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class ActiveTextAdapter$ActiveTextViewHolder_ViewBinding implements Unbinder {
  private ActiveTextAdapter.ActiveTextViewHolder target;

  @UiThread
  public ActiveTextAdapter$ActiveTextViewHolder_ViewBinding(ActiveTextAdapter.ActiveTextViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or belongs to a view of
    // another type; the quoted field name goes into that error.
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlActive = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'mLlActive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveTextAdapter.ActiveTextViewHolder target = this.target;
    // unbind works only once: it drops the holder reference and nulls the fields, and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTag = null;
    target.mTvContent = null;
    target.mLlActive = null;
  }
}
