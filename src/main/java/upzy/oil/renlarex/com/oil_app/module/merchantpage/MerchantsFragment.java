/*
 * Shows a nearby-merchants page: a banner of recommended partners above a paged list of merchants
 * near the device. Location permission is requested in initView. Once it is granted,
 * TencentLocationUtil reports fixes, which are converted and stored in curLatitude and
 * curLongitude, and the first fix starts refreshData. Loading is chained: refreshData asks
 * RcmdPartnerPresnr for partners, getRcmdPartnersResult fills the banner and then asks
 * QueryMerchantPresnr for the first merchant page, and that answer arrives in
 * getPeripheryMerchantsResult. Later pages are requested by scrolling near the end or through the
 * adapter's load-more callback, and taps on the banner, list rows or category buttons open other
 * screens.
 */
package upzy.oil.renlarex.com.oil_app.module.merchantpage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renlarex.common.widgets.banner.DevBannerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpFragment;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.rx.permission.RxPermissions;
import upzy.oil.renlarex.com.oil_app.common.utils.location.CoordinatHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.location.LocationCallback;
import upzy.oil.renlarex.com.oil_app.common.utils.location.TencentLocationUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.AppBarStateChangeListener;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantDetailBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.RcmdPartnerBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.param.QueryMerchantInput;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;
import upzy.oil.renlarex.com.oil_app.module.common.merchant.QueryMerchantPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.merchant.QueryPeripheryWectContract;
import upzy.oil.renlarex.com.oil_app.module.common.merchant.RcmdPartnerPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.merchant.RcmdPartnerWectContract;
import upzy.oil.renlarex.com.oil_app.module.mall.shop.MallShopActivity;

/**
 * 周边商户
 */
public class MerchantsFragment extends MvpFragment
        implements QueryPeripheryWectContract.IQueryPeripheryView,
        RcmdPartnerWectContract.IRcmdPartnerView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_search_edt)
    TextView inputSearchEdv;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.merchant_banner)
    DevBannerView merchantBanner;
    @BindView(R.id.appbar_layout)
    AppBarLayout homeAppbarL;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.merchant_listv)
    RecyclerView merchantListv;
    @BindView(R.id.empty_icon)
    ImageView emptyIcon;
    @BindView(R.id.empty_description)
    TextView emptyDescriptionTxv;

    /**
     * Both presenters are created in setUpPresnrs and are used from the callbacks set up in
     * initView.
     */
    QueryMerchantPresnr queryMerchantPresnr;
    RcmdPartnerPresnr rcmdPartnerPresnr;

    /**
     * Recommended partners behind the banner, kept in the same order as the banner's views so that
     * banner index i maps to mLines.get(i); it is emptied on each banner reset and in
     * onDestroyView.
     */
    private List<RcmdPartnerBean> mLines;
    MerchantListAdapter merchantListAdapter;
    TencentLocationUtil locationUtil;
    /**
     * Stays true until the first location fix arrives; that fix, not view creation, starts the
     * first load, and onResume only retries location while this is still true.
     */
    boolean isFirstLoad = true;

    /**
     * Set when the system settings page is opened from the permission dialog, so onResume() can
     * start location updates if permission was granted there.
     */
    boolean openedPermissionSettings = false;
    /**
     * Coordinates after conversion in the location callback; 0 means no fix yet, which makes
     * buildQueryMerchantParams return null.
     */
    double curLongitude = 0;
    double curLatitude = 0;

    public MerchantsFragment() {
        TAG = MerchantsFragment.class.getName()+"-Auri";
        // The list is created once per fragment instance rather than in initView, so onDestroyView
        // only clears it and a recreated view reuses it.
        mLines = new ArrayList();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_periphery;
    }

    @Override
    protected void parseArgumentsFromBundle(Bundle args) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 监听腾讯的位置信息
        locationUtil = new TencentLocationUtil();
        // The callback may fire repeatedly. Every fix overwrites the stored coordinates, but only
        // the first one triggers a load; later queries pick up the newest values through
        // buildQueryMerchantParams.
        locationUtil.init(mContext, 10000, new LocationCallback() {

            @Override
            public void refrashLngAndLat(double lng, double lat) {
                Log.i(TAG, "refrashLngAndLat Lng:"+lng+" ,Lat:"+lat);
                // 腾讯转为百度
                LatLng bdlatlng = CoordinatHelper.gaode_to_baidu(new LatLng(lat, lng));
                curLongitude = bdlatlng.longitude;
                curLatitude = bdlatlng.latitude;

                if (isFirstLoad) {
                    isFirstLoad = false;
                    refreshData(false);
                }
            }

            @Override
            public void error(String errorMsg) {
                Log.e(TAG, "error: "+errorMsg);
            }
        });

        // 监听appbar滑动状态变化
        homeAppbarL.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    Log.i(TAG, "onStateChanged: COLLAPSED");
                    setHeadbar2LightStyle();
                    resetSysStatusBar(false, ContextCompat.getColor(mContext, R.color.white), true);
                } else if (state == State.EXPANDED) {
                    Log.i(TAG, "onStateChanged: EXPANDED");
                    setHeadbar2DarkStyle();
                    resetSysStatusBar(false, ContextCompat.getColor(mContext, R.color.black), false);
                }
            }
        });

        merchantBanner.setClickCallback(new DevBannerView.ClickCallback() {

            @Override
            public void click(int index) {
                // The bounds check covers taps that arrive after mLines was cleared, for example
                // by resetBannerData or onDestroyView, while old banner views are still on screen.
                if (mLines.size() > index) {
                    RcmdPartnerBean rcmdPartnerBean = mLines.get(index);
                    MallShopActivity.start(mContext, rcmdPartnerBean.getPartnerId());
                }
            }
        });

        // The adapter's load-more callback asks the presenter for the next page; that result comes
        // back through getPeripheryMerchantsResult with a page above 1.
        merchantListAdapter = new MerchantListAdapter(mContext, new RecyLoadMoreAdapter.OnLoadMoreDataLisnr<MerchantBean>() {

            @Override
            public void needMoreData(int currentCount) {
                queryMerchantPresnr.getMorePeripheryMerchants();
            }
        });
        merchantListAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<MerchantBean>() {

            @Override
            public void onLongClick(View view, int position, MerchantBean item) {

            }

            @Override
            public void onClick(View view, int position, MerchantBean item) {

                MallShopActivity.start(mContext, item.getId());
            }
        });
        merchantListv.setLayoutManager(new LinearLayoutManager(mContext));
        merchantListv.setAdapter(merchantListAdapter);
        merchantListv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    Log.i("Auri", "onScrolled: 【总数】"+totalItemCount+"【位置】"+lastVisibleItem);
                    // 滑动到接近末尾且条目数超过8条时加载更多
                    if (lastVisibleItem >= totalItemCount - 2 && totalItemCount > 8) {
                        Log.i("Auri", "onScrolled loadMore ");
                        merchantListAdapter.loadMore();
                    }
                }
            }
        });

        // A pull refresh asks both presenters directly instead of going through refreshData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                rcmdPartnerPresnr.getRcmdPartners();
                queryMerchantPresnr.getFirstPeripheryMerchants();
            }
        });

        // If a fix arrived before this view was created, isFirstLoad is already false and the
        // location callback will not call refreshData again, so the load starts here.
        if (!isFirstLoad) {
            refreshData(false);
        }

        // 需要获取定位权限
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // 判断权限
        RxPermissions.getInstance(mContext).request(permissions).subscribe(new Action1<Boolean>() {

            @Override
            public void call(Boolean aBoolean) {
                // On a true result location updates start; otherwise the dialog offers the app's
                // system settings page, and onResume requests location if the grant happens there.
                if (aBoolean) {
                    // 发起定位请求
                    locationUtil.requestLocationInfo();
                } else {
                    showInteractiveDialog("APP需要权限", "app需要获取当前位置，否则无法定位出距离最近的地点",
                            R.string.go_open, R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (which == DialogAction.POSITIVE) {
                                        final Intent goSettings = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        goSettings.setData(Uri.fromParts("package", mContext.getApplicationContext().getPackageName(), null));
                                        // 打开应用信息界面
                                        openedPermissionSettings = true;
                                        startActivity(goSettings);
                                    } else {
                                        // Cancelling is reported as a failed first page, which
                                        // shows the message as a toast, stops the refresh
                                        // indicator and shows the empty view.
                                        getPeripheryMerchantsResult(false, 1, null, "您取消了位置权限");
                                    }

                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
    }

    /**
     * Returns early when refreshLayout is null, as it is after the binding's unbind clears the
     * views, so a late location fix does nothing. The work is posted to the refresh layout's view
     * so it runs on the UI thread; needShow true also starts the header's auto-refresh. Only
     * partners are requested here, and the merchant query follows from getRcmdPartnersResult.
     */
    private void refreshData(boolean needShow) {
        if (refreshLayout == null) {
            return;
        }

        // 清理输入框的键盘焦点
        if (inputSearchEdv != null) {
            inputSearchEdv.clearFocus();
        }
        refreshLayout.getLayout().post(new Runnable() {

            @Override
            public void run() {
                if (needShow) {
                    refreshLayout.autoRefresh();
                }
                rcmdPartnerPresnr.getRcmdPartners();
            }
        });
    }

    private void setHeadbar2LightStyle() {
        toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // Both styles clear the menu, so the toolbar has no menu items in either app bar state.
        toolbar.getMenu().clear();
    }

    private void setHeadbar2DarkStyle() {
        toolbar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_bar_bg));
        toolbar.getMenu().clear();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Either fine or coarse location counts as granted. openedPermissionSettings is reset only
        // when this check passes, so a later return from settings can still retry.
        if (isFirstLoad && openedPermissionSettings
                && (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Permission was granted on the settings page, so location updates start now.
            openedPermissionSettings = false;
            locationUtil.requestLocationInfo();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The banner entries are cleared along with the view. release stops the location updates
        // started for this view, and the next initView builds a new TencentLocationUtil.
        mLines.clear();
        locationUtil.release();
    }

    @Override
    public void getPeripheryMerchantsResult(boolean successful, int page, PageListBean<MerchantBean> rsp, String rspDesc) {
        if (refreshLayout != null) {
            // The indicator is stopped for every outcome, including a pull refresh.
            refreshLayout.finishRefresh();
        }

        // A failed first page hides the list and shows the empty view; a failed later page marks
        // the footer.
        if (!successful) {
            showShortToast(rspDesc);
            // For later pages the existing rows stay; apendData gets -1 and null, and the empty
            // view is left alone.
            if (page > 1) { merchantListAdapter.apendData(-1, null); return; }
            merchantListv.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.VISIBLE);
            emptyDescriptionTxv.setVisibility(View.VISIBLE);
            return;
        }

        List<MerchantBean> merchants = null;
        if (rsp != null) {
            merchants = rsp.getList();
        }
        // A page of 1 or lower replaces the whole list through initData, even when merchants is
        // null or empty, so old rows are dropped. For example, a refresh that returns no merchants
        // hides the list and shows the empty icon and text.
        if (page<=1) {
            // 是否显示空页面
            if (merchants == null || merchants.isEmpty()) {
                merchantListv.setVisibility(View.GONE);
                emptyIcon.setVisibility(View.VISIBLE);
                emptyDescriptionTxv.setVisibility(View.VISIBLE);
            } else {
                merchantListv.setVisibility(View.VISIBLE);
                emptyIcon.setVisibility(View.GONE);
                emptyDescriptionTxv.setVisibility(View.GONE);
            }
            merchantListAdapter.initData(merchants, true);
        } else {
            // For later pages apendData gets 0 with null when nothing came back, and 1 with the
            // list when rows did.
            if (merchants == null || merchants.isEmpty()) {
                merchantListAdapter.apendData(0, null);
            } else {
                merchantListAdapter.apendData(1, merchants);
            }
        }
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // Both presenters are handed to the base class in the returned array.
        queryMerchantPresnr = new QueryMerchantPresnr();
        rcmdPartnerPresnr = new RcmdPartnerPresnr();

        return new MvpPresnr[] {queryMerchantPresnr, rcmdPartnerPresnr};
    }

    @OnClick({R.id.input_search_edt, R.id.search_btn, R.id.meishi_btn,
            R.id.liren_btn, R.id.jiudian_btn, R.id.yule_btn, R.id.yanghu_btn})
    public void onClick(View view) {
        // multiClickHelper from the base class gates repeated taps, and a rejected tap is dropped.
        if (!multiClickHelper.isOkToClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.input_search_edt:
            case R.id.search_btn:
                // The search field and the search button both open MerchantsActivity with an empty
                // key; each category button passes its own fixed key string instead.
                MerchantsActivity.start(mContext, "");
                break;
            case R.id.meishi_btn:   // 美食
                MerchantsActivity.start(mContext, "food");
                break;
            case R.id.liren_btn:   // 丽人
                MerchantsActivity.start(mContext, "beautiful");
                break;
            case R.id.jiudian_btn:   // 酒店
                MerchantsActivity.start(mContext, "rummery");
                break;
            case R.id.yule_btn:   // 娱乐
                MerchantsActivity.start(mContext, "disport");
                break;
            case R.id.yanghu_btn:   // 养护
                MerchantsActivity.start(mContext, "maintain");
                break;
            default:
                break;
        }
    }

    @Override
    public QueryMerchantInput buildQueryMerchantParams(int page, String typeId) {
        // 编码均为百度坐标
        if (curLatitude <= 0 || curLongitude <= 0) {
            return null;
        }
        QueryMerchantInput params = new QueryMerchantInput(page, typeId);
        params.setLatitude(curLatitude);
        params.setLongitude(curLongitude);
        params.setName(inputSearchEdv != null ? inputSearchEdv.getText().toString() : "");
        params.setType("");

        return params;
    }

    /***********推荐列表**************/

    @Override
    public void getRcmdPartnersResult(boolean successful, List<RcmdPartnerBean> rcmpartners, String rspDesc) {
        // On failure the refresh indicator is stopped here, the banner is hidden and the first
        // merchant page is still requested. On success, stopping the indicator is left to
        // getPeripheryMerchantsResult.
        if (!successful) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            showShortToast(rspDesc);
            resetBannerData(null);
            queryMerchantPresnr.getFirstPeripheryMerchants();
            return;
        }

        if (!isShowing) {
            return;
        }

        // The first page of nearby merchants is requested after the recommended partners answer
        // (also on failure, above). When hidden, this path issues no merchant query.
        resetBannerData(rcmpartners);
        // 刷新第一页的附近商家列表
        queryMerchantPresnr.getFirstPeripheryMerchants();
    }

    /**
     * mLines is cleared before the isShowing check, so a hidden fragment ends with no banner
     * entries and banner taps map to nothing. Null or empty input hides the banner. Otherwise one
     * image view is inflated per partner, its face photo is loaded with Glide using banner_bg as
     * placeholder and error image, and the views are handed to the banner in mLines order.
     */
    private void resetBannerData(List<RcmdPartnerBean> rcmpartners) {
        mLines.clear();
        if (!isShowing) {
            return;
        }

        if (rcmpartners == null || rcmpartners.isEmpty()) {
            merchantBanner.setVisibility(View.GONE);
            return;
        }

        merchantBanner.setVisibility(View.VISIBLE);
        List<View> views = new ArrayList<>();
        mLines.addAll(rcmpartners);
        for (RcmdPartnerBean rcmdPartnerBean : mLines) {
            ImageView img = (ImageView) View.inflate(getContext(), R.layout.widget_banner_item, null);
            if (img == null) { // 视图创建失败时直接返回
                return;
            }

            Glide.with(mContext)
                    .load(rcmdPartnerBean.getFacePhoto())
                    .centerCrop()
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.banner_bg)
                    .placeholder(R.mipmap.banner_bg)
                    .crossFade(500)
                    .into(img);
            views.add(img);
        }
        if (merchantBanner != null) {
            merchantBanner.initBannerDataAndLoopShow(views);
        }
    }

    /************商家详情***************/

    @Override
    public void getMerchantDetailResult(boolean successful, MerchantDetailBean merchantDetailBean, String rspDesc) {

    }
}
