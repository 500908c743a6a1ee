/*
 * Adapts a caller-owned list of views to a ViewPager, adding each view as its own page and using
 * the view itself as the page key. Because it keeps the list reference, changes to that list
 * appear after notifyDataSetChanged.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class BannerAdapter extends PagerAdapter {
    private List<View> banners;

    BannerAdapter(List<View> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container.getChildCount() > 0)
            container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(banners.get(position));
        return banners.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and rebuild all pages on each data
        // change, so views swapped into the shared list are shown.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
