/*
 * Finds the activity's pager and back button by id, stores them in its fields, and clears them
 * again on unbind. The one-argument constructor searches the whole window decor view, so it must
 * run after the content view is set. unbind can run only once per binding and throws if it is
 * called again.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.ForbidSlidViewPager;

public class RegisActivity_ViewBinding implements Unbinder {
  private RegisActivity target;

  @UiThread
  public RegisActivity_ViewBinding(RegisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisActivity_ViewBinding(RegisActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.regis_step_vp, "field 'mViewPager'", ForbidSlidViewPager.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.backBtn = null;
  }
}
