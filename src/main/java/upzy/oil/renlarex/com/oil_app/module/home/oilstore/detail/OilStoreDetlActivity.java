/*
 * Shows one store's detail screen. It has a header image and two swipeable tabs, details and
 * comments, kept in sync with a two-button radio group. start puts the store id into the intent,
 * and onCreate reads it to ask the presenter for the store data. When the data arrives, the header
 * image is set to the store's first photo.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.viewpage.ViewPageFragmentAdapter;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.detl.OilStoreDetlContract;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.detl.OilStoreDetlPresenter;

public class OilStoreDetlActivity extends MvpActivity implements OilStoreDetlContract.IStoreDetlView {

    @BindView(R.id.iv_store_img)
    ImageView mIvStoreImg;
    @BindView(R.id.radio_button_1)
    RadioButton mRadioButton1;
    @BindView(R.id.radio_button_2)
    RadioButton mRadioButton2;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Opens this screen for the store with the given id, stored under the extra key "id" that
     * onCreate reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OilStoreDetlActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Assigned in setUpPresnrs, and that must run before onCreate's request below.
     */
    private OilStoreDetlPresenter oilStoreDetailPresenter;

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        oilStoreDetailPresenter = new OilStoreDetlPresenter();
        return new MvpPresnr[]{oilStoreDetailPresenter};
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_oil_store_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar("油站详情");
        showBackBtn();
        // The order of the tabs sets the pages: "详情" (details) is page 0 and "评论" (comments) is
        // page 1, each with an empty argument bundle.
        ViewPageFragmentAdapter viewPageFragmentAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mViewPager);
        Bundle budle1 = new Bundle();
        viewPageFragmentAdapter.addTab("详情", "1", StoreDetailContentFragment.class, budle1);
        Bundle budle2 = new Bundle();
        viewPageFragmentAdapter.addTab("评论", "2", StoreCommentFragment.class, budle2);

        mViewPager.setAdapter(viewPageFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the comments tab; any other position selects the details button, so
                // swiping and the radio group stay in step.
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


        // A tap moves the pager, and the page change then checks the matching button through
        // onPageSelected.
        mRadioButton1.setOnClickListener(v ->
                mViewPager.setCurrentItem(0));
        mRadioButton2.setOnClickListener(v ->
                mViewPager.setCurrentItem(1));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "id" extra set by start. If the presenter field is still null at this point,
        // the call throws a NullPointerException.
        oilStoreDetailPresenter.getStorePromotions(getIntent().getStringExtra("id"));
    }

    /**
     * Light style gives the toolbar a plain white background and removes its menu items.
     */
    private void setHeadbar2LightStyle() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        mToolbar.getMenu().clear();
    }

    /**
     * Dark style uses the home_bar_bg drawable as the toolbar background and also removes its menu
     * items.
     */
    private void setHeadbar2DarkStyle() {
        mToolbar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_bar_bg));
        mToolbar.getMenu().clear();
    }

    @Override
    public void getStorePromotions(OilStoreDetailBean oilStoreDetailBean) {
        // Only the first photo is used, and a store with no photos keeps the layout's default
        // header image. The photo list must not be null.
        if (oilStoreDetailBean.getGisImageVos().size() >= 1)
            GlideImageLoader.load(this, oilStoreDetailBean.getGisImageVos().get(0).getPhotoURL(), mIvStoreImg);
    }

    @Override
    public void queryStoreCommentList(StoreCommentBean storeCommentBean) {

    }
}
