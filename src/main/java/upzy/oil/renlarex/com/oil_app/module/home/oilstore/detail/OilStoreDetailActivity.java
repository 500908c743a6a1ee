/*
 * Shows a gas station detail screen with a collapsing header image, a toolbar and status bar
 * restyled as the app bar expands or collapses, and a two-page pager of details and comments kept
 * in step with a two-button radio group. start() stores the station id under the "id" extra.
 * showLoading reads that id back and asks the presenter for the station data. The presenter
 * answers through getStorePromotions, which loads the first station photo into the header. The
 * status bar code is guarded by API level because the color and light-icon calls need newer
 * platforms.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.ViewPageFragmentAdapter;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.AppBarStateChangeListener;

/**
 * 加油站详情
 */

public class OilStoreDetailActivity extends ToolbarActivity<OilStoreDetailPresenter, OilStoreDetailModel> implements OilStoreDetailContract.View {
    @BindView(R.id.iv_store_img)
    ImageView mIvStoreImg;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    // 折叠的布局
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.radio_button_1)
    RadioButton mRadioButton1;
    @BindView(R.id.radio_button_2)
    RadioButton mRadioButton2;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * The key "id" must match the one showLoading reads; without it getStringExtra returns null
     * and the presenter gets a null id.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OilStoreDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_oil_store_detail;
    }

    @Override
    protected void initView() {

        Window window = getWindow();
        // Gives the screen the same black, layout-fullscreen status bar as the EXPANDED branch
        // below, so it starts styled as an expanded header; below API 21 the themed status bar is
        // left as is.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.black));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置全屏和状态栏颜色不重合
        }

        //  加油站头部下拉
        appbar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // Captured once when the listener is created, so each state change restyles the same
            // activity window.
            Window window = getWindow();

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only EXPANDED and COLLAPSED are handled; any other state leaves the status bar
                // and toolbar as they were last set.
                if (state == State.EXPANDED) {

                    //展开状态
                    if (Build.VERSION.SDK_INT >= 21) {     // 第一种：通用写法
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(OilStoreDetailActivity.this.getResources().getColor(R.color.black));
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置全屏和状态栏颜色不重合
                    }
                    //标题栏背景透明
                    toolbar.setBackgroundColor(0);

                } else if (state == State.COLLAPSED) {


                    //折叠状态
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   // 第二种 适配6.0的写法
                        // LIGHT_STATUS_BAR (dark icons) needs API 23. API 21 and 22 get a gray
                        // bar instead of a transparent one.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        window.setStatusBarColor(Color.TRANSPARENT);
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        //灰色状态栏
                        window.setStatusBarColor(Color.GRAY);
                    }
                    //标题栏背景为主题色
                    toolbar.setBackgroundResource(R.color.colorPrimary);

                }

            }
        });

        // The order of addTab fixes the page indexes: 0 is details and 1 is comments.
        // onPageSelected and both radio listeners below hard-code these indexes, so reordering
        // tabs means updating all three.
        ViewPageFragmentAdapter adapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mViewPager);
        adapter.addTab("详情", "1", StoreDetailContentFragment.class, new Bundle());
        adapter.addTab("评论", "2", StoreCommentFragment.class, new Bundle());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 1 checks the second button; every other position, including 0, checks
                // the first.
                if (position == 1) {
                    mRadioGroup.check(R.id.radio_button_2);
                } else {
                    mRadioGroup.check(R.id.radio_button_1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A click moves the pager, and the pager's onPageSelected then checks the matching button,
        // so swipes and taps end in the same selection.
        mRadioButton1.setOnClickListener(v -> mViewPager.setCurrentItem(0));
        mRadioButton2.setOnClickListener(v -> mViewPager.setCurrentItem(1));
    }

    @Override
    protected boolean isBack() {
        return true;
    }


    @Override
    public void showLoading() {
        // The fetch is started from showLoading rather than initView; the result arrives later
        // through getStorePromotions.
        mPresenter.getStorePromotions(getIntent().getStringExtra("id"));


    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void getStorePromotions(OilStoreDetailBean bean) {
        // Only the first photo is used; an empty list leaves the header image unchanged.
        if (bean.getGisImageVos().size() >= 1) {
            GlideImageLoader.load(this, bean.getGisImageVos().get(0).getPhotoURL(), mIvStoreImg);

        }


    }

    @Override
    public void queryStoreCommentList(StoreCommentBean bean) {

    }
}
