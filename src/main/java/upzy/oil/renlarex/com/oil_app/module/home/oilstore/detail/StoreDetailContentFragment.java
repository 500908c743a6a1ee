/*
 * Shows one store's details: intro, name, address, phone, a three-column grid of oil guns, a
 * five-column grid of service tags and a list of recharge and spending activities. showLoading
 * asks the presenter for the store named by the activity intent's "id" extra. getStorePromotions
 * then fills the text views and adapter lists from the reply and keeps the store's coordinates.
 * Tapping the address requests permissions and starts Tencent location updates with this fragment
 * as listener. onLocationChanged then opens Tencent Map driving navigation from the fix to the
 * store.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.Manifest;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreBean;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.common.rx.permission.RxPermissions;
import upzy.oil.renlarex.com.oil_app.common.utils.TencentMapUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.location.CoordinatHelper;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.ActiveTextAdapter;

/**
 * 详情
 */

public class StoreDetailContentFragment extends BaseFragment<OilStoreDetailPresenter, OilStoreDetailModel> implements OilStoreDetailContract.View, TencentLocationListener {
    @BindView(R.id.recycler_oil_list)
    RecyclerView mRecyclerOilList;
    @BindView(R.id.recycler_tag)
    RecyclerView mRecyclerTag;
    @BindView(R.id.recycler_active)
    RecyclerView mRecyclerActive;
    @BindView(R.id.tv_store_detail_content)
    TextView mTvStoreDetailContent;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_store_tel)
    TextView mTvStoreTel;
    private OilListAdapter mOilListAdapter;
    private OilTagTextAdapter mOilTagTextAdapter;
    /**
     * Both lists go to their adapters in initView, so getStorePromotions fills them in place and
     * only has to notify.
     */
    private ArrayList<OilStoreDetailBean.ListServiceBean> mListServiceBeans = new ArrayList<>();
    private ArrayList<OilStoreDetailBean.OilGunListBean> mOilGunListBeans = new ArrayList<>();

    @Override
    protected void initView(View view) {
        mOilListAdapter = new OilListAdapter(getContext(), mOilGunListBeans);
        mOilTagTextAdapter = new OilTagTextAdapter(getContext(), mListServiceBeans);

        mRecyclerOilList.setHasFixedSize(true);
        mRecyclerOilList.setNestedScrollingEnabled(false);
        // Nested scrolling is off on these grids, so they move with the enclosing page instead of
        // scrolling on their own.
        mRecyclerOilList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerOilList.setAdapter(mOilListAdapter);

        mRecyclerTag.setHasFixedSize(true);
        mRecyclerTag.setNestedScrollingEnabled(false);
        mRecyclerTag.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRecyclerTag.setAdapter(mOilTagTextAdapter);
        mTvStoreAddress.setOnClickListener(v -> {
            // All three permissions must be granted; RxPermissions emits one combined flag,
            // handled below.
            String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            RxPermissions.getInstance(getActivity()).request(permission).subscribe(granted -> {
                if (granted) {
                    // With no Tencent Map installed there is nothing to navigate in, so no
                    // location request is made.
                    if (!TencentMapUtils.isInstalled()) {
                        ToastUtils.showShort("请先安装腾讯地图");
                        return;
                    }
                    // The manager is kept in a field so that onLocationChanged and onDestroy can
                    // stop the same updates.
                    locationManager = TencentLocationManager.getInstance(getActivity());

                    TencentLocationRequest request = TencentLocationRequest.create();
                    // This fragment is the listener. The return code is kept in error;
                    // onLocationChanged checks the fix's own error code.
                    error = locationManager.requestLocationUpdates(request, this);

                } else {
                    ToastUtils.showShort("需要去设置手动开启权限");
                }
            });


        });

    }

    TencentLocationManager locationManager;
    /**
     * Inside onLocationChanged, the method's own error parameter hides this field.
     */
    int error;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void getStorePromotions(OilStoreDetailBean data) {
        mTvStoreDetailContent.setText(data.getIntro());
        mTvStoreName.setText(data.getName());
        mTvStoreAddress.setText(data.getAddress());
        mTvStoreTel.setText(data.getPhone());
        // These lists are appended to, not cleared, before the adapters are notified.
        mListServiceBeans.addAll(data.getListService());
        mOilGunListBeans.addAll(data.getOilGunList());
        mOilTagTextAdapter.notifyDataSetChanged();
        mOilListAdapter.notifyDataSetChanged();
        // Kept as strings; onLocationChanged parses them only when both are non-empty.
        lat = data.getLatitude();
        lng = data.getLongitude();
        // The activity list holds one header row per group, followed by that group's entries.
        // Example: two income details and no payment details give four rows: the recharge header
        // with empty content, the two entries, then the spending header with content 暂无.
        OilStoreBean.ActivityListBean mSet = new OilStoreBean.ActivityListBean();
        mSet.setName("充值活动");
        mSet.setContent("");
        if (data.getIncomeDetails().size() == 0) {
            mSet.setContent("暂无");
        }
        mSet.setId("");
        mSet.setStoreId("");
        mActivityListBeans.add(mSet);
        mActivityListBeans.addAll(data.getIncomeDetails());


        // The spending header carries content "GONE" unless there are no payment details, in which
        // case 暂无 replaces it.
        mSet = new OilStoreBean.ActivityListBean();
        mSet.setName("消费活动");
        mSet.setContent("GONE");
        mSet.setId("");
        mSet.setStoreId("");
        if (data.getPaymentDetails().size() == 0) {
            mSet.setContent("暂无");
        }
        mActivityListBeans.add(mSet);
        mActivityListBeans.addAll(data.getPaymentDetails());

        // The adapter is created here, after the rows are built, rather than in initView.
        mRecyclerActive.setHasFixedSize(true);
        mRecyclerActive.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerActive.setNestedScrollingEnabled(false);
        mRecyclerActive.setAdapter(new ActiveTextAdapter(getActivity(), mActivityListBeans, false));

    }

    /**
     * Both stay empty until getStorePromotions runs, which blocks navigation before the store's
     * coordinates are known.
     */
    private String lat = "";
    private String lng = "";
    private ArrayList<OilStoreBean.ActivityListBean> mActivityListBeans = new ArrayList<>();

    @Override
    public void showLoading() {
        // The store id is read from the hosting activity's intent, so this fragment needs an
        // activity started with an "id" extra.
        mPresenter.getStorePromotions(getActivity().getIntent().getStringExtra("id"));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_detail_content;
    }

    @Override
    public void queryStoreCommentList(StoreCommentBean data) {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s1) {
        // 定位成功后，把百度坐标转换后调起腾讯地图导航到油站
        if (error == TencentLocation.ERROR_OK && !lat.isEmpty() && !lng.isEmpty()) {
            // A coordinate that is not a number makes parseDouble throw NumberFormatException
            // here.
            double dLat = Double.parseDouble(lat);
            double dLng = Double.parseDouble(lng);
            LatLng point = CoordinatHelper.baidu_to_gaode(new LatLng(dLat, dLng));
            // The origin is the fix written as "lat,lng". The destination uses the store name
            // shown on screen and the converted point.
            TencentMapUtils.invokeNavi(this.getActivity(), "drive", "2",
                    "我的位置", tencentLocation.getLatitude() + "," + tencentLocation.getLongitude(),
                    mTvStoreName.getText().toString(), point.latitude + "," + point.longitude,
                    "0", "YOUR_TENCENT_MAP_KEY");
            // Stopping after the first good fix means one tap opens navigation once. Failed fixes
            // leave updates running until a good one arrives or the fragment is destroyed.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onDestroy() {
        // The manager exists only after a granted tap with Tencent Map installed, so it may still
        // be null here.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
