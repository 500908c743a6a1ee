/*
 * ButterKnife binder that looks up the pager and the indicator by id inside a source view and
 * assigns them to the banner's package-visible fields; unbind clears those fields again.
 */
package com.renlarex.common.widgets.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.indicator.CirclePagerIndicator;

public class DevBannerView_ViewBinding implements Unbinder {
  private DevBannerView target;

  @UiThread
  public DevBannerView_ViewBinding(DevBannerView target) {
    // Using the banner as its own source searches for the child views inside the layout it
    // inflated into itself.
    this(target, target);
  }

  @UiThread
  public DevBannerView_ViewBinding(DevBannerView target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // has another type.
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'bannerViewPager'", ViewPager.class);
    target.bannerViewIndicator = Utils.findRequiredViewAsType(source, R.id.banner_view_indicator, "field 'bannerViewIndicator'", CirclePagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevBannerView target = this.target;
    // A second unbind throws, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerViewPager = null;
    target.bannerViewIndicator = null;
  }
}
