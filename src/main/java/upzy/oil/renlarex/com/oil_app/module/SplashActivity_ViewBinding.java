/*
 * Binds SplashActivity's splash image field to the view with id iv_start, and clears the field
 * again on unbind.
 */
package upzy.oil.renlarex.com.oil_app.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // This fails with an exception if the id is missing or the view is not an ImageView.
    target.mSplashImage = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mSplashImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashImage = null;
  }
}
