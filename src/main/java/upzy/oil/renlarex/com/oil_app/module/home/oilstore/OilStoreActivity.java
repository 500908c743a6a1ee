/*
 * Shows the stores tied to the logged-in user's phone in a pull-to-refresh list, and lets the user
 * switch to a store, bind a new one or navigate to one. Tapping a row copies that store's ids into
 * the shared LoginBean held by AppContext and finishes with RESULT_OK. Tapping the map icon starts
 * a single location fix, and onLocationChanged then navigates to the row saved in mPosition. The
 * toolbar menu opens a bind dialog that gets its store number from a scanned QR code or from
 * SelcStoreActivity. Both results arrive in onActivityResult, go to the presenter through
 * setQRCodeInfo, and a successful bindStation calls back noticeBindStationSuccess. Camera access
 * goes through OilStoreActivityPermissionsDispatcher, which calls back into the annotated camera
 * methods.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.model.LatLng;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreBean;
import upzy.oil.renlarex.com.oil_app.common.rx.permission.RxPermissions;
import upzy.oil.renlarex.com.oil_app.common.utils.SPUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.TencentMapUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.location.CoordinatHelper;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultHeader;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.regis.SelcStoreActivity;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreDataVo;
import upzy.oil.renlarex.com.oil_app.module.scan.SimpleScanActivity;

/**
 * 加油站页面
 */

@RuntimePermissions
public class OilStoreActivity extends ToolbarActivity<OilStorePresenter, OilStoreModel>
        implements OilStoreContract.View, RefreshView.OnFreshListener, TencentLocationListener {

    @BindView(R.id.recycler_oil)
    RecyclerView mRecyclerOil;
    /**
     * Built over mOilStoreBeans itself, so the adapter sees any change made to that list.
     */
    private OilStoreAdapter mOilStoreAdapter;

    /**
     * Starts without asking for a result, so the RESULT_OK set on a store switch reaches no
     * caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OilStoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * The caller gets RESULT_CANCELED unless a row is picked or a bind succeeds; the result
     * carries no data, only the changed login info in AppContext.
     */
    public static void startForResult(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, OilStoreActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result goes to the fragment's own onActivityResult.
     */
    public static void startForResult(@NonNull Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), OilStoreActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.refreshView)
    RefreshView mRefreshView;

    /**
     * Request codes that onActivityResult uses to tell a scanner result from a store-search
     * result.
     */
    public static final int SCAN_REQUEST_CODE = 564;
    public static final int REQUESTCODE_SELCSTORE = 49;
    /**
     * Built once in initView; showBindingStationDialog rebuilds it only if it is null.
     */
    private MaterialDialog mBindStationDialog;

    /**
     * Shared with the adapter, so it must be changed in place with clear and addAll, never
     * reassigned.
     */
    private ArrayList<OilStoreBean> mOilStoreBeans = new ArrayList<>();

    @Override
    protected void initView() {
        // Set as the default first, so leaving by back or the toolbar returns cancelled unless a
        // later step sets RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        getTvTitle().setText("加油站");
        mOilStoreAdapter = new OilStoreAdapter(this, mOilStoreBeans);
        mRefreshView.setListener(this);
        mRefreshView.setHeader(new DefaultHeader(this, true));
        mRecyclerOil.setHasFixedSize(true);
        mRecyclerOil.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerOil.setAdapter(mOilStoreAdapter);
        mOilStoreAdapter.setOnItemClickListener(new OilStoreAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                AppContext.setMixpanel("OilStoreSelect");
                // The adapter position indexes this list directly, so rows must stay in the same
                // order as mOilStoreBeans.
                OilStoreBean oilStoreBean = mOilStoreBeans.get(position);
                // Login info is switched before finishing, so the caller reads the new store as
                // soon as it gets RESULT_OK.
                resetLoginInfo(oilStoreBean);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onTencentMapClick(View view, int position) {
                AppContext.setMixpanel("mapLocation");
                // The map path runs only when the emitted flag is true; otherwise a toast sends
                // the user to settings.
                RxPermissions.getInstance(OilStoreActivity.this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isAll -> {
                    if (isAll) {
                        if (!TencentMapUtils.isInstalled()) {
                            ToastUtils.showShort("请先安装腾讯地图");
                            return;
                        }
                        // 定位成功后在 onLocationChanged 中发起导航
                        locationManager = TencentLocationManager.getInstance(OilStoreActivity.this);
                        TencentLocationRequest request = TencentLocationRequest.create();
                        error = locationManager.requestLocationUpdates(request, OilStoreActivity.this);
                        // The fix arrives later, in onLocationChanged, which reads mPosition; a
                        // second tap before then overwrites the target row.
                        OilStoreActivity.this.mPosition = position;
                    } else {
                        ToastUtils.showShort("需要去设置手动开启权限");
                    }
                });
            }
        });

        getToolbar().setOnMenuItemClickListener(this);
        getToolbar().inflateMenu(R.menu.menu_new_store);
        // The dialog is built here, once, so the toolbar menu can show it without building it
        // again.
        initBindingStationDialog();
    }

    /**
     * Does nothing when no one is logged in. Otherwise it hands the current LoginBean to
     * setPreLoginInfo and then overwrites that same object's member, openid, store and series
     * fields in place. It also flags that member info needs checking again.
     */
    private void resetLoginInfo(OilStoreBean oilStoreBean) {
        LoginBean mLoginInfo = AppContext.getInstance().getLoginInfo();
        if(mLoginInfo == null) {
            return;
        }

        AppContext.getInstance().setPreLoginInfo(mLoginInfo);

        mLoginInfo.setMemberId(oilStoreBean.getMemberId());
        mLoginInfo.setOpenid(oilStoreBean.getOpenid());
        mLoginInfo.setStoreId(oilStoreBean.getStoreId());
        mLoginInfo.setStoreName(oilStoreBean.getStoreName());
        mLoginInfo.setSeriesNumber(oilStoreBean.getSeriesNumber());

        AppContext.getInstance().setLoginInfo(mLoginInfo);

        //重置门店logo
        ((SPUtils) new SoftReference<>(new SPUtils(OilStoreActivity.this, "key_loginbean")).get()).putString("key_store_logo", "");

        AppContext.getInstance().setNeedCheckMemberInfo(true);
    }

    /**
     * Same field copy from a store-search record, but it records no pre-login info and leaves the
     * member-info check flag alone.
     */
    private void resetLoginInfo(StoreDataVo storeVo) {
        LoginBean mLoginInfo = AppContext.getInstance().getLoginInfo();
        if(mLoginInfo == null) {
            return;
        }
        mLoginInfo.setMemberId(storeVo.getMemberId());
        mLoginInfo.setOpenid(storeVo.getOpenid());
        mLoginInfo.setStoreId(storeVo.getStoreId());
        mLoginInfo.setStoreName(storeVo.getStoreName());
        mLoginInfo.setSeriesNumber(storeVo.getSeriesNumber());

        AppContext.getInstance().setLoginInfo(mLoginInfo);

        //重置门店logo
        ((SPUtils) new SoftReference<>(new SPUtils(OilStoreActivity.this, "key_loginbean")).get()).putString("key_store_logo", "");
    }

    /**
     * Used after a bind succeeds: it records pre-login info like the OilStoreBean version, but
     * leaves the member-info check flag alone.
     */
    private void resetLoginInfo(LoginBean temLoginBean) {
        LoginBean mLoginInfo = AppContext.getInstance().getLoginInfo();
        if(mLoginInfo == null) {
            return;
        }

        AppContext.getInstance().setPreLoginInfo(mLoginInfo);

        mLoginInfo.setMemberId(temLoginBean.getMemberId());
        mLoginInfo.setOpenid(temLoginBean.getOpenid());
        mLoginInfo.setStoreId(temLoginBean.getStoreId());
        mLoginInfo.setStoreName(temLoginBean.getStoreName());
        mLoginInfo.setSeriesNumber(temLoginBean.getSeriesNumber());

        AppContext.getInstance().setLoginInfo(mLoginInfo);

        //重置门店logo
        ((SPUtils) new SoftReference<>(new SPUtils(OilStoreActivity.this, "key_loginbean")).get()).putString("key_store_logo", "");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_oil_store;
    }

    @Override
    protected boolean isBack() {
        return true;
    }


    /**
     * 初始化【绑定门店】dialog
     */
    private void initBindingStationDialog() {
        // With autoDismiss(false), pressing the dialog's buttons never closes it; it closes only
        // on an outside touch or an explicit dismiss().
        mBindStationDialog = new MaterialDialog.Builder(this)
                .backgroundColor(getResources().getColor(R.color.white))
                .customView(R.layout.bind_station_dialog, false)
                .autoDismiss(false)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        AppContext.setMixpanel("return");
                        // Each dismiss drops the scanned store and operator from the presenter and
                        // empties the staff-id field, so the next opening starts blank.
                        mPresenter.clearQRInfo();
                        if (mBindStationDialog != null) {
                            ((EditText) mBindStationDialog.getCustomView().findViewById(R.id.recommen_staffid_edt)).getText().clear();
                        }
                    }
                })
                .canceledOnTouchOutside(true)
                .build();

        View dialogView = mBindStationDialog.getCustomView();
        //扫码弹出录入框
        ImageView scanBtn = (ImageView) dialogView.findViewById(R.id.scan_qrcode_btn);
        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动相机权限请求
                OilStoreActivityPermissionsDispatcher.showCameraWithCheck(OilStoreActivity.this);
            }
        });
        //绑定门店按钮
        Button bindBtn = (Button) dialogView.findViewById(R.id.binding_station_btn);
        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContext.setMixpanel("binding");
                LoginBean mLoginBean = AppContext.getInstance().getLoginInfo();

                // bindStation binds whatever store number was last given to setQRCodeInfo; this
                // assumes a user is logged in, since getLoginInfo is not null-checked here.
                mPresenter.bindStation(mLoginBean.getOpenid(), mLoginBean.getMemberId());
            }
        });
        TextView queryBtn = (TextView) dialogView.findViewById(R.id.query_store_btn);
        // Html.fromHtml renders the font tag, so only the quoted word appears in red.
        String textStr = "您还可以点击<font color='#F51818' size='48px'>“查询”</font>定位附近加油站";
        queryBtn.setText(Html.fromHtml(textStr));
        queryBtn.setOnClickListener(new OnMultiClickLisnr(){
            @Override
            public void onMultiClick(View v) {
                AppContext.setMixpanel("query");
                LoginBean loginBean = AppContext.getInstance().getLoginInfo();
                String phone = loginBean.getPhone();
                // The chosen store comes back through onActivityResult under
                // REQUESTCODE_SELCSTORE.
                SelcStoreActivity.startForResult(OilStoreActivity.this, phone, REQUESTCODE_SELCSTORE);

                if(mBindStationDialog != null) {
                    // Dismissing also runs the dismiss listener, which clears any scanned QR info
                    // before the search result arrives.
                    mBindStationDialog.dismiss();
                }
            }
        });
    }


    private void showBindingStationDialog() {
        // Rebuilds the dialog only if it was never built.
        if(mBindStationDialog == null) {
            initBindingStationDialog();
        }
        mBindStationDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_store, menu);
        MenuItem addUserItem = menu.findItem(R.id.action_insert);
        SpannableString string = new SpannableString(addUserItem.getTitle());
        // Colours the whole title, from 0 to its length, blue.
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.blue)), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        addUserItem.setTitle(string);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item opens the bind dialog; the item clicked is not checked.
        showBindingStationDialog();
        return super.onMenuItemClick(item);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list through showLoading; hideLoading later ends the refresh
        // animation.
        showLoading();
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public void memberStore(ArrayList<OilStoreBean> oilStoreBeans) {
        // Replaces the whole list with the server's list; an empty result empties the screen.
        mOilStoreBeans.clear();
        mOilStoreBeans.addAll(oilStoreBeans);
        mOilStoreAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定门店成功
     */
    @Override
    public void noticeBindStationSuccess(LoginBean loginBean) {
        // Switches login to the newly bound store, closes the dialog and reloads the list, but
        // stays open; RESULT_OK tells the caller later that the store changed.
        ToastUtils.showShort("绑定并切换门店成功");
        resetLoginInfo(loginBean);
        //关闭对话框
        if(mBindStationDialog != null && mBindStationDialog.isShowing()) {
            mBindStationDialog.dismiss();
        }

        mPresenter.memberStore(AppContext.getInstance().getLoginInfo().getPhone());
        setResult(RESULT_OK);
    }

    @Override
    public void showLoading() {
        // Shows no indicator; instead it starts the store-list request for the logged-in phone.
        mPresenter.memberStore(AppContext.getInstance().getLoginInfo().getPhone());
    }

    @Override
    public void hideLoading() {
        mRefreshView.onFinishFreshAndLoad();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 处理扫码结果与门店查询结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a scan, resultCode is not checked: the Bundle's result_type decides success (1) or
        // failure (2).
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                ToastUtils.showShort("获取二维码信息失败");
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (StrUtil.isEmpty(result)) {
                    ToastUtils.showShort("获取二维码信息失败");
                } else {
                    if (!result.contains("seriesNumber=")) {
                        ToastUtils.showShort("该二维码中没有门店序列号");
                        return;
                    }
                    // Example: "x?seriesNumber=AB12&operator=7" gives storeNumber "AB12" and
                    // operatorNumber "7"; the -1 drops the one separator before "operator=". If
                    // "operator=" is missing, operatorIndex is -1, the end index becomes -2, and
                    // substring throws into the catch below.
                    int storeIndex = result.lastIndexOf("seriesNumber=");
                    int operatorIndex = result.lastIndexOf("operator=");
                    String storeNumber = "";
                    String operatorNumber = "";
                    try {
                        storeNumber = result.substring(storeIndex + "seriesNumber=".length(), operatorIndex - 1);
                        operatorNumber = result.substring(operatorIndex + "operator=".length(), result.length());
                        mPresenter.setQRCodeInfo(storeNumber, operatorNumber);

                        // The operator is shown in the staff-id field only while the dialog is
                        // open; the presenter keeps it either way.
                        if (mBindStationDialog.isShowing()) {
                            ((EditText) mBindStationDialog.getCustomView().findViewById(R.id.recommen_staffid_edt)).setText(operatorNumber);
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("获取二维码信息失败");
                        e.printStackTrace();
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.showShort("获取二维码信息失败");
            }
        } else if(requestCode == REQUESTCODE_SELCSTORE && resultCode == RESULT_OK) {
            // Only RESULT_OK results are handled; a cancelled search is ignored silently.
            if(data == null || data.getExtras() == null) {
                ToastUtils.showShort("获取门店信息失败");
                return;
            }

            Bundle bundle = data.getExtras();
            if(!bundle.containsKey("RESULTKEY_STOREVO")) {
                ToastUtils.showShort("获取门店信息失败");
                return;
            }

            StoreDataVo storeVo = (StoreDataVo) bundle.getParcelable("RESULTKEY_STOREVO");
            if(storeVo == null) {
                ToastUtils.showShort("获取门店信息失败");
                return;
            }
            String storeNumber = storeVo.getSeriesNumber();
            // A searched store has no operator, so an empty one is passed.
            mPresenter.setQRCodeInfo(storeNumber, "");

            LoginBean mLoginBean = AppContext.getInstance().getLoginInfo();
            // Binds right away, without the user pressing the dialog's bind button.
            mPresenter.bindStation(mLoginBean.getOpenid(), mLoginBean.getMemberId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the camera request result to the dispatcher, which chooses the scan, denied or
        // never-ask path.
        OilStoreActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * True only between the user accepting the camera rationale and the next denial; it makes
     * showNeverAskForCamera show a short toast instead of the settings dialog.
     */
    private boolean tempCamera = false;

    //position点击加油站出所在的位置
    private int mPosition = 0;

    //腾讯地图开始
    TencentLocationManager locationManager;
    int error;

    @NeedsPermission(Manifest.permission.CAMERA)
    void showCamera() {
        // Reached only through the dispatcher once CAMERA is granted; the scan result returns
        // under SCAN_REQUEST_CODE.
        Intent intent = new Intent(this, SimpleScanActivity.class);
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(final PermissionRequest request) {
        showInteractiveDialog("app需要摄像头权限，否则扫描二维码功能将无法使用！", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    // proceed() raises the system permission prompt; cancel() goes to
                    // showDeniedForCamera.
                    request.proceed();
                    tempCamera = true;
                } else {
                    tempCamera = false;
                    request.cancel();
                }
                dialog.dismiss();
            }
        });
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        // Clears the rationale flag so a later never-ask-again result opens the settings dialog.
        tempCamera = false;
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        // The user just accepted the rationale yet never-ask-again came back, so a toast is enough
        // here.
        if (tempCamera) {
            ToastUtils.showShort("您取消了摄像头权限");
            tempCamera = false;
            return;
        }
        showInteractiveDialog("您永久的取消了app使用摄像头权限，这样会导致无法扫描二维码，你需要重新开启吗？",
                R.string.reopen, R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            // 跳转到系统设置权限页面
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                });
    }

    private MaterialDialog mInteractiveDialog;

    protected void showInteractiveDialog(String message, @NonNull MaterialDialog.SingleButtonCallback callback) {
        showInteractiveDialog(message, R.string.ok, R.string.cancel, callback);
    }

    /**
     * Keeps one dialog. Later calls rebuild it from the old builder with new button texts and a
     * new callback, so only the latest callback handles clicks.
     */
    protected void showInteractiveDialog(String message, @StringRes int positiveText, @StringRes int negativeText, @NonNull MaterialDialog.SingleButtonCallback callback) {
        if (mInteractiveDialog == null) {
            mInteractiveDialog = new MaterialDialog.Builder(this)
                    .backgroundColor(ContextCompat.getColor(this, R.color.white))
                    .titleColor(getResources().getColor(R.color.standardTextColor))
                    .contentColor(getResources().getColor(R.color.standardTextColor))
                    .positiveColor(getResources().getColor(R.color.primary))
                    .positiveText(positiveText)
                    .negativeColor(getResources().getColor(R.color.standardTextColor))
                    .negativeText(negativeText)
                    .widgetColor(getResources().getColor(R.color.colorPrimary))
                    .onAny(callback)
                    .build();
        } else {
            MaterialDialog.Builder builder = mInteractiveDialog.getBuilder();
            builder.positiveText(positiveText);
            builder.negativeText(negativeText);
            if (callback != null) {
                builder.onAny(callback);
            }
            mInteractiveDialog = builder.build();
        }
        // The message is set after building, so a reused dialog shows the new text.
        mInteractiveDialog.setContent(message);
        mInteractiveDialog.show();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Navigation only starts on a successful fix (error code 0). mPosition picks the station
        // tapped last. The stored coordinates are strings in Baidu coordinates; parseDouble throws
        // on non-numeric text. They are converted before use as the destination.
        // Updates are removed after the first callback, so one tap launches navigation at most once.
        locationManager.removeUpdates(this);
        if (i == TencentLocation.ERROR_OK) {
            double bdLatitude = Double.parseDouble(mOilStoreBeans.get(mPosition).getLatitude());
            double bdLongitude = Double.parseDouble(mOilStoreBeans.get(mPosition).getLongitude());
            final LatLng ggLatLng = CoordinatHelper.baidu_to_gaode(new LatLng(bdLatitude, bdLongitude)); //百度的坐标转高德
            // Origin and destination are both passed as "latitude,longitude" text: the origin from
            // the fix and the destination from the converted store coordinates.
            TencentMapUtils.invokeNavi(OilStoreActivity.this, "drive", "2", "我的位置", tencentLocation.getLatitude() + "," + tencentLocation.getLongitude()
                    , mOilStoreBeans.get(mPosition).getStoreName(), ggLatLng.latitude + "," + ggLatLng.longitude, "0", "YOUR_TENCENT_MAP_KEY");
        }
    }

    @Override
    protected void onDestroy() {
        // locationManager stays null until the map icon is first tapped; removing updates here
        // stops callbacks after the activity is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
    //腾讯地图结束
}
