/*
 * Sets up a two-tab pager with FeedBackFragment at index 0 and HistoryBackFragment at index 1, and
 * reports which tab is on screen through AppContext.setMixpanel. lazyLoad records "feedback" once.
 * It then adds a page listener that records "historicalRecord" when page 1 is selected and
 * "feedback" when page 0 is selected.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.membervoice;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.module.mine.exchange.BasePagerFragment;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.ViewPageFragmentAdapter;

public class MemberVoiceViewPageFragment extends BasePagerFragment {
    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The order of the tabs fixes the page indexes that onPageSelected checks, and each tab's
        // bundle type equals its index.
        adapter.addTab("反馈", "allactive", FeedBackFragment.class, getBundle(0));
        adapter.addTab("历史反馈","allactive", HistoryBackFragment.class, getBundle(1));
    }

    @Override
    protected void lazyLoad() {
        AppContext.setMixpanel("feedback");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only indexes 0 and 1 are handled, which matches the two tabs added above.
                if(i==1){
                    AppContext.setMixpanel("historicalRecord");
                }
                if(i==0){
                    AppContext.setMixpanel("feedback");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Puts the tab index under "BUNDLE_KEY_TYPE" so the tab's fragment can read which tab it is.
     */
    private Bundle getBundle(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_TYPE", type);
        return bundle;
    }
}
