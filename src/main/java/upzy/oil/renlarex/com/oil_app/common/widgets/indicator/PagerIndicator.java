/*
 * Contract for a page indicator that follows a ViewPager: it is bound to a pager, optionally at a
 * starting page, and is refreshed through notifyDataSetChanged.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.indicator;

import android.support.v4.view.ViewPager;

/**
 * Bind a ViewPager.
 */
public interface PagerIndicator extends ViewPager.OnPageChangeListener {
    void bindViewPager(ViewPager view);

    void bindViewPager(ViewPager view, int initialPosition);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

}
