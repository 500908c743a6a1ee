/*
 * Connects RegisActivity's pager and back button to views in its layout and clears them on unbind.
 * The constructor throws if either id is missing or is of another type. unbind works once; a
 * second call throws because the target is already gone.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.ForbidSlidViewPager;

public class RegisActivity_ViewBinding<T extends RegisActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.regis_step_vp, "field 'mViewPager'", ForbidSlidViewPager.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.backBtn = null;

    // Dropping the target marks the binding spent and stops it holding the activity.
    this.target = null;
  }
}
