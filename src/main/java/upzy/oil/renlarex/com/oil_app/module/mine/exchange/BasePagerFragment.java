/*
 * Provides a base fragment with two pages: a ViewPager with a TabLayout, plus two CheckedTextView
 * toggles that act as a second tab strip for pages 0 and 1. initView lets the subclass fill the
 * adapter, copies the first two page titles onto the toggles, attaches the pager, and then keeps
 * the toggles' checked state and colors in step with the selected page. Clicking a toggle only
 * moves the pager, and the page listener restyles both toggles, so selection state changes in one
 * place.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.exchange;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;
import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.ViewPageFragmentAdapter;

public abstract class BasePagerFragment<T extends BasePresenter, E> extends BaseFragment<T, E> {

    /**
     * The left toggle stands for page 0 and shows that page's title. The right toggle stands for
     * page 1.
     */
    @BindView(R.id.tv_left_no)
    CheckedTextView tvLeftNo;
    @BindView(R.id.tv_right_has)
    CheckedTextView tvRightHas;
    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    Unbinder unbinder;
    Unbinder unbinder1;

    @Override
    protected int getLayoutId() {
        return R.layout.base_page_fragment;
    }

    @Override
    protected void initView(View view) {

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        ViewPageFragmentAdapter pageFragmentAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(),viewPager);
        // The subclass adds its pages here. This must happen before the title reads and
        // setAdapter, or the toggles and tabs would see an empty adapter.
        onSetupTabAdapter(pageFragmentAdapter);
        tvLeftNo.setText(pageFragmentAdapter.getPageTitle(0));
        tvRightHas.setText(pageFragmentAdapter.getPageTitle(1));
        viewPager.setAdapter(pageFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The page listener is added only after this, so the starting state for page 0 is set by
        // hand.
        selectLeft();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 restyle the toggles. Any other page leaves the last state
                // as it was.
                if (position == 1) {
                    selectRight();
                }
                if (position == 0) {
                    selectLeft();
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);

    /**
     * Checked state and text color change together: white marks the checked toggle, black the
     * other.
     */
    private void selectLeft() {
        tvLeftNo.setChecked(true);
        tvRightHas.setChecked(false);
        tvLeftNo.setTextColor(getResources().getColor(R.color.white));
        tvRightHas.setTextColor(getResources().getColor(R.color.text_black));
    }

    private void selectRight() {
        tvLeftNo.setChecked(false);
        tvRightHas.setChecked(true);
        tvLeftNo.setTextColor(getResources().getColor(R.color.text_black));
        tvRightHas.setTextColor(getResources().getColor(R.color.white));


    }

    @OnClick(R.id.tv_left_no)
    public void onTvLeftNoClicked() {
        // Only the pager moves here. The toggle styling follows through onPageSelected.
        viewPager.setCurrentItem(0);

    }

    @OnClick(R.id.tv_right_has)
    public void onTvRightHasClicked() {
        viewPager.setCurrentItem(1);

    }
    /**设置Tab滚动**/
    public void setTablayoutScroll() {
        // In scrollable mode the tabs keep their width and scroll sideways instead of being
        // squeezed into the bar's width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
}
