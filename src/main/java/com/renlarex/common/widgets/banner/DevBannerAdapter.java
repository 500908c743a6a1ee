/*
 * Pager adapter that serves a caller-supplied list of ready-made views as banner pages, adding
 * each to the pager when it is instantiated and removing it when it is destroyed. The list is held
 * by reference, so the owning view can refill it and then notify the adapter.
 */
package com.renlarex.common.widgets.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class DevBannerAdapter extends PagerAdapter {

    private List<View> banners;

    DevBannerAdapter(List<View> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            View viewWillDestroy = (View) object;
            // Removes the page's own view, and only when the container has children.
            if (container.getChildCount() > 0&&viewWillDestroy!=null){
                container.removeView(viewWillDestroy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = banners.get(position);
        try {
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return banners.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages after the list
        // is replaced.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
