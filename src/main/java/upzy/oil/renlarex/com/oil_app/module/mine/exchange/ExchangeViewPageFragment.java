/*
 * Hosts two tabs of goods, not yet taken and taken, and sends an analytics event named for
 * whichever tab is shown.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.exchange;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.ViewPageFragmentAdapter;

/**
 * 兑换界面
 */

public class ExchangeViewPageFragment extends BasePagerFragment {
  @Override
  protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
    // This order makes index 0 the not-taken list and index 1 the taken list, as checked in
    // onPageSelected.
    adapter.addTab("未取商品", "1", ExchangeNotFragment.class, new Bundle());
    adapter.addTab("已取商品", "2", ExchangeFragment.class, new Bundle());
  }

  @Override
  protected void lazyLoad() {
    // Sent directly because the listener added below reports only later page changes, not the page
    // already showing.
    AppContext.setMixpanel("goodsNotTaken");
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // Only indices 0 and 1 exist, matching the two tabs added above.
        if (i == 1) {
          AppContext.setMixpanel("commoditiesTaken");
        }
        if (i == 0) {
          AppContext.setMixpanel("goodsNotTaken");
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
  }
}
