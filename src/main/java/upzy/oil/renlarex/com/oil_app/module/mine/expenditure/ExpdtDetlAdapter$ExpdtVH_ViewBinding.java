/*
 * Looks up the title and value text views of one detail row and stores them in the holder's
 * fields, then clears them again on unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class ExpdtDetlAdapter$ExpdtVH_ViewBinding implements Unbinder {
  private ExpdtDetlAdapter.ExpdtVH target;

  @UiThread
  public ExpdtDetlAdapter$ExpdtVH_ViewBinding(ExpdtDetlAdapter.ExpdtVH target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a TextView, so a missing
    // view fails when the holder is made rather than in convert.
    target.expdtTitleTxv = Utils.findRequiredViewAsType(source, R.id.expdt_title_txv, "field 'expdtTitleTxv'", TextView.class);
    target.expdtValueTxv = Utils.findRequiredViewAsType(source, R.id.expdt_value_txv, "field 'expdtValueTxv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpdtDetlAdapter.ExpdtVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expdtTitleTxv = null;
    target.expdtValueTxv = null;
  }
}
