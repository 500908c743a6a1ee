/*
 * Robolectric tests of the member's station list: switching the login to another station, binding
 * a new station from a scanned code, and starting navigation to a station in a map app. stations()
 * builds the list activity and waits for rows; bindDialogWithScan drives the toolbar's insert
 * item, the scan button and a faked scan result into the bind dialog. Results are checked in the
 * login info held by AppContext, in the server's members array through member(), and in the
 * intents the activity starts.
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.OilStoreActivity;
import upzy.oil.renlarex.com.oil_app.module.homepage.HomeNewFragment;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.home.HomeSteps.count;

/** My stations: list, switch, bind by scan, navigate. */
public class StationsTest extends AppTest {

    private static OilStoreActivity stations() {
        // setup() takes the activity through create, start and resume, so the list request has
        // been sent before the wait.
        OilStoreActivity a = Robolectric.buildActivity(OilStoreActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_oil);
        waitFor(() -> count(list) > 0);
        return a;
    }

    /** Opens the bind dialog from the toolbar and hands it a scanned station code. */
    private static Dialog bindDialogWithScan(OilStoreActivity a, String code) {
        Toolbar bar = a.getToolbar();
        // The insert item exists only after the toolbar menu is inflated.
        waitFor(() -> bar.getMenu().findItem(R.id.action_insert) != null);
        bar.getMenu().performIdentifierAction(R.id.action_insert, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.scan_qrcode_btn).performClick();
        // The scan button starts the scanner for a result; its recorded intent is needed to hand
        // the answer back.
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertTrue(scan.intent.getComponent().getClassName().endsWith("SimpleScanActivity"));
        // Delivers RESULT_OK with result_type 1 and the code as result_string to the station
        // activity, which passes it into the open dialog.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", code));
        return d;
    }

    /**
     * Returns the first server membership matching both phone and station id, or null when there
     * is none.
     */
    private JsonObject member(String phone, String storeId) {
        for (JsonElement e : server.data.array("members")) {
            JsonObject m = e.getAsJsonObject();
            if (phone.equals(m.get("phone").getAsString()) && storeId.equals(m.get("storeId").getAsString())) return m;
        }
        return null;
    }

    @Test
    public void switchingStationChangesTheLoginAndHomeFollows() {
        Steps.loginAs(server, "m1");
        MainActivity main = HomeSteps.main(0);
        View home = HomeSteps.fragment(main, HomeNewFragment.class).getView();
        RecyclerView adverts = home.findViewById(R.id.recycler_home);
        waitFor(() -> count(adverts) == 11);
        Toolbar bar = home.findViewById(R.id.toolbar);
        waitFor(() -> bar.getMenu().size() > 0);
        // The first toolbar item of the home page opens the station picker for a result.
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();

        OilStoreActivity stations = HomeSteps.open(OilStoreActivity.class, pick.intent);
        RecyclerView list = stations.findViewById(R.id.recycler_oil);
        waitFor(() -> count(list) == 2); // 张三 is a member at 城东 (m1) and 城西 (m3)
        View west = HomeSteps.row(list, 1);
        assertEquals("城西加油站", ((TextView) west.findViewById(R.id.tv_oil_store_name)).getText().toString());
        west.performClick();
        // Picking 城西 moves the login to member m3 at s2 and keeps the previous login, at s1, as
        // the pre-login info.
        assertEquals("m3", AppContext.getInstance().getLoginInfo().getMemberId());
        assertEquals("s2", AppContext.getInstance().getLoginInfo().getStoreId());
        assertEquals("s1", AppContext.getInstance().getPreLoginInfo().getStoreId());
        // The picker closes itself with RESULT_OK.
        assertTrue(stations.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(stations).getResultCode());

        // The result is fed back to the main activity by hand; the home list then reloads for the
        // new station.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, null);
        waitFor(() -> count(adverts) == 2); // 城西's one advert and the footer
    }

    @Test
    public void bindingAScannedStationMakesANewMembershipAndSwitchesToIt() {
        HomeSteps.grantAll();
        Steps.loginAs(server, "m2"); // 李四: member at 城东 only
        OilStoreActivity a = stations();
        // The scanned URL carries seriesNumber and operator; operator u7 fills the referee field.
        Dialog d = bindDialogWithScan(a, "https://oil.example/bind?seriesNumber=SN002&operator=u7");
        assertEquals("u7", ((EditText) d.findViewById(R.id.recommen_staffid_edt)).getText().toString());
        d.findViewById(R.id.binding_station_btn).performClick();
        waitFor(() -> "绑定并切换门店成功".equals(Steps.toast()));

        // The new membership for this phone at s2 records the referee and becomes the current
        // login.
        JsonObject m = member("13800000002", "s2");
        assertNotNull(m);
        assertEquals("u7", m.get("refereePerson").getAsString());
        assertEquals(m.get("memberId").getAsString(), AppContext.getInstance().getLoginInfo().getMemberId());
        assertEquals("城西加油站", AppContext.getInstance().getLoginInfo().getStoreName());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The list then shows both the old and the new station.
        waitFor(() -> count(a.findViewById(R.id.recycler_oil)) == 2);
    }

    @Test
    public void closingTheBindDialogForgetsTheScan() {
        HomeSteps.grantAll();
        Steps.loginAs(server, "m2");
        OilStoreActivity a = stations();
        Dialog d = bindDialogWithScan(a, "seriesNumber=SN002&operator=u8");
        d.dismiss();
        // Idling the main looper lets the dismiss handling run before the dialog is opened again.
        shadowOf(Looper.getMainLooper()).idle();
        a.getToolbar().getMenu().performIdentifierAction(R.id.action_insert, 0);
        // After the dismiss the referee field is empty again.
        assertEquals("", ((EditText) d.findViewById(R.id.recommen_staffid_edt)).getText().toString());
        d.findViewById(R.id.binding_station_btn).performClick();
        // With the scan forgotten, binding is refused at once on the client with this toast.
        assertEquals("门店信息不能为空", Steps.toast());
    }

    @Test
    public void bindingAStationTheMemberAlreadyHasIsRefused() {
        HomeSteps.grantAll();
        Steps.loginAs(server, "m1");
        OilStoreActivity a = stations();
        // A bare query string is accepted as a code; the server refuses it because m1's member is
        // already at that station.
        Dialog d = bindDialogWithScan(a, "seriesNumber=SN002&operator=u9");
        d.findViewById(R.id.binding_station_btn).performClick();
        waitFor(() -> "您已是该油站会员".equals(Steps.toast()));
        // The login stays at s1 after the refusal.
        assertEquals("s1", AppContext.getInstance().getLoginInfo().getStoreId());
    }

    @Test
    public void navigatingToAStationHandsTheRouteToTheMapApp() {
        HomeSteps.grantAll();
        Steps.loginAs(server, "m1");
        OilStoreActivity a = stations();
        RecyclerView list = a.findViewById(R.id.recycler_oil);
        HomeSteps.row(list, 0).findViewById(R.id.iv_address).performClick();
        // Without the map app installed the tap only shows a toast.
        waitFor(() -> "请先安装腾讯地图".equals(Steps.toast()));

        HomeSteps.installTencentMap();
        HomeSteps.deviceAt(30.2600, 120.1400);
        // With the app installed and a device position, the tap starts a qqmap intent; the test
        // waits for it since it is not queued at once.
        HomeSteps.row(list, 0).findViewById(R.id.iv_address).performClick();
        waitFor(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && i.getData() != null && "qqmap".equals(i.getData().getScheme());
        });
        Intent nav = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.map", nav.getPackage());
        Uri route = nav.getData();
        assertEquals("城东加油站", route.getQueryParameter("to"));
        // tocoord is "latitude,longitude".
        String[] to = route.getQueryParameter("tocoord").split(",");
        // 城东加油站 is at BD-09 30.2741,120.1551: in GCJ-02 a little south-west of it
        assertTrue(Double.parseDouble(to[0]) < 30.2741 && Double.parseDouble(to[0]) > 30.26);
        // The longitude must also lie between the stated bound and 120.14.
        assertTrue(Double.parseDouble(to[1]) < 120.1551 && Double.parseDouble(to[1]) > 120.14);
    }
}
