/*
 * Fills BannerView's two pager fields by looking up their ids in a source view, and clears them
 * again on unbind. The one-argument constructor uses the banner itself as the source.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.indicator.CirclePagerIndicator;

public class BannerView_ViewBinding implements Unbinder {
  private BannerView target;

  @UiThread
  public BannerView_ViewBinding(BannerView target) {
    this(target, target);
  }

  @UiThread
  public BannerView_ViewBinding(BannerView target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes this throw, so the banner layout must hold
    // both ids.
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'bannerViewPager'", ViewPager.class);
    target.bannerViewIndicator = Utils.findRequiredViewAsType(source, R.id.banner_view_indicator, "field 'bannerViewIndicator'", CirclePagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerView target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerViewPager = null;
    target.bannerViewIndicator = null;
  }
}
