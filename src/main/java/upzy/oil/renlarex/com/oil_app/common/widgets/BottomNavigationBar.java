/*
 * Tab host where one tag can be marked as not switchable. Selecting that tag re-selects the last
 * tag that switched normally, so its content never shows. Any other tag switches as usual and is
 * recorded in mCurrentTag.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 底部底部导航管理类
 *
 */

public class BottomNavigationBar extends FragmentTabHost {

    private String mCurrentTag;
    private String mNoTabChangedTag;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (tabId.equals(mNoTabChangedTag)) {
            setCurrentTabByTag(mCurrentTag);
        } else {
            super.onTabChanged(tabId);
            mCurrentTag = tabId;
        }
    }

    public void setNoTabChangedTag(String tag) {
        mNoTabChangedTag = tag;
    }
}
