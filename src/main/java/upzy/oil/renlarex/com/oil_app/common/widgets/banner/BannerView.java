/*
 * Builds an auto-advancing banner from image URLs plus one trailing oil-price page, and opens a
 * detail screen when an image is tapped. setLine tags each line bean, collects the URLs in the
 * same order and calls setData, which rebuilds the shared view list that BannerAdapter reads.
 * Auto-advance is a chain of one-shot timers: each tick moves one page, and the pager returning to
 * idle starts the next timer. Dragging the pager cancels the pending timer, and the chain restarts
 * when the pager settles.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.indicator.CirclePagerIndicator;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeLineBean;
import upzy.oil.renlarex.com.oil_app.module.groupbuy.KnowGroupBuyActivity;
import upzy.oil.renlarex.com.oil_app.module.home.BannerOilAdapter;
import upzy.oil.renlarex.com.oil_app.module.home.web.WebViewActivity;

/**
 * loop banner
 * 使用时候把banner本身设置宽高，然后需要设置最外层和itemlayout一样的宽高
 */

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private Context mContext;
    @BindView(R.id.banner_view_pager)
    ViewPager bannerViewPager;
    @BindView(R.id.banner_view_indicator)
    CirclePagerIndicator bannerViewIndicator;
    /**
     * The same list object is held by bannerAdapter, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<View> banners = new ArrayList<>();
    private List<HomeLineBean> mLines;
    private List<HomeBean.OilPriceBean> mOilPriceBeans;
    private BannerAdapter bannerAdapter;
    private CompositeSubscription compositeSubscription;
    /**
     * Set when a tick has moved the page or the user has dragged; the next idle state uses it to
     * schedule another timer.
     */
    private boolean isStopScroll = false;
    private boolean isMoving = false;
    /**
     * Seconds to wait before each automatic page change; setDelayTime affects only timers started
     * afterwards.
     */
    private int delayTime = 10;
    /**
     * Index of the shown page; onClick also uses it to pick the bean from mLines.
     */
    private int mCurrentItem = 0;
    private int pos = 0;

    public BannerView(Context context) {
        super(context);
        init(context);
        mContext = context;
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        mContext = context;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_banner_layout, this, true);
        ButterKnife.bind(this);
        mOilPriceBeans = new ArrayList<>();
        mLines = new ArrayList<>();
        bannerAdapter = new BannerAdapter(banners);
        bannerViewPager.setAdapter(bannerAdapter);
        // Any listeners already on the pager are dropped before this view and the indicator
        // register theirs.
        bannerViewPager.clearOnPageChangeListeners();
        bannerViewPager.addOnPageChangeListener(this);
        bannerViewIndicator.bindViewPager(bannerViewPager);
        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 包含轮播图片和 图文连接 - 群苦熬 详情
     */
    public void setLine(List<HomeLineBean> lines1, List<HomeLineBean> lines2, List<HomeBean.OilPriceBean> oilPriceBeanList) {
        mOilPriceBeans.clear();
        if (oilPriceBeanList != null) {
            mOilPriceBeans.addAll(oilPriceBeanList);
        }
        mLines.clear();
        List<String> urls = new ArrayList<>();
        if (lines1 != null && !lines1.isEmpty()) {
            for (int i = 0; i < lines1.size(); i++) {
                HomeLineBean bean = lines1.get(i);
                bean.setLineType(17);
                mLines.add(bean);
                urls.add(bean.getPhotoUrl());
            }
        }
        if (lines2 != null && !lines2.isEmpty()) {
            for (int i = 0; i < lines2.size(); i++) {
                HomeLineBean bean = lines2.get(i);
                bean.setLineType(18);
                mLines.add(bean);
                urls.add(bean.getPhotoUrl());
            }
        }
        setData(urls);
    }

    /**
     * 添加view
     */
    public void setData(List<String> list) {
        // Cancelling the pending tick first stops a second timer chain from running next to the
        // new one.
        destory();
        banners.clear();
        mCurrentItem = 0;
        for (String s : list) {
            ImageView imageView = (ImageView) View.inflate(getContext(), R.layout.widget_banner_item, null);
            imageView.setOnClickListener(this);
            // Shows a thumbnail at one tenth of the size first, with the same drawable as
            // placeholder and error image.
            Glide.with(mContext).load(s)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.app_banner_bg)
                    .placeholder(R.mipmap.app_banner_bg)
                    .crossFade(500)
                    .into(imageView);
            banners.add(imageView);
        }
        //油价
        View bannerOil = LayoutInflater.from(mContext).inflate(R.layout.banner_oil, null);
        RecyclerView recyclerOil = bannerOil.findViewById(R.id.recycler_oil);
        recyclerOil.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerOil.setLayoutManager(layoutManager);
        BannerOilAdapter adapter = new BannerOilAdapter(mContext, mOilPriceBeans);
        recyclerOil.setAdapter(adapter);
        // The oil page always comes last, so after setData banners is never empty. Its index is at
        // least mLines.size(), so onClick ignores it.
        banners.add(bannerOil);

        bannerAdapter.notifyDataSetChanged();
        bannerViewIndicator.notifyDataSetChanged();
        bannerViewPager.setCurrentItem(0);
        startScroll();
    }

    /**
     * 清空所有view
     */
    public void clearView() {
        destory();
        banners.clear();
        mCurrentItem = 0;
        bannerViewPager.removeAllViews();
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {
        // While the pager scrolls away from the recorded page the banner counts as moving.
        isMoving = mCurrentItem != position;
    }

    @Override
    public void onPageSelected(int position) {
        isMoving = false;
        mCurrentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        isMoving = state != 0;
        switch (state) {
            // On idle, a flag set by a tick or a drag starts the next timer. This is how the
            // one-shot timer repeats.
            case 0://返回原位
                if (isStopScroll) {
                    startScroll();
                }
                break;
            case 1://pager处于滑动状态
                stopScroll();
                // A drag cancels the pending tick so it cannot fire while the user is holding the
                // pager.
                compositeSubscription.unsubscribe();
                break;
            case 2://松手或者滑动1/2以上会停止状态
                break;
        }
    }

    /**
     * 开始广播
     */
    private void startScroll() {
        compositeSubscription = new CompositeSubscription();
        isStopScroll = false;
        // timer emits once, on the main thread. The tick wraps the index: with three images plus
        // the oil page, the index goes (3+1) % 4 = 0, back to the first page.
        Subscription subscription = Observable.timer(delayTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // The tick is skipped only when a drag both stopped auto-scroll and is still
                    // moving the pager.
                    if (isMoving && isStopScroll) return;
                    isStopScroll = true;
                    mCurrentItem = (mCurrentItem + 1) % banners.size();
                    bannerViewPager.setCurrentItem(mCurrentItem);
                }, throwable -> {
                    Log.e("BannerView ERROR：", throwable.getMessage());
                });
        compositeSubscription.add(subscription);
    }

    /**
     * 停止广播
     */
    private void stopScroll() {
        isStopScroll = true;
    }

    public void destory() {
        if (compositeSubscription != null)
            compositeSubscription.unsubscribe();
    }

    public BannerView setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Pages past the end of mLines, such as the oil page, do nothing when tapped.
        if (mLines == null || mLines.isEmpty() || mCurrentItem >= mLines.size())
            return;
        HomeLineBean lineBean = mLines.get(mCurrentItem);
        // Type 17 opens the link in a web view, type 18 opens the group-buy screen, and any other
        // type does nothing.
        if (lineBean.getLineType() == 17) {//16：轮播图 17：轮播链接
            WebViewActivity.start(v.getContext(),
                    lineBean.getLinkUrl(),
                    lineBean.getTitle(),
                    lineBean.getId(),
                    lineBean.getIntroduce(),
                    lineBean.getPhotoUrl(),
                    true,
                    lineBean.getLinkUrl(),
                    lineBean.getLinkType());
        } else if (lineBean.getLineType() == 18) {//16：轮播图 18：团购
            KnowGroupBuyActivity.start(mContext, lineBean.getId(), lineBean.getPhotoUrl());
        }
    }
}
