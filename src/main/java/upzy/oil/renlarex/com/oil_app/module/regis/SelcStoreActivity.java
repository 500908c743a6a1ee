/*
 * Lists fuel stations near the device so the user can pick one, and returns the chosen StoreDataVo
 * to the caller through the activity result. On create it asks for location permission through
 * SelcStoreActivityPermissionsDispatcher. Once a location fix arrives, the coordinates are stored
 * on SelcStorePresnr and the first page is requested. The first page and any later pages come back
 * through refreshStoreData and refreshMoreStoreData. Swipe-to-refresh, the search button and
 * scrolling near the end of the list trigger new or further loads. A denied permission, a location
 * helper that cannot start, and a first-load location error all end in refreshStoreData(-1, null).
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.location.LocationCallback;
import upzy.oil.renlarex.com.oil_app.common.utils.location.TencentLocationUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.regis.p.SelcStorePresnr;
import upzy.oil.renlarex.com.oil_app.module.regis.v.StoreListVAdapter;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreDataVo;

@RuntimePermissions
public class SelcStoreActivity extends MvpActivity implements SelcStoreContract.ISelcStoreView{

    private final String TAG = SelcStoreActivity.class.getName();
    /**
     * Assigned in setUpPresnrs. It is read by parseArgumentsFromIntent, the location callback and
     * both request methods, so it must exist before any of them runs.
     */
    SelcStorePresnr selcStorePresnr;
    /**
     * Created in initView, started in getLngAndLat and released in onDestroy.
     */
    TencentLocationUtil locationUtil;
    StoreListVAdapter storeListVAdapter;
    /**
     * Intent extra key for the caller's phone. It is always written by the two start methods, as
     * an empty string when the phone is empty.
     */
    public static final String DATAKEY_PHONE = "DATAKEY_PHONE";
    /**
     * Result extra key under which the chosen StoreDataVo is returned as a Parcelable with
     * RESULT_OK.
     */
    public static final String RESULTKEY_STOREVO = "RESULTKEY_STOREVO";
    @BindView(R.id.store_listv)
    RecyclerView storeListv;
    @BindView(R.id.store_nodata_txv)
    TextView storeNodataTxv;
    @BindView(R.id.store_nodata)
    LinearLayout storeNodata;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;
    @BindView(R.id.input_store_name_edt)
    EditText inputStoreNameEdt;
    @BindView(R.id.search_store_btn)
    ImageView searchBtn;
    @BindView(R.id.search_ll)
    LinearLayout searchLL;
    /**
     * Stays true until a successful location fix has triggered the initial page load. Later fixes
     * only update the coordinates on the presenter.
     */
    boolean isFirstLoad = true;

    /**
     * 前往页面
     * @param activity
     */
    public static void startForResult(@NonNull Activity activity ,String phone, int requestCode){
        Intent intent = new Intent(activity ,SelcStoreActivity.class );
        Bundle bundle = new Bundle();
        // An empty phone, as judged by StrUtil.isEmpty, is stored as an empty string so the extra
        // is always present for parseArgumentsFromIntent.
        phone = StrUtil.isEmpty(phone)?"":phone;
        bundle.putString(DATAKEY_PHONE,phone);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent ,requestCode);
    }

    /**
     * Same as startForResult, but started from a Fragment, so the result is delivered to that
     * fragment's onActivityResult.
     */
    public static void startForResultF(@NonNull Fragment fragment,String phone,int requestCode){
        Intent intent = new Intent(fragment.getContext(), SelcStoreActivity.class);
        Bundle bundle = new Bundle();
        phone = StrUtil.isEmpty(phone)?"":phone;
        bundle.putString(DATAKEY_PHONE,phone);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent ,requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_selc_layout;
    }

    /**
     * Wires location updates, the list adapter, item-click confirmation, scroll paging, swipe
     * refresh and search. No store data is requested here; the first load waits for a location fix
     * or ends on a failure path.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        /**
         * 默认的返回数据
         */
        setResult(Activity.RESULT_CANCELED);

        showToolbar("选择加油站");
        showBackBtn();

        //获取经纬度
        locationUtil = new TencentLocationUtil();
        // Both callbacks can fire more than once for the life of the screen, so each one guards
        // its first-load work with isFirstLoad.
        locationUtil.init(mContext, 10*1000L, new LocationCallback() {
            @Override
            public void refrashLngAndLat(double lng, double lat) {
                Log.i(TAG, "refrashLngAndLat Lng:"+lng+" ,Lat:"+lat);
                // The coordinates are stored on the presenter before any request, so every request
                // made through it uses the latest position.
                selcStorePresnr.setLng(lng);
                selcStorePresnr.setLat(lat);

                // Only the first fix loads the list. A location error leaves isFirstLoad true, so
                // a later successful fix still performs the initial load.
                if(isFirstLoad){
                    requestStoreListData(false,false);
                    isFirstLoad = false;
                }
            }

            @Override
            public void error(String s) {
                Log.e(TAG, "error: "+ s );
                // Errors come at every interval: only the first load's spinner is ended here.
                if(isFirstLoad&&loadmoreSwiperefreshlayout.isRefreshing()){
                    refreshStoreData(-1, null);
                }
            }
        });

        // The adapter asks for another page through needMoreData. loadedSize is not used here; the
        // next page is requested from the presenter without it.
        storeListVAdapter = new StoreListVAdapter(this, new RecyLoadMoreAdapter.OnLoadMoreDataLisnr<StoreDataVo>(){
            @Override
            public void needMoreData(int loadedSize) {
                requestMoreStoreListData();
            }
        });

        storeListVAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<StoreDataVo>() {
            @Override
            public void onClick(View v, int position, final StoreDataVo vo) {

                String storeName = vo.getStoreName();

                // A tap first asks for confirmation. Only the positive button returns the store;
                // any other button just closes the dialog and leaves the screen open.
                showInteractiveDialog("确认绑定", "您确认将账号绑定到加油站：" + storeName +" 吗？",
                        R.string.ok, R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if(which == DialogAction.POSITIVE){
                            Bundle bundle = new Bundle();
                            // vo is declared final in onClick so that this nested callback can
                            // capture it.
                            bundle.putParcelable(RESULTKEY_STOREVO, vo);

                            Intent intent = new Intent();
                            intent.putExtras(bundle);

                            // Replaces the RESULT_CANCELED set in initView, so the caller receives
                            // RESULT_OK with the store.
                            setResult(Activity.RESULT_OK,intent );
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onLongClick(View v, int position , StoreDataVo vo) {

            }
        });

        storeListv.setLayoutManager(new LinearLayoutManager(mContext));
        storeListv.setAdapter(storeListVAdapter);

        storeListv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {

                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

                    int totalItemCount = linearManager.getItemCount();

                    int lastVisibleItemPosition = linearManager.findLastCompletelyVisibleItemPosition();

                    Log.i("Auri", "onScrolled: 【总数】" + totalItemCount + "【位置】" + lastVisibleItemPosition);

                    // Loading starts once the last fully visible row is within the final two
                    // items; for example, with 20 items, position 18 or 19 triggers it. This runs
                    // on every scroll callback while the condition holds, so loadMore can be
                    // called repeatedly.
                    if (lastVisibleItemPosition >= totalItemCount - 2) {
                        // 加载下一页数据
                        storeListVAdapter.loadMore();
                    }
                }
            }
        });

        loadmoreSwiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        // Pull-to-refresh reloads the first page for the current search text without the loading
        // dialog. The spinner is set explicitly and stays on until refreshStoreData clears it.
        loadmoreSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadmoreSwiperefreshlayout.setRefreshing(true);
                requestStoreListData(false,false);
            }
        });

        // Search hides the keyboard, then reloads the first page with a delayed loading dialog.
        // checkName is false, so an empty box searches with an empty name.
        searchBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View view) {
                edtLostFocus();
                requestStoreListData(true, false);
            }
        });
    }

    /**
     * Hides the keyboard and moves focus from the search box to the enclosing search row.
     */
    private void edtLostFocus(){
        goneKeyboard();
        inputStoreNameEdt.clearFocus();
        searchLL.requestFocus();
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // The presenter is kept in a field as well as returned to MvpActivity, so this class can
        // call its setters and request methods directly.
        selcStorePresnr = new SelcStorePresnr();
        return new MvpPresnr[]{selcStorePresnr};
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {
        Bundle extrasBundle = intent.getExtras();
        // With no extras the presenter's phone is never set.
        if(extrasBundle==null){return;}

        if(extrasBundle.containsKey(DATAKEY_PHONE)){
            String phone = extrasBundle.getString(DATAKEY_PHONE);
            selcStorePresnr.setPhone(phone);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which must already have bound the views and created
        // locationUtil, because getLngAndLat and the lines below use both.
        SelcStoreActivityPermissionsDispatcher.getLngAndLatWithCheck(this);

        // setRefreshing is posted rather than called directly, so it runs on a later pass of the
        // UI thread. The spinner then shows until a result or a failure path clears it.
        loadmoreSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                loadmoreSwiperefreshlayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the location helper created in initView.
        locationUtil.release();
    }

    @Override
    public void refreshStoreData(int status, List<StoreDataVo> storeDataList) {
        // After unbind, the view fields are null, so a late result is dropped instead of touching
        // views.
        if(loadmoreSwiperefreshlayout == null){
            return;
        }
        loadmoreSwiperefreshlayout.setRefreshing(false);

        // -1：出错，0：无数据
        if(status == -1
                || status == 0){
            storeNodataTxv.setText("附近没有可绑定的门店");
            storeNodata.setVisibility(View.VISIBLE);
            storeListv.setVisibility(View.GONE);
        }

        else {
            storeNodata.setVisibility(View.GONE);
            storeListv.setVisibility(View.VISIBLE);
        }
        // The adapter receives the status and the list in every case, including the null list that
        // this class passes on failure.
        storeListVAdapter.initData(status, storeDataList,true);
    }

    @Override
    public void refreshMoreStoreData(int status, List<StoreDataVo> storeDataList, String queryStoreName) {
        if(loadmoreSwiperefreshlayout != null){
            loadmoreSwiperefreshlayout.setRefreshing(false);
        }
        // Appends a further page, then writes back the store name that page was queried with, so
        // the search box matches the results shown.
        storeListVAdapter.apendData(status,storeDataList);
        //赋值
        inputStoreNameEdt.setText(queryStoreName);
        edtLostFocus();
    }

    private void requestStoreListData(boolean showLoading, boolean checkName){
        String storeName = inputStoreNameEdt.getText().toString();

        // With checkName set, an empty box is rejected with a toast and no request is made.
        if(checkName && StrUtil.isEmpty(storeName)){
            showShortToast("请输入需要查询的门店名称");
            return;
        }

        if(showLoading){
            showDelayedLoadingDialog("");
        }

        // An empty name is sent as an empty string.
        selcStorePresnr.requestStoreData(StrUtil.isEmpty(storeName)? "" : storeName);
    }

    private void requestMoreStoreListData(){

        selcStorePresnr.requestMoreStoreData();
    }

    //@formatter:off
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION})
    public void getLngAndLat(){

        // Runs only once location permission has been granted. If the helper cannot start location
        // requests, the spinner is stopped and the empty state is shown at once; otherwise results
        // arrive through the callback set in initView.
        if(!locationUtil.requestLocationInfo()){
            refreshStoreData(-1, null);
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationale(final PermissionRequest request){
        // Explains why location is needed. proceed asks the system again, and cancel ends in
        // showDenied through the request object.
        showInteractiveDialog("APP需要权限",
                "app需要获取当前位置，否则无法定位出距离最近的地点",
                R.string.ok,
                R.string.cancel,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            request.proceed();
                        } else {
                            request.cancel();
                        }
                        dialog.dismiss();
                    }
                });
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDenied(){
        showShortToast("您取消了位置权限，获取当前位置失败");
        // A denial ends loading with the empty state; the screen stays open without a location.
        refreshStoreData(-1, null);

    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAsk(){
        showInteractiveDialog("APP需要权限",
                "您永久的取消了app获取位置的权限，这样会导致无法定位最近的地点，你需要重新开启吗？",
                R.string.reopen,
                R.string.cancel,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The positive button opens this app's system settings page and finishes
                        // the activity, so the caller receives RESULT_CANCELED and the screen has
                        // to be opened again. The negative button ends like a denial.
                        if(which == DialogAction.POSITIVE){
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package",mContext.getApplicationContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            finish();
                        }
                        else {
                            showShortToast("您永久地取消了位置权限");
                            refreshStoreData(-1, null);
                        }
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps the result to getLngAndLat, showDenied or showNeverAsk.
        SelcStoreActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    //@formatter:on

}
