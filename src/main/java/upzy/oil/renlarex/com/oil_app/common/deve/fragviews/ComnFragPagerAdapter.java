/*
 * Pages a ViewPager through a caller-supplied list of title/fragment pairs, taking each position's
 * fragment from a pair's second element and its tab title from the first, so titles and fragments
 * stay aligned.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.fragviews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;

import java.util.List;

public class ComnFragPagerAdapter extends FragmentPagerAdapter {
    private List<Pair<String, Fragment>> mFragmentPair;

    public ComnFragPagerAdapter(FragmentManager fm, List<Pair<String, Fragment>> fragmentPair) {
        super(fm);
        mFragmentPair = fragmentPair;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must lie within the list's size, or List.get throws IndexOutOfBoundsException.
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
}
