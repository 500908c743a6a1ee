/*
 * Feeds a ViewPager with fragment pages listed through addTab. Each tab keeps its title, fragment
 * class and arguments; getItem builds the fragment for a position, and getPageTitle supplies the
 * tab text.
 */
package upzy.oil.renlarex.com.oil_app.common.base.viewpage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：按 addTab 的顺序建页，每页的 Fragment 在首次显示时按类创建
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final List<TabInfo> mTabs = new ArrayList<>();

    public ViewPageFragmentAdapter(FragmentManager fm, ViewPager pager) {
        super(fm);
        // Only the pager's context is kept; it is used to instantiate fragments by class name.
        mContext = pager.getContext();
    }

    /**
     * @param title 标题（TabLayout 显示）
     * @param tag   页的标记（不使用：FragmentPagerAdapter 按位置区分页）
     * @param clss  页的 Fragment 类
     * @param args  传给 Fragment 的参数
     */
    public void addTab(String title, String tag, Class<? extends Fragment> clss, Bundle args) {
        mTabs.add(new TabInfo(title, clss, args));
        // Tells the pager the count has changed. Pages are then built lazily as they come into
        // range.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = mTabs.get(position);
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position, so each page is built once and then reused.
        return Fragment.instantiate(mContext, info.clss.getName(), info.args);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }

    private static class TabInfo {
        final String title;
        final Class<? extends Fragment> clss;
        final Bundle args;

        TabInfo(String title, Class<? extends Fragment> clss, Bundle args) {
            this.title = title;
            this.clss = clss;
            this.args = args;
        }
    }
}
