/*
 * Feeds a ViewPager from a list of (title, fragment) pairs. getItem takes each pair's second
 * element, getPageTitle takes its first, and getCount is the list size, so position N maps to the
 * Nth pair and an out-of-range position throws from List.get.
 */
package upzy.oil.renlarex.com.oil_app.common.base.viewpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;

import java.util.List;

public class TheFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Pair<String,Fragment>> mFragmentPair;

    public TheFragmentPagerAdapter(FragmentManager fm, List<Pair<String,Fragment>> list) {
        super(fm);
        mFragmentPair = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentPair.get(position).second;
    }

    @Override
    public int getCount() {
        return mFragmentPair.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentPair.get(position).first;
    }


    /**
     * Returns the same list the adapter reads, not a copy, so edits made through it change what
     * the pager shows.
     */
    public List<Pair<String, Fragment>> getmFragmentPair() {
        return mFragmentPair;
    }
}
