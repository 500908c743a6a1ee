/*
 * Connects OilStoreDetlActivity's two radio buttons, radio group, view pager and store image to
 * the views with matching ids, and releases them again on unbind. The constructor must run after
 * the activity's layout is set, because every lookup searches the view tree under source.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;

public class OilStoreDetlActivity_ViewBinding implements Unbinder {
  private OilStoreDetlActivity target;

  @UiThread
  public OilStoreDetlActivity_ViewBinding(OilStoreDetlActivity target) {
    // With no explicit root, lookups start at the window's decor view, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilStoreDetlActivity_ViewBinding(OilStoreDetlActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type. The
    // quoted field name appears in that error.
    target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button_1, "field 'mRadioButton1'", RadioButton.class);
    target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button_2, "field 'mRadioButton2'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIvStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'mIvStoreImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilStoreDetlActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioButton1 = null;
    target.mRadioButton2 = null;
    target.mRadioGroup = null;
    target.mViewPager = null;
    target.mIvStoreImg = null;
  }
}
