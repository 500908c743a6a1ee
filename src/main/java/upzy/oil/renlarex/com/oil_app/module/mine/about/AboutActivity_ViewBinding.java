/*
 * Binds the about screen's version text view on top of the toolbar bindings done by the parent
 * class, and clears it again on unbind.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.about;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity_ViewBinding;

public class AboutActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without an explicit root, the activity's decor view is searched, which covers the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vertionTxv = Utils.findRequiredViewAsType(source, R.id.vertion_txv, "field 'vertionTxv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vertionTxv = null;

    // The class's own field is cleared before the parent's unbind runs; a second call throws at
    // the null check above.
    super.unbind();
  }
}
