/*
 * Compound view that inflates a pager with a circle indicator and advances its pages on a timer.
 * init wires the adapter, a page listener that tracks the selected page and whether a scroll or
 * drag is under way, and a Handler whose self-rescheduling message moves one page forward per
 * delay. initBannerDataAndLoopShow replaces the pages and starts the loop; release or
 * destoryLoopTimer stops it. Nothing recreates the handler afterwards, so later data loads no
 * longer auto-scroll.
 */
package com.renlarex.common.widgets.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.widgets.indicator.CirclePagerIndicator;

public class DevBannerView extends FrameLayout {

    private final String TAG = "DevBannerView-Auri";
    final int HANLDERMSG_LOOPSHOW = 0x20;
    @BindView(R.id.banner_view_pager)
    ViewPager bannerViewPager;
    @BindView(R.id.banner_view_indicator)
    CirclePagerIndicator bannerViewIndicator;
    private DevBannerAdapter bannerAdapter;
    private List<View> banners = new ArrayList<>();
    /**
     * Set while the user drags or while new data is loaded; a tick that sees it skips the advance
     * but still reschedules.
     */
    private boolean isStopScroll = false;
    /**
     * True during any scroll state other than idle, and cleared when a page is selected.
     */
    private boolean isMoving = false;
    private int delayTimeMills = 5000;
    /**
     * Updated from onPageSelected and read by both the page click listeners and the timer.
     */
    private int mCurrentItem = 0;
    private Handler uiHandler;

    public interface ClickCallback{
        void click(int position);
    }
    private ClickCallback clickCallback;
    public DevBannerView(Context context) {
        super(context);
        init(context);
    }

    public DevBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_devbanner, this, true);
        ButterKnife.bind(this);
        bannerAdapter = new DevBannerAdapter(banners);
        bannerViewPager.setAdapter(bannerAdapter);
        // Clearing first drops any listeners already on the pager before this one is added.
        bannerViewPager.clearOnPageChangeListeners();
        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                isMoving = mCurrentItem != position;
            }

            @Override
            public void onPageSelected(int position) {
                isMoving = false;
                mCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isMoving = state != ViewPager.SCROLL_STATE_IDLE;
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Reaching idle after a drag lets the timer advance pages again.
                        if (isStopScroll) {
                           isStopScroll = false;
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isStopScroll = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;

                }
            }
        });
        bannerViewIndicator.bindViewPager(bannerViewPager);
        initLoopTimer();
    }

    public void initBannerDataAndLoopShow(List<View> list) {
        if (list != null && !list.isEmpty()) {
            // Pauses the timer while pages are swapped; startScroll below clears the flag again.
            isStopScroll = true;
            banners.clear();
            for (View view :list) {
                // Each page reports the currently selected index rather than its own list
                // position; the two agree when the tapped page is the visible one.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickCallback != null) {
                            clickCallback.click(mCurrentItem);
                        }
                    }
                });
            }
            banners.addAll(list);
            bannerAdapter.notifyDataSetChanged();
            bannerViewIndicator.notifyDataSetChanged();
            bannerViewPager.setCurrentItem(0);
            startScroll();
        }
    }

    public void release() {
        destoryLoopTimer();
        banners.clear();
        mCurrentItem = 0;
        // Detaches the page views from the pager before the adapter learns that the list is empty.
        bannerViewPager.removeAllViews();
        bannerAdapter.notifyDataSetChanged();
        clickCallback = null;
    }


    private void startScroll(){
        isStopScroll = false;
        // Checking for a queued message keeps a second load from starting a parallel loop that
        // would advance pages twice per delay.
        if (uiHandler != null && !uiHandler.hasMessages(HANLDERMSG_LOOPSHOW)){
            uiHandler.sendEmptyMessageDelayed(HANLDERMSG_LOOPSHOW,delayTimeMills);
        }
    }


    private void initLoopTimer() {
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message == null || message.what != HANLDERMSG_LOOPSHOW) return false;
                Log.i(TAG, "handleMessage: " + message.what + " ,isMoving:" + isMoving + " ,isStopScroll:" + isStopScroll);
                // Rescheduled before the checks below so the loop keeps running even when this
                // tick is skipped.
                uiHandler.sendEmptyMessageDelayed(HANLDERMSG_LOOPSHOW,delayTimeMills);
                if (isMoving||isStopScroll) return true;
                if (banners == null||banners.isEmpty()) return true;
                // Wraps to the first page: with 3 banners and mCurrentItem 2, curr is (2+1)%3 = 0.
                int curr = (mCurrentItem + 1)% banners.size();
                Log.i(TAG, "handleMessage curr:" + curr);
                bannerViewPager.setCurrentItem(curr);
                return true;

            }


        });
    }

    public void destoryLoopTimer() {
        if (uiHandler != null) {
            uiHandler.removeMessages(HANLDERMSG_LOOPSHOW);
            // Passing null removes every queued callback and message; nulling the handler
            // afterwards turns startScroll into a no-op.
            uiHandler.removeCallbacksAndMessages(null);
        }
        uiHandler = null;
    }


    /**
     * Applies from the next scheduled tick; a message already queued keeps the old delay.
     */
    public void setDelayTimeMills(int delayTimeMills) {
        this.delayTimeMills = delayTimeMills;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
