/*
 * Robolectric tests of SelcStoreActivity, the list of nearby stations for a phone. Each test opens
 * it through startForResult from a bare Activity, grants or refuses location, and feeds a GPS fix
 * through the shadow LocationManager. It then reads station names from rows laid out in the
 * RecyclerView. Together they check nearest-first order, search by name, loading of a further page
 * at the list's end, and the empty view when location is refused. Stations come from the stores
 * array in server.data; one test extends that array and restores it before finishing.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;

/** The nearby-station list: location, nearest first, search, paging, empty view. */
public class SelcStoreActivityTest extends AppTest {
    private SelcStoreActivity a;

    /** The device's location fix (what the location stand-in hands on). */
    static void locate(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    /** Opened as the store switcher opens it, for a phone. */
    private SelcStoreActivity open(String phone) {
        // A plain Activity stands as the opener; request code 49 is arbitrary, and the started
        // intent is taken from it to build the list.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        SelcStoreActivity.startForResult(opener, phone, 49);
        Intent intent = shadowOf(opener).getNextStartedActivityForResult().intent;
        a = Robolectric.buildActivity(SelcStoreActivity.class, intent).setup().get();
        return a;
    }

    private RecyclerView list() {
        return a.findViewById(R.id.store_listv);
    }

    /**
     * Lays the list out 20000 px tall so that every row gets a holder, then reads each row's name.
     * Positions without a bound holder are skipped, so the count can be lower than the adapter's
     * until layout catches up.
     */
    private List<String> names() {
        RecyclerView list = list();
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView name = h == null ? null : h.itemView.findViewById(R.id.store_name_txv);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private void search(String name) {
        ((EditText) a.findViewById(R.id.input_store_name_edt)).setText(name);
        tap(a.findViewById(R.id.search_store_btn));
    }

    @Test
    public void nearestFirstThenSearchByName() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        open("13800000001");
        // The fix is beside 城东加油站, so that station heads the list and 城西加油站 follows.
        locate(30.2741, 120.1551);   // beside 城东加油站
        waitFor(() -> names().size() == 2);
        assertEquals("城东加油站", names().get(0));
        assertEquals("城西加油站", names().get(1));
        search("城西");
        waitFor(() -> names().size() == 1);
        assertEquals("城西加油站", names().get(0));
        search("没有这个站");
        // A name with no match hides the list behind the empty view and its message.
        waitFor(() -> a.findViewById(R.id.store_nodata).getVisibility() == View.VISIBLE);
        assertEquals("附近没有可绑定的门店", ((TextView) a.findViewById(R.id.store_nodata_txv)).getText().toString());
    }

    @Test
    public void morePagesLoadAtTheEndOfTheList() {
        // Twelve far stations are added at latitude 31.00 to 31.11, longitude 121.0, making
        // fourteen with the two already present.
        JsonArray stores = server.data.array("stores");
        List<JsonElement> added = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            JsonObject st = new JsonObject();
            st.addProperty("storeId", "p" + i);
            st.addProperty("seriesNumber", "PSN" + i);
            st.addProperty("storeName", "远郊加油站" + i);
            st.addProperty("latitude", 31.0 + i * 0.01);
            st.addProperty("longitude", 121.0);
            stores.add(st);
            added.add(st);
        }
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            open("13800000001");
            locate(30.2741, 120.1551);
            // Only the first ten rows arrive before the list is scrolled.
            waitFor(() -> names().size() == 10);
            list().scrollToPosition(list().getAdapter().getItemCount() - 1);
            // Scrolling to the last row loads the remaining four; 远郊加油站11, the farthest at
            // latitude 31.11, ends up at index 13.
            waitFor(() -> names().size() == 14);
            assertEquals("远郊加油站11", names().get(13));
        } finally {
            // Removes the added stations so later tests see the original data.
            for (JsonElement st : added) stores.remove(st);
        }
    }

    @Test
    public void refusedLocationShowsTheEmptyView() {
        // With the rationale flag set, opening the list shows the location reason dialog;
        // declining it gives a toast and the empty view.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        open("13800000001");
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("app需要获取当前位置，否则无法定位出距离最近的地点", reason.getContentView().getText().toString());
        reason.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("您取消了位置权限，获取当前位置失败", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.store_nodata).getVisibility());
        assertTrue(a.findViewById(R.id.store_listv).getVisibility() != View.VISIBLE);
    }
}
