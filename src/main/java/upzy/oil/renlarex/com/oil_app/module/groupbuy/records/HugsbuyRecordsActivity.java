/*
 * Hosts two tabs over a ViewPager: ongoing records in HBRecordsFragment and history records in
 * HBRsHistoryFragmnet. Each fragment loads its own data when created, so the first onResume does
 * nothing. Each later resume, such as coming back from another screen, refreshes only the tab
 * currently shown.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy.records;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.DeveBaseActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.fragviews.ComnFragPagerAdapter;

public class HugsbuyRecordsActivity extends DeveBaseActivity {


    /**
     * True only until the first onResume. It keeps the initial resume from repeating the
     * fragments' own first load.
     */
    private boolean isFirstTime = true;

    private ComnFragPagerAdapter fragPagerAdapter;

    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HugsbuyRecordsActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.hbrecords_tabl)
    TabLayout hbrecordsTabl;
    @BindView(R.id.hbrecords_vpager)
    ViewPager hbrecordsVpager;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstTime) {
            isFirstTime = false;
        } else {
            try {
                int index = hbrecordsVpager.getCurrentItem();
                // instantiateItem returns the fragment for the current page, and under the
                // PagerAdapter contract finishUpdate must follow it to close the update it began.
                Fragment originalFrag = (Fragment) fragPagerAdapter.instantiateItem(hbrecordsVpager, index);
                fragPagerAdapter.finishUpdate(hbrecordsVpager);
                if (originalFrag == null) return;
                // HBRsHistoryFragmnet is a subclass, so this first check also matches the history
                // tab, and refreshData then uses its isHistory value.
                if (originalFrag instanceof HBRecordsFragment) {
                    ((HBRecordsFragment) originalFrag).refreshData();
                } else if (originalFrag instanceof HBRsHistoryFragmnet) {
                    ((HBRsHistoryFragmnet) originalFrag).refreshData();
                }
            } catch (Exception e) {
                // Any failure here is only printed; the resume itself goes on.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_hugsbuy_records;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar(R.string.hugsbuy_title);
        showBackBtn();
        List<Pair<String, Fragment>> fragPairList = new ArrayList<>();
        // The list order sets the tab positions, ongoing at 0 and history at 1, and the first
        // element of each pair is the tab title.
        final Pair<String, Fragment> postingPair = new Pair<>("进行中", new HBRecordsFragment());
        final Pair<String, Fragment> historyPair = new Pair<>("历史团", new HBRsHistoryFragmnet());
        fragPairList.add(postingPair);
        fragPairList.add(historyPair);
        fragPagerAdapter = new ComnFragPagerAdapter(getSupportFragmentManager(), fragPairList);
        hbrecordsVpager.setAdapter(fragPagerAdapter);
        hbrecordsVpager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {

            }
        });
        hbrecordsTabl.addTab(hbrecordsTabl.newTab());
        hbrecordsTabl.addTab(hbrecordsTabl.newTab());
        // Ties tab selection and pager paging together, using the adapter's pages for the tabs.
        hbrecordsTabl.setupWithViewPager(hbrecordsVpager);
        hbrecordsTabl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab scrolls the pager to the matching page with animation.
                hbrecordsVpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
