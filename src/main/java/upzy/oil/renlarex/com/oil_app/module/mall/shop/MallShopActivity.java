/*
 * Shows one merchant's detail page. start passes a partner id as an extra,
 * parseArgumentsFromIntent hands it to the presenter, and getData fills the text views, the
 * horizontal coupon list and the image banner from the result. The call button asks for CALL_PHONE
 * and then dials the stored phone number. Tapping the address asks for coarse location, checks
 * that Tencent Map is installed, and starts location updates; the first callback opens driving
 * navigation from the current fix to the merchant and removes the updates. setUpPresnrs must run
 * before parseArgumentsFromIntent, and initView before getData, because each later step uses an
 * object the earlier one creates.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlarex.common.widgets.banner.DevBannerView;
import com.renlarex.common.widgets.photoview.view.ImagePagerActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.rx.permission.RxPermissions;
import upzy.oil.renlarex.com.oil_app.common.utils.TencentMapUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.location.CoordinatHelper;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantDetailBean;
import upzy.oil.renlarex.com.oil_app.module.mall.coupons.MallShopCouposAdapter;
import upzy.oil.renlarex.com.oil_app.module.mall.coupons.CouponsListActivity;

/**
 * 商户详情Activity
 */
public class MallShopActivity extends MvpActivity implements
        MallShopContract.View, TencentLocationListener {

    @BindView(R.id.banner_view)
    DevBannerView bannerView;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.mc_remark_txv)
    TextView mcRemarkTxv;
    @BindView(R.id.business_hours_txv)
    TextView businessHoursTxv;
    @BindView(R.id.tv_title_bottom)
    TextView tvTitleBottom;
    @BindView(R.id.percapita)
    TextView percapita;
    @BindView(R.id.coupons_recylerview)
    RecyclerView couponsRecylerview;
    @BindView(R.id.mc_intrdution_txv)
    TextView mcIntrdutionTxv;
    /**
     * Created in initView and filled by getData, so a result arriving before initView would find
     * it null.
     */
    private MallShopCouposAdapter mallShopCouposAdapter;
    /**
     * Starts empty and is replaced by the intent extra, which is null if the extra is absent; the
     * same value goes to the presenter and to the coupon list screen.
     */
    private String partnerid = "";
    /**
     * Same key is written by start and read by parseArgumentsFromIntent, so the two must stay in
     * step.
     */
    public static final String KEY_PARTNERID = "KEY_PARTNERID";
    /**
     * Empty until getData stores the merchant's phone; callPhone refuses to dial while it is null
     * or empty.
     */
    private String phoneNum = "";

    public static void start(Context context, String partnerId) {
        // An explicit intent, so this activity is always the target whatever context starts it.
        Intent intent = new Intent(context, MallShopActivity.class);
        //传入partnerId商户号
        intent.putExtra(KEY_PARTNERID, partnerId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //透明状态栏
        resetSysStatusBar(false, ContextCompat.getColor(mContext, R.color.transparent), true);
        //初始化优惠券列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the coupons scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        couponsRecylerview.setLayoutManager(linearLayoutManager);
        mallShopCouposAdapter = new MallShopCouposAdapter();
        couponsRecylerview.setAdapter(mallShopCouposAdapter);
    }

    /**
     * Null until the first successful getData; onLocationChanged checks it before building a
     * route.
     */
    private MerchantDetailBean data;

    /***
     * 请求网络数据成功回调
     * @param data
     */
    @Override
    public void getData(BaseMsg<MerchantDetailBean> data) {
        this.data = data.getData();
        tvShopName.setText(this.data.getSimpleName());
        tvShopAddress.setText(this.data.getAddress());
        mcRemarkTxv.setText(this.data.getRemark());
        businessHoursTxv.setText(this.data.getOfficeHours());
        tvTitleBottom.setText(this.data.getSimpleName());
        mcIntrdutionTxv.setText(this.data.getIntroduce());
        // Only status 1 shows the open label; any other value, including 0 or an unknown code,
        // shows the closed label.
        tvStatus.setText(this.data.getStatus() == 1 ? "营业中" : "停业中");
        percapita.setText(this.data.getPercapita());
        //将moble保存
        phoneNum = this.data.getPhone();

        mallShopCouposAdapter.initData(this.data.getCouponList(), true);
        //处理轮播图
        List<View> views = new ArrayList<>();
        // One banner view is built per URL in list order, so banner position n matches photoUrls
        // index n.
        for (String url : this.data.getPublicizeUrls()) {
            //准备轮播图
            ImageView imageView = (ImageView) View.inflate(this, R.layout.widget_banner_item, null);
            // Loads a 10% thumbnail first, caches on disk, and shows banner_bg while loading and
            // on error.
            Glide.with(mContext).load(url).centerCrop().thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.banner_bg)
                    .placeholder(R.mipmap.banner_bg).crossFade(500).dontAnimate().into(imageView);
            views.add(imageView);
        }
        //准备点击查看大图的原图数据
        ArrayList<String> photoUrls = new ArrayList<>();
        // A separate ArrayList is filled from the same URL list because the click lambda captures
        // it and ImagePagerActivity.start takes an ArrayList.
        photoUrls.addAll(this.data.getPublicizeUrls());
        //初始化轮播图数据
        bannerView.initBannerDataAndLoopShow(views);
        // position is zero-based: tapping the third image passes 2, so the pager opens at
        // photoUrls.get(2).
        bannerView.setClickCallback(((position) -> {
            //position 当前位置(从0开始)  photoUrls 所有大图地址
            ImagePagerActivity.start(MallShopActivity.this, position, photoUrls);
        }));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mall_shop;
    }

    /***
     * 一键拨号电话
     */
    public void callPhone() {
        // The subscriber receives true only when the permission is granted; a denial shows a hint
        // to enable it in settings.
        RxPermissions.getInstance(this).request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
            if (aBoolean) {
                // The number is checked only after the grant, so the user may see the permission
                // prompt before learning there is no number.
                if (phoneNum == null || phoneNum.isEmpty()) {
                    ToastUtils.showShort("获取商家电话号码失败");
                    return;
                }
                Intent call = new Intent();
                call.setAction(Intent.ACTION_CALL);
                // ACTION_CALL dials straight away instead of opening the dialer, which is why
                // CALL_PHONE is requested first.
                call.setData(Uri.parse("tel:" + phoneNum));
                startActivity(call);
            } else {
                ToastUtils.showShort("需要去设置手动开启权限");
            }
        });


    }

    @OnClick({R.id.img_shop_call, R.id.ll_youhui,R.id.img_back})
    public void onClick(View view) {
        // Back is handled before the multi-click guard so it is never swallowed and always
        // finishes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                return;
        }
        // multiClickHelper is inherited; when it rejects a tap, neither the call nor the coupon
        // list opens.
        if (!multiClickHelper.isOkToClick()) return;
        switch (view.getId()) {
            case R.id.img_shop_call:
                callPhone();
                break;
            case R.id.ll_youhui:
                // The coupon list gets the same partner id used to load this page.
                CouponsListActivity.start(MallShopActivity.this, partnerid);
                break;
        }
    }

    /***
     * 跳转第三方导航实现
     *
     */
    @OnClick(R.id.tv_shop_address)
    public void address() {
        //RxPermissions动态获取定位权限
        String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
        // Only coarse location is requested; a denial ends here with a toast.
        RxPermissions.getInstance(this).request(permission).subscribe(aBoolean -> {
            if (aBoolean) {
                // Checked before locating, so no fix is requested when navigation cannot be
                // launched.
                if (!TencentMapUtils.isInstalled()) {
                    ToastUtils.showShort("请先安装腾讯地图");
                    return;
                }
                // Kept in a field so onLocationChanged and onDestroy can remove the updates.
                locationManager = TencentLocationManager.getInstance(this);
                TencentLocationRequest request = TencentLocationRequest.create();
                // The start result is kept in the field; onLocationChanged checks the fix's own
                // error code.
                error = locationManager.requestLocationUpdates(request, this);
            } else {
                ToastUtils.showShort("需要去设置手动开启权限");
            }
        });

    }

    TencentLocationManager locationManager;
    int error;//开启定位的状态值

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // Created here and kept in a field because parseArgumentsFromIntent uses it right after.
        mallShopPresenter = new MallShopPresenter();
        return new MvpPresnr[]{mallShopPresenter};
    }

    MallShopPresenter mallShopPresenter;

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {
        // Reads getIntent() rather than the intent parameter; a null or empty id makes the
        // presenter show a toast instead of loading.
        partnerid = getIntent().getStringExtra(KEY_PARTNERID);
        mallShopPresenter.getData(partnerid);
    }

    /****
     * 腾讯定位的位置回调
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Every branch removes the updates, so each address tap produces at most one navigation
        // launch.
        if (error == TencentLocation.ERROR_OK) {
            // Merchant data has not arrived or failed to load, so updates are stopped quietly with
            // no route.
            if (data == null) {
                locationManager.removeUpdates(this);
                return;
            }
            //将百度坐标转化成高德坐标
            double lat = Double.parseDouble(data.getLatitude());
            double lng = Double.parseDouble(data.getLongitude());
            LatLng latLng = new LatLng(lat, lng);
            latLng = CoordinatHelper.baidu_to_gaode(latLng);
            // Start is the fix as "lat,lng" labelled with the my-location text; the destination is
            // the address and the converted point in the same format, for example "30.5,114.3".
            TencentMapUtils.invokeNavi(this, "drive", "2", "我的位置",
                    location.getLatitude() + "," + location.getLongitude(), data.getAddress(),
                    latLng.latitude + "," + latLng.longitude, "0", "YOUR_TENCENT_MAP_KEY");
            locationManager.removeUpdates(this);
        } else {
            locationManager.removeUpdates(this);
            ToastUtils.showShort("定位失败");
        }

    }

    /**
     * Status changes are ignored; only the location result matters.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    protected void onDestroy() {
        // Null when the address was never tapped or permission was denied, since only address()
        // creates the manager.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
