/*
 * Drives the app's home screen: a collapsing header with a store title, a banner carousel, up to
 * three recommended-partner slots and a paged advert list with pull-to-refresh and
 * scroll-triggered loading of more pages. setUpPresnrs creates the advert and partner presenters,
 * initView wires listeners and starts the first load, and refreshData posts the three requests
 * (banner data, first advert page, partners). The presenters answer through the view callbacks
 * getRecomdAdvertList, getOutAdvertsResult and getRcmdPartnersResult, which fill the views. mLines
 * is shared between resetBannerData, which fills it, and the banner click callback, which indexes
 * it by page position.
 */
package upzy.oil.renlarex.com.oil_app.module.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renlarex.common.widgets.banner.DevBannerView;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpFragment;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.AppBarStateChangeListener;
import upzy.oil.renlarex.com.oil_app.module.bean.advert.AdvertBean;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeLineBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.RcmdPartnerBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;
import upzy.oil.renlarex.com.oil_app.module.common.advert.AdvertPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.advert.AdvertWectContract;
import upzy.oil.renlarex.com.oil_app.module.common.merchant.RcmdPartnerPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.merchant.RcmdPartnerWectContract;
import upzy.oil.renlarex.com.oil_app.module.groupbuy.KnowGroupBuyActivity;
import upzy.oil.renlarex.com.oil_app.module.home.BannerOilAdapter;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.OilStoreActivity;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail.OilStoreDetlActivity;
import upzy.oil.renlarex.com.oil_app.module.home.web.WebViewActivity;
import upzy.oil.renlarex.com.oil_app.module.mall.shop.MallShopActivity;
import upzy.oil.renlarex.com.oil_app.module.merchantpage.MerchantsActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.coupon.CouponActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.expenditure.ExpenditureActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.paycode.PayCodeActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.recharge.RechargeActivity;

//首页
public class HomeNewFragment
        extends MvpFragment
        implements AdvertWectContract.IAdvertView, RcmdPartnerWectContract.IRcmdPartnerView {
    /**
     * Request code for the store picker started from the toolbar menu; onActivityResult compares
     * against it before reloading data for the newly chosen store.
     */
    final private int REQUESTCODE_SELCSTORE = 8;


    @BindView(R.id.homepage_banner)
    DevBannerView  bannerView;
    @BindView(R.id.view_line)
    View           mViewLine;
    @BindView(R.id.toolbar)
    Toolbar        mToolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout   homeAppbarL;
    @BindView(R.id.recycler_home)
    RecyclerView   recyclerHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_titleLeft)
    TextView     mToolTitleTxv;
    /**
     * Container for the recommended-partner section; getRcmdPartnersResult hides it on failure or
     * an empty result.
     */
    @BindView(R.id.rcmd_ll)
    LinearLayout rcmdL;
    @BindView(R.id.first_rcmd_rl)
    FrameLayout  firstRcmdRl;
    @BindView(R.id.first_rcmd_img)
    ImageView    firstRcmdImg;
    @BindView(R.id.first_rcmd_maintxv)
    TextView     firstRcmdMaintxv;
    @BindView(R.id.first_rcmd_subtxv)
    TextView     firstRcmdSubtxv;
    @BindView(R.id.other_rcmd_ll)
    LinearLayout otherRcmdLl;
    @BindView(R.id.second_rcmd_img)
    ImageView    secondRcmdImg;
    @BindView(R.id.second_rcmd_maintxv)
    TextView     secondRcmdMaintxv;
    @BindView(R.id.second_rcmd_subtxv)
    TextView     secondRcmdSubtxv;
    @BindView(R.id.second_rcmd_cl)
    FrameLayout  secondRcmdCl;
    @BindView(R.id.third_rcmd_img)
    ImageView    thirdRcmdImg;
    @BindView(R.id.third_rcmd_maintxv)
    TextView     thirdRcmdMaintxv;
    @BindView(R.id.third_rcmd_subtxv)
    TextView     thirdRcmdSubtxv;
    @BindView(R.id.third_rcmd_cl)
    FrameLayout  thirdRcmdCl;
    @BindView(R.id.merchant_ll)
    LinearLayout merchantLl;
    /**
     * The empty icon and its text are shown together, in place of recyclerHome, when the first
     * advert page fails or comes back empty.
     */
    @BindView(R.id.empty_icon)
    ImageView    emptyIconImg;
    @BindView(R.id.empty_description)
    TextView     emptyDesTxv;

    /**
     * Created in initView; the load-more callback, the scroll listener and getOutAdvertsResult all
     * work on this one adapter instance.
     */
    private AdvertsAdapter advertsAdapter;

    /**
     * Created in setUpPresnrs; initView and refreshData call them directly, so they assume
     * setUpPresnrs has already run.
     */
    AdvertPresnr      advertPresnr;
    RcmdPartnerPresnr rcmdPartnerPresnr;

    public HomeNewFragment() {
        // TAG is an inherited field, used as the log tag by the log calls in this class.
        TAG = HomeNewFragment.class.getName() + "-Auri";
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // Both presenters are handed to the base class in one array, while the fields keep direct
        // references so this fragment can issue requests on them.
        advertPresnr = new AdvertPresnr();
        rcmdPartnerPresnr = new RcmdPartnerPresnr();
        return new MvpPresnr[]{advertPresnr, rcmdPartnerPresnr};
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolTitleTxv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store id is read from the login info at click time, so the detail page
                // follows whichever store is current, not the one at setup.
                OilStoreDetlActivity
                        .start(mContext, AppContext.getInstance().getLoginInfo().getStoreId());
            }
        });

        // Any toolbar menu item opens the store picker for a result; returning true marks the
        // click as consumed.
        mToolbar.setOnMenuItemClickListener(item -> {
            OilStoreActivity.startForResult(HomeNewFragment.this, REQUESTCODE_SELCSTORE);
            return true;
        });

        homeAppbarL.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully collapsed and fully expanded states restyle the header and status
                // bar; intermediate offsets leave the last style in place.
                if (state == State.COLLAPSED) {
                    //折叠状态
                    Log.i(TAG, "onStateChanged: COLLAPSED");
                    setHeadbar2LightStyle();
                    resetSysStatusBar(false, ContextCompat.getColor(mContext, R.color.white), true);
                } else if (state == State.EXPANDED) {
                    //展开状态
                    Log.i(TAG, "onStateChanged: EXPANDED");
                    setHeadbar2DarkStyle();
                    resetSysStatusBar(false, ContextCompat.getColor(mContext, R.color.black), false);

                }
            }
        });

        // The page number the adapter passes in is not used: getMoreOutAdvertList is called
        // without it.
        advertsAdapter = new AdvertsAdapter(mContext, new RecyLoadMoreAdapter.OnLoadMoreDataLisnr() {
            @Override
            public void needMoreData(int page) {
                advertPresnr.getMoreOutAdvertList();
            }
        });
        recyclerHome.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerHome.setAdapter(advertsAdapter);
        recyclerHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // Worked case for the check below: with 10 items, a last fully visible
                    // position of 8 gives 8 >= 8 and loadMore fires. When no item is fully visible
                    // the position is -1, which never passes because itemCount must exceed 8. The
                    // check runs on every scroll event that meets it, so loadMore can be called
                    // repeatedly.
                    int itemCount = manager.getItemCount();
                    int position = manager.findLastCompletelyVisibleItemPosition();

                    Log.i("Auri", "onScrolled: 【总数】" + itemCount + "【位置】" + position);

                    //prefetching
                    if (position >= itemCount - 2 && itemCount > 8) { //滚动到接近底部时，就需要下一页数据
                        Log.i("Auri", "onScrolled loadMore ");
                        advertsAdapter.loadMore();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        advertsAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<AdvertBean>() {
            @Override
            public void onClick(View view, int position, AdvertBean advertBean) {
                // Records the advert click with AppContext before opening the advert's link page.
                AppContext.setMixpanel("activityList");
                // Passes false for the boolean argument, while the banner click passes true; the
                // advert's share URL and type are forwarded as given.
                WebViewActivity
                        .start(getActivity(), advertBean.getLinkUrl(), advertBean.getSchemeName(),  advertBean.getId(), advertBean.getIntroduce(), advertBean.getPhotoUrl(), false, advertBean.getShareUrl(), advertBean.getType());
            }

            @Override
            public void onLongClick(View view, int position, AdvertBean advertBean) {

            }
        });

        // A pull reissues the same three requests as refreshData but does not call reloadLoginBean
        // first; the result callbacks end the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                advertPresnr.getRecomdAdvertList();
                advertPresnr.getFirstOutAdvertList();
                rcmdPartnerPresnr.getRcmdPartners();
            }
        });

        // First load on view creation, without the refresh header animation.
        refreshData(false);

        bannerView.setClickCallback(new DevBannerView.ClickCallback() {
            @Override
            public void click(int postion) {
                // Banner pages are the mLines images followed by one oil-price page, so that last
                // page's index equals mLines.size() and is ignored here. Example: with 3 entries,
                // a click at position 3 does nothing.
                if (mLines == null || mLines.isEmpty() || postion >= mLines.size()) return;

                HomeLineBean homeLineBean = mLines.get(postion);
                // Type 17 marks entries from the line list and 18 marks group-buy entries, as
                // tagged in resetBannerData; any other value does nothing.
                if (homeLineBean.getLineType() == 17) {
                    WebViewActivity.start(mContext, homeLineBean.getLinkUrl(), homeLineBean.getTitle(), homeLineBean.getId(), homeLineBean.getIntroduce(), homeLineBean.getPhotoUrl(), true, homeLineBean.getLinkUrl(), homeLineBean.getLinkType());
                } else if (homeLineBean.getLineType() == 18) {
                    KnowGroupBuyActivity.start(mContext, homeLineBean.getId(), homeLineBean.getPhotoUrl());
                }
            }
        });

    }

    public void refreshData(boolean autoRefresh) {
        // Returns early when the views are not bound.
        if (refreshLayout == null) return;
        // Posting to the refresh layout's view defers the work to the UI thread's message queue
        // rather than running it inside the caller.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Reloads the login data first, so the requests that follow use the current login
                // state, for example the store just picked.
                advertPresnr.reloadLoginBean();
                if (autoRefresh) refreshLayout.autoRefresh();
                advertPresnr.getRecomdAdvertList();
                advertPresnr.getFirstOutAdvertList();
                rcmdPartnerPresnr.getRcmdPartners();
            }
        });
    }

    @Override
    protected void parseArgumentsFromBundle(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_homepage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the status bar to the expanded-header values and reloads the title from the login
        // info, so the store name is current after returning from another screen.
        resetSysStatusBar(false, ContextCompat.getColor(mContext, R.color.black), false);
        mToolTitleTxv.setText(AppContext.getInstance().getLoginInfo().getStoreName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mLines belongs to the fragment, not the view, so it is emptied here along with the view;
        // the next getRecomdAdvertList refills it.
        mLines.clear();
    }

    @OnClick({R.id.btn_my_qrcode, R.id.btn_to_recharge, R.id.btn_to_coupon, R.id.btn_to_record, R.id.btn_to_pay, R.id.jiudian_btn, R.id.liren_btn, R.id.meishi_btn, R.id.yanghu_btn, R.id.yule_btn})
    public void onClick(View view) {
        // Any click is dropped when multiClickHelper.isOkToClick() returns false.
        if (!multiClickHelper.isOkToClick()) return;
        switch (view.getId()) {
            case R.id.btn_my_qrcode:
                try {
                    // Encodes the login openid into a BitMatrix, converts it to a bitmap and shows
                    // it in a centered popup. A WriterException thrown by encode skips the popup
                    // and the dimming, so the background alpha is never changed in that case.
                    String openid = AppContext.getInstance().getLoginInfo().getOpenid();
                    BitMatrix bit = AppContext.getInstance().encode(openid);
                    Bitmap bitmap = AppContext.getInstance().bitMatrixToBitmap(bit);

                    //初始化弹窗
                    View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_img, null);
                    PopupWindow popupWindows = new PopupWindow(popView);
                    popupWindows.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindows.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    ImageView imgCode = (ImageView) popupWindows.getContentView().findViewById(R.id.iv_code);
                    imgCode.setImageBitmap(bitmap);
                    // The dismiss listener restores full opacity, undoing the 0.5 dim applied just
                    // below when the popup opens.
                    popupWindows.setOnDismissListener(() -> {
                        AppContext.getInstance().backgroundAlpha(getActivity(), 1f);//设置屏幕透明度
                    });
                    AppContext.getInstance().backgroundAlpha(getActivity(), 0.5f);//设置屏幕的背景透明度
                    popupWindows.setFocusable(true);//获取焦点
                    popupWindows.setTouchable(true);
                    popupWindows.setOutsideTouchable(false);

                    // A non-null background lets the focusable popup be dismissed with the back
                    // key on older platform versions.
                    popupWindows.setBackgroundDrawable(new BitmapDrawable());

                    popupWindows.showAtLocation(view, Gravity.CENTER, 0, 0);

                } catch (WriterException e) {
                    ToastUtils.showShort("解析用户身份码失败");
                    e.printStackTrace();
                }
                break;
            case R.id.btn_to_recharge:
                RechargeActivity.start(getContext());
                break;
            case R.id.btn_to_pay:
                PayCodeActivity.start(getContext());
                break;
            case R.id.btn_to_record:
                ExpenditureActivity.start(getActivity());
                break;
            case R.id.btn_to_coupon:
                CouponActivity.start(getActivity());
                break;
            // Each category button opens the merchant list with a fixed category key string.
            case R.id.meishi_btn:
                MerchantsActivity.start(mContext, "food");
                break;
            case R.id.yanghu_btn:
                MerchantsActivity.start(mContext, "maintain");
                break;
            case R.id.yule_btn:
                MerchantsActivity.start(mContext, "disport");
                break;
            case R.id.jiudian_btn:
                MerchantsActivity.start(mContext, "rummery");
                break;
            case R.id.liren_btn:
                MerchantsActivity.start(mContext, "beautiful");
                break;
        }
    }

    /**
     * 将headbar 设置为 白底 黑色 高亮 的样式
     */
    private void setHeadbar2LightStyle() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        mToolbar.setNavigationIcon(R.mipmap.address_black);
        // inflateMenu adds items to the existing menu, so clearing it first keeps each style
        // switch from stacking duplicate items.
        mToolbar.getMenu().clear();
        mToolbar.inflateMenu(R.menu.menu_oil);
        mToolTitleTxv.setTextColor(ContextCompat.getColor(mContext, R.color.standardBlodColor));
    }

    /**
     * 将headbar 设置为 背景图 白色 加深 的样式
     */
    private void setHeadbar2DarkStyle() {
        mToolbar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_bar_bg));
        mToolbar.setNavigationIcon(R.mipmap.address_white);
        // Same clear-then-inflate step as the light style, here loading the white menu variant.
        mToolbar.getMenu().clear();
        mToolbar.inflateMenu(R.menu.menu_store_white);
        mToolTitleTxv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the store picker reloads; a cancelled pick leaves the
        // current data.
        if (requestCode == REQUESTCODE_SELCSTORE && resultCode == Activity.RESULT_OK) {
            refreshData(false);
        }
    }

    @Override
    public void getRecomdAdvertList(boolean result, HomeBean homeBean, String errorMsg) {
        // The refresh animation is stopped before the result is checked, so it also ends on
        // failure; a failure keeps the previous banner.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        if (!result) {
            showShortToast(errorMsg);
            return;
        }
        resetBannerData(homeBean);
    }

    /**
     * Line entries first, then group-buy entries, in the same order as the image pages built from
     * them, so a banner position is also an index into this list.
     */
    private      List<HomeLineBean> mLines = new ArrayList<>();

    /**
     * 刷新广告轮播数据
     */
    private void resetBannerData(HomeBean homeBean) {
        // A null result leaves the banner and mLines untouched.
        if (homeBean == null) return;

        List<HomeLineBean> lines = homeBean.getLine();
        List<HomeLineBean> groupBuys = homeBean.getGroupBuy();
        List<HomeBean.OilPriceBean> oilPrices = homeBean.getOilPrice();


        // The beans themselves are tagged with their type. Example: 2 lines and 1 group buy give
        // mLines [line(17), line(17), groupBuy(18)] and 4 banner pages once the oil page is
        // appended.
        mLines.clear();
        if (lines != null && !lines.isEmpty()) {
            for (int i = 0; i < lines.size(); i++) {
                HomeLineBean homeLineBean = lines.get(i);
                homeLineBean.setLineType(17);
                mLines.add(homeLineBean);
            }
        }

        if (groupBuys != null && !groupBuys.isEmpty()) {
            for (int i = 0; i < groupBuys.size(); i++) {
                HomeLineBean homeLineBean = groupBuys.get(i);
                homeLineBean.setLineType(18);
                mLines.add(homeLineBean);
            }
        }

        List<View> bannerXlist = new ArrayList<>();
        for (HomeLineBean data : mLines) {
            ImageView bannerImg = (ImageView) View.inflate(getContext(), R.layout.widget_banner_item, null);

            // Each image loads with a 10 percent thumbnail first and falls back to the default
            // banner picture while loading or on error, fading in over 500 ms.
            Glide.with(mContext).load(data.getPhotoUrl()).centerCrop().thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.app_banner_bg).placeholder(R.mipmap.app_banner_bg).crossFade(500).into(bannerImg);

            bannerXlist.add(bannerImg);
        }

        // The oil-price page is a horizontal list built from the result's oil prices and always
        // goes last, after the image pages.
        View oilView = LayoutInflater.from(mContext).inflate(R.layout.banner_oil, null);
        RecyclerView oilRecycler = (RecyclerView) oilView.findViewById(R.id.recycler_oil);
        oilRecycler.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        oilRecycler.setLayoutManager(manager);
        oilRecycler.setAdapter(new BannerOilAdapter(mContext, oilPrices));

        bannerXlist.add(oilView);


        // Replaces the whole carousel with the new page list.
        bannerView.initBannerDataAndLoopShow(bannerXlist);

    }


    /**
     * A failed first page swaps the list for the empty view; a failed later page marks the footer.
     * A request for page 1 or lower replaces the adapter data. Later pages are appended, and an
     * empty page is still passed to the adapter.
     */
    @Override
    public void getOutAdvertsResult(boolean result, int pageReq, PageListBean<AdvertBean> adverts, String errorMsg) {
        // Stops the refresh animation before any branch, including failure.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        if (!result) {
            showShortToast(errorMsg);
            // apendData gets -1 after a failed later page, 0 after an empty later page and 1 with
            // the new items.
            if (pageReq > 1) { advertsAdapter.apendData(-1, null); return; }
            recyclerHome.setVisibility(View.GONE);
            emptyIconImg.setVisibility(View.VISIBLE);
            emptyDesTxv.setVisibility(View.VISIBLE);
            return;
        }
        // A null page object is treated like an empty list.
        List<AdvertBean> advertsList = adverts == null ? null : adverts.getList();
        if (pageReq <= 1) {
            if (advertsList == null || advertsList.isEmpty()) {
                Log.i(TAG, "getOutAdvertsResult: emptyLl");
                recyclerHome.setVisibility(View.GONE);
                emptyIconImg.setVisibility(View.VISIBLE);
                emptyDesTxv.setVisibility(View.VISIBLE);
            } else {
                Log.i(TAG, "getOutAdvertsResult: advert");
                recyclerHome.setVisibility(View.VISIBLE);
                emptyIconImg.setVisibility(View.GONE);
                emptyDesTxv.setVisibility(View.GONE);
            }

            // The first page is always handed to initData, even when empty or null. Example: page
            // 1 with no items shows the empty view and still resets the adapter.
            advertsAdapter.initData(advertsList, true);
        } else {
            if (advertsList == null || advertsList.isEmpty()) advertsAdapter.apendData(0, null);
            else advertsAdapter.apendData(1, advertsList);

        }

    }

    @Override
    public void getRcmdPartnersResult(boolean result, List<RcmdPartnerBean> rcmds, String errorMsg) {
        // A failed or empty result hides the whole section; only a failure shows a toast.
        if (!result || (rcmds == null || rcmds.isEmpty())) {
            rcmdL.setVisibility(View.GONE);
            if (!result) showShortToast(errorMsg);
            return;
        }
        rcmdL.setVisibility(View.VISIBLE);
        ctrlRcmdSize(rcmds.size());

        // Each of the three slots gets its item, or null when the list is shorter; items beyond
        // the third are not shown. Every slot also receives the full list size, which picks its
        // photo variant.
        for (int i = 0; i < 3; i++) {
            if (i == 0) refreshFRP(rcmds.size() > i ? rcmds.get(i) : null, rcmds.size());
            if (i == 1) refreshSRP(rcmds.size() > i ? rcmds.get(i) : null, rcmds.size());
            if (i == 2) refreshTRP(rcmds.size() > i ? rcmds.get(i) : null, rcmds.size());
        }

    }

    /**
     * 根据多少个推荐商户ctrl
     */
    private void ctrlRcmdSize(int rcmdSize) {
        // Example: 2 partners show the first slot and the second row with its second slot, and
        // hide the third slot; 1 partner hides the whole second row.
        otherRcmdLl.setVisibility(rcmdSize >= 2 ? View.VISIBLE : View.GONE);
        thirdRcmdCl.setVisibility(rcmdSize >= 3 ? View.VISIBLE : View.GONE);
        secondRcmdCl.setVisibility(rcmdSize >= 2 ? View.VISIBLE : View.GONE);
        firstRcmdRl.setVisibility(rcmdSize >= 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns early when there is no item for this slot or its views are unbound.
     */
    private void refreshTRP(RcmdPartnerBean rcmdPartnerBean, int rcmdSize) {
        if (rcmdPartnerBean == null || thirdRcmdMaintxv == null || thirdRcmdSubtxv == null || thirdRcmdImg == null)
            return;
        thirdRcmdMaintxv.setText(rcmdPartnerBean.getName());
        thirdRcmdSubtxv.setText(rcmdPartnerBean.getReason());
        // Only with 3 or more partners does this slot get the small photo; otherwise it gets null
        // and shows the placeholder.
        refreshRcmdIcon(rcmdSize == 1 || rcmdSize == 2 ? null : rcmdSize >= 3 ? rcmdPartnerBean.getSmallPhoto() : null, rcmdPartnerBean.getPartnerId(), thirdRcmdImg);
    }

    private void refreshSRP(RcmdPartnerBean rcmdPartnerBean, int rcmdSize) {
        if (rcmdPartnerBean == null || secondRcmdMaintxv == null || secondRcmdSubtxv == null || secondRcmdImg == null)
            return;
        secondRcmdMaintxv.setText(rcmdPartnerBean.getName());
        secondRcmdSubtxv.setText(rcmdPartnerBean.getReason());
        // Photo choice for this slot: none with 1 partner, the middle photo with 2, the small
        // photo with 3 or more.
        String iconUrl = null;
        if (rcmdSize == 1) iconUrl = null;
        else if (rcmdSize == 2) iconUrl = rcmdPartnerBean.getMiddlePhoto();
        else if (rcmdSize >= 3) iconUrl = rcmdPartnerBean.getSmallPhoto();

        refreshRcmdIcon(iconUrl, rcmdPartnerBean.getPartnerId(), secondRcmdImg);
    }


    private void refreshFRP(RcmdPartnerBean rcmdPartnerBean, int rcmdSize) {
        if (rcmdPartnerBean == null || firstRcmdMaintxv == null || firstRcmdSubtxv == null || firstRcmdImg == null)
            return;
        firstRcmdMaintxv.setText(rcmdPartnerBean.getName());
        firstRcmdSubtxv.setText(rcmdPartnerBean.getReason());

        // Photo choice for the first slot: the big photo when it is the only partner, the middle
        // photo for any larger count.
        String iconUrl = null;
        if (rcmdSize == 1) iconUrl = rcmdPartnerBean.getBigPhoto();
        else if (rcmdSize == 2) iconUrl = rcmdPartnerBean.getMiddlePhoto();
        else if (rcmdSize >= 3) iconUrl = rcmdPartnerBean.getMiddlePhoto();

        refreshRcmdIcon(iconUrl, rcmdPartnerBean.getPartnerId(), firstRcmdImg);

    }

    /**
     * Shows the placeholder and returns without attaching a click listener when the URL is empty.
     * Otherwise it loads the image with the same thumbnail and fallback settings as the banner,
     * and a tap opens the partner's shop unless the partner id is empty.
     */
    private void refreshRcmdIcon(String iconUrl, String partnerId, ImageView rcmdIconImg) {
        if (StrUtil.isEmpty(iconUrl)) {
            rcmdIconImg.setImageResource(R.mipmap.banner_bg);
            return;//图片地址为空时候，显示的占位图
        }
        Glide.with(mContext).load(iconUrl).centerCrop().thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.banner_bg).placeholder(R.mipmap.banner_bg).into(rcmdIconImg);
        rcmdIconImg.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                if (StrUtil.isEmpty(partnerId)) return;
                MallShopActivity.start(mContext, partnerId);
            }
        });
    }


}
