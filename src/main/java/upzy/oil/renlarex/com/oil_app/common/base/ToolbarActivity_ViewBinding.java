/*
 * Finds the toolbar and its title view in the source view and assigns them to the activity's
 * fields, then clears them again on unbind. Each lookup throws if its view is absent from the
 * layout.
 */
package upzy.oil.renlarex.com.oil_app.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

/**
 * Binds the toolbar of ToolbarActivity; the screens' own bindings extend this one (raw, or with
 * their activity as T).
 */
public class ToolbarActivity_ViewBinding<T extends ToolbarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ToolbarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
