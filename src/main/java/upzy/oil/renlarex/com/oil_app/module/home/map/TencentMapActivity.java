/*
 * Shows a map centred on the device's current position. On a successful location fix it drops a
 * marker there and starts driving navigation from that point through TencentMapUtils.invokeNavi.
 * onCreate sets up the MapView and registers this activity as the TencentLocationListener; the fix
 * arrives later through onLocationChanged, which then unregisters. Every activity lifecycle call
 * is forwarded to the MapView, and onDestroy removes location updates before destroying it.
 */
package upzy.oil.renlarex.com.oil_app.module.home.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.utils.TencentMapUtils;

public class TencentMapActivity extends AppCompatActivity implements TencentLocationListener {

    MapView mapview = null;
    /**
     * Taken from mapview in onCreate and later used by onLocationChanged, which can only be called
     * after the listener is registered there.
     */
    TencentMap tencentMap = null;
    int error;

    TencentLocationManager locationManager;

    /**
     * Starts the activity with a plain Intent; the map then follows the device's own location.
     */
    public static void start(Context context, String lonAndLat, String title){
        context.startActivity(new Intent(context, TencentMapActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tencent_map);
        // 地图
        mapview = (MapView) findViewById(R.id.mapview);
        // MapView must get onCreate with the saved state before getMap is used; the overrides
        // below forward the remaining lifecycle calls.
        mapview.onCreate(savedInstanceState);
        tencentMap = mapview.getMap();
        //实时定位
        TencentLocationRequest request = TencentLocationRequest.create();
        locationManager = TencentLocationManager
                .getInstance(this);
        // Registers this activity for updates with a default request; the return code is stored in
        // error.
        error = locationManager.requestLocationUpdates(request, this);

        // 是否显示路况
        tencentMap.setTrafficEnabled(true);

        // 设置地图缩放级别
        tencentMap.setZoom(22);

    }
    @Override
    protected void onDestroy() {
        // Unregisters first so that no location callback reaches a destroyed map; this also covers
        // a run where no successful fix ever arrived.
        locationManager.removeUpdates(this);
        mapview.onDestroy();
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        mapview.onResume();
        super.onResume();
    }
    @Override
    protected void onStop() {
        mapview.onStop();
        super.onStop();
    }

    /**
     * Only a successful fix (error code i == 0) is used.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // 定位成功
        if (i == TencentLocation.ERROR_OK) {
            // 设置中心点
            tencentMap.setCenter(new LatLng(tencentLocation.getLatitude(),
                    tencentLocation.getLongitude()));
            // 添加marker点
            Marker m = tencentMap.addMarker(new MarkerOptions()
                    .position(new LatLng(tencentLocation.getLatitude(),
                            tencentLocation.getLongitude()))
                    // 设置标题
                    .title("我的位置")
                    .anchor(0.5f, 0.5f)
                    // 设置图标
                    .icon(BitmapDescriptorFactory.defaultMarker())
                    .draggable(true));

            // The start point is the fix written as "lat,lng", so latitude 30.1 and longitude
            // 120.2 become "30.1,120.2".
            TencentMapUtils.invokeNavi(
                    this,
                    "drive",
                    "2",
                    "我的位置",
                    tencentLocation.getLatitude()+","+tencentLocation.getLongitude(),
                    "",
                    "39.994745,116.247282",
                    "0",
                    "YOUR_TENCENT_MAP_KEY");

            // 显示infowindow
            m.showInfoWindow();
            // Stopping updates here means the marker and the navigation launch happen only for the
            // first successful fix; failed fixes leave updates running.
            locationManager.removeUpdates(this);

        }
    }

    /**
     * Status changes are ignored; only onLocationChanged acts on location events.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
