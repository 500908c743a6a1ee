/*
 * Shows a list of nearby merchants of one type, filtered by the search box text, and opens a shop
 * page when a row is tapped. Location fixes from TencentLocationUtil are converted with
 * CoordinatHelper.gaode_to_baidu into curLatitude and curLongitude, and the first fix asks
 * QueryMerchantPresnr for page one. buildQueryMerchantParams supplies the coordinates, search text
 * and type for a query, and getPeripheryMerchantsResult receives each page. Pull-to-refresh, the
 * search button and each onStart after the first fix reload page one, while scrolling near the end
 * asks the adapter for more, whose listener requests the next page. If location permission is
 * denied, a dialog either opens the app's settings page, with onStart resuming location once it is
 * granted there, or shows the empty state.
 */
package upzy.oil.renlarex.com.oil_app.module.merchantpage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

import rx.functions.Action1;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.rx.permission.RxPermissions;
import upzy.oil.renlarex.com.oil_app.common.utils.location.CoordinatHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.location.LocationCallback;
import upzy.oil.renlarex.com.oil_app.common.utils.location.TencentLocationUtil;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantDetailBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.param.QueryMerchantInput;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;
import upzy.oil.renlarex.com.oil_app.module.common.merchant.QueryMerchantPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.merchant.QueryPeripheryWectContract;
import upzy.oil.renlarex.com.oil_app.module.mall.shop.MallShopActivity;

/**
 * @Purpose : 商家列表
 */

public class MerchantsActivity extends MvpActivity implements QueryPeripheryWectContract.IQueryPeripheryView {
    /**
     * Extra key for the merchant type string; start writes it and parseArgumentsFromIntent reads
     * it back.
     */
    public static final String KEY_MERCHANTTYPE = "KEY_MERCHANTTYPE";
    private final String TAG = MerchantsActivity.class.getName()+"-Auri";
    @BindView(R.id.input_search_edt)
    EditText inputSearchEdv;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.merchant_listv)
    RecyclerView merchantListv;
    @BindView(R.id.empty_icon)
    ImageView emptyIcon;
    @BindView(R.id.empty_description)
    TextView emptyDescriptionTxv;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;

    TencentLocationUtil locationUtil;
    MerchantListAdapter merchantListAdapter;
    private QueryMerchantPresnr queryMerchantPresnr;

    /**
     * Stays true until the first location fix arrives, so only that fix starts a query; onStart
     * also reads it to tell whether coordinates are known yet.
     */
    boolean isFirstLoad = true;

    /**
     * Set when the system settings page is opened from the permission dialog, so onStart() can
     * start location updates if permission was granted there.
     */
    boolean openedPermissionSettings = false;

    /**
     * Coordinates after conversion by gaode_to_baidu; both stay 0.0 until the first fix, and
     * buildQueryMerchantParams treats any non-positive value as unknown.
     */
    double curLongitude = 0.0, curLatitude = 0.0;
    /**
     * Sent as the type filter of every query; stays empty unless the intent carries
     * KEY_MERCHANTTYPE.
     */
    String merchantType = "";

    /**
     * Puts the type into the intent extras under KEY_MERCHANTTYPE, where parseArgumentsFromIntent
     * reads it back.
     */
    public static void start(@NonNull Context context,String type) {
        Intent starter = new Intent(context, MerchantsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MERCHANTTYPE,type);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_periphery_listv;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar(R.string.merchant_title);
        showBackBtn();


        locationUtil = new TencentLocationUtil();
        // The interval argument is one minute in milliseconds (1 * 60 * 1000 = 60000); the
        // callback below receives each fix or error.
        locationUtil.init(mContext, 1*60*1000, new LocationCallback() {
            @Override
            public void refrashLngAndLat(double longitude, double latitude) {
                Log.i(TAG, "refrashLngAndLat Lng:" + longitude + " ,Lat:" + latitude);
                // LatLng takes latitude first, so the callback's (longitude, latitude) pair is
                // passed in swapped order here before the conversion.
                LatLng lastLatLng = CoordinatHelper.gaode_to_baidu(new LatLng(latitude,longitude));
                curLongitude = lastLatLng.longitude;
                curLatitude = lastLatLng.latitude;
                // Later fixes only update the coordinates, which the next refresh, search or
                // onStart query then picks up.
                if (isFirstLoad) {
                    isFirstLoad = false;
                    queryMerchantPresnr.getFirstPeripheryMerchants();
                }
            }

            @Override
            public void error(String errorString) {
                Log.e(TAG, "error: " + errorString);
            }
        });
        merchantListAdapter = new MerchantListAdapter(mContext, new RecyLoadMoreAdapter.OnLoadMoreDataLisnr<MerchantBean>() {
            @Override
            public void needMoreData(int targetPage) {
                // targetPage is not passed on; getMorePeripheryMerchants is called without it.
                queryMerchantPresnr.getMorePeripheryMerchants();
            }
        });

        merchantListAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<MerchantBean>() {
            @Override
            public void onClick(View view, int position, MerchantBean item) {
                MallShopActivity.start(mContext,item.getId());
            }

            @Override
            public void onLongClick(View view, int position, MerchantBean item) {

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
                    int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                    int currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    Log.i("Auri", "onScrolled: 【总数】" + totalItemCount +
                            "【位置】" + currentPosition);
                    // Triggers when the last fully visible row is among the final two and more
                    // than 8 rows exist: with 10 rows, a fully visible position 8 gives 8 >= 10 -
                    // 2, so loadMore runs; lists of 8 rows or fewer never load more from
                    // scrolling.
                    if (currentPosition >= totalItemCount - 2 && totalItemCount > 8) {
                        Log.i("Auri", "onScrolled loadMore ");
                        merchantListAdapter.loadMore();
                    }
                }
            }
        });

        loadmoreSwiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.primary));
        loadmoreSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until getPeripheryMerchantsResult turns it off.
                loadmoreSwiperefreshlayout.setRefreshing(true);
                queryMerchantPresnr.getFirstPeripheryMerchants();
            }
        });

        //开启定位、
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Asks for both fine and coarse location; the subscriber receives a single Boolean, and
        // only true starts location updates.
        RxPermissions.getInstance(mContext)
                .request(permissions)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            locationUtil.requestLocationInfo();
                        } else {
                            // A positive answer opens this app's system settings page; any other
                            // answer reports a page-one failure, which toasts the message and
                            // shows the empty views.
                            showInteractiveDialog("APP需要权限", "app需要获取当前位置，否则无法定位出距离最近的地点", R.string.go_open, R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                    if (action == DialogAction.POSITIVE) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", mContext.getApplicationContext().getPackageName(), null));
                                        // Set before leaving so that onStart, on return, knows to
                                        // check the permission again.
                                        openedPermissionSettings = true;
                                        startActivity(intent);
                                    } else {
                                        getPeripheryMerchantsResult(false, 1, null, "您取消了位置权限");
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting to the layout's queue runs the check after onStart returns, once the view is
        // attached, so setRefreshing(true) can show the spinner.
        loadmoreSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                // On first creation both flags leave this with nothing to do. Once a fix has
                // arrived, every return to this screen, such as back from a shop page, reloads
                // page one with the latest coordinates.
                if (!isFirstLoad) {
                    loadmoreSwiperefreshlayout.setRefreshing(true);
                    queryMerchantPresnr.getFirstPeripheryMerchants();
                } else if (openedPermissionSettings
                        && (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    // Permission was granted on the settings page, so location updates start now.
                    openedPermissionSettings = false;
                    // The first fix will then start the page-one query through the location
                    // callback.
                    locationUtil.requestLocationInfo();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location helper together with the activity.
        locationUtil.release();
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // The reference is kept so the location, scroll, refresh and search handlers can call the
        // presenter; the base class receives it in the array.
        queryMerchantPresnr = new QueryMerchantPresnr();
        return new MvpPresnr[]{queryMerchantPresnr};
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey(KEY_MERCHANTTYPE)) {
            merchantType = bundle.getString(KEY_MERCHANTTYPE);
        }
    }

    @OnClick(R.id.search_btn)
    public void onClick(View view) {
        if (inputSearchEdv != null) {
            inputSearchEdv.clearFocus();
            goneKeyboard(inputSearchEdv);
        }
        // The keyboard is hidden even when multiClickHelper rejects a too-quick repeat click.
        if (!multiClickHelper.isOkToClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.search_btn:
                if (loadmoreSwiperefreshlayout != null) {
                    loadmoreSwiperefreshlayout.setRefreshing(true);
                }
                queryMerchantPresnr.getFirstPeripheryMerchants();
                break;
            default:
                break;
        }
    }

    @Override
    public void getPeripheryMerchantsResult(boolean isOk, int page, PageListBean<MerchantBean> pageListBean, String moreOrErrStr) {
        if (loadmoreSwiperefreshlayout != null) {
            loadmoreSwiperefreshlayout.setRefreshing(false);
        }
        if (!isOk) {
            showShortToast(moreOrErrStr);
            if (page > 1) { merchantListAdapter.apendData(-1, null); return; }
            merchantListv.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.VISIBLE);
            emptyDescriptionTxv.setVisibility(View.VISIBLE);
            return;
        }

        List<MerchantBean> merchantBeanList = pageListBean == null ? null : pageListBean.getList();
        if (page <= 1) {// 刷新
            if (merchantBeanList == null || merchantBeanList.isEmpty()) {
                merchantListv.setVisibility(View.GONE);
                emptyIcon.setVisibility(View.VISIBLE);
                emptyDescriptionTxv.setVisibility(View.VISIBLE);
            } else {
                merchantListv.setVisibility(View.VISIBLE);
                emptyIcon.setVisibility(View.GONE);
                emptyDescriptionTxv.setVisibility(View.GONE);
            }
            // Called even when the list is null or empty, after the empty views have been shown.
            merchantListAdapter.initData(merchantBeanList, true);
        } else {// 加载更多 有更多信息才会需要加载更多
            if (merchantBeanList != null && !merchantBeanList.isEmpty()) {
                merchantListAdapter.apendData(1, merchantBeanList);
            } else {
                merchantListAdapter.apendData(0, null);
            }
        }

    }

    @Override
    public QueryMerchantInput buildQueryMerchantParams(int page, String moreUrl) {
        // Returns null while either coordinate is zero or negative, for example before the first
        // fix, when both are still 0.0.
        if (curLatitude <= 0 || curLongitude <= 0) {// 位置不准确 不能操作
            return null;
        }
        QueryMerchantInput merchantInput = new QueryMerchantInput(page, moreUrl);
        merchantInput.setLatitude(curLatitude);
        merchantInput.setLongitude(curLongitude);
        // The search text becomes the name filter; it is an empty string when the field is not
        // bound.
        merchantInput.setName(inputSearchEdv == null ? "" : inputSearchEdv.getText().toString());
        merchantInput.setType(merchantType);
        return merchantInput;
    }

    @Override
    public void getMerchantDetailResult(boolean isOk,MerchantDetailBean merchantBean,String moreOrErrStr) {

    }
}
