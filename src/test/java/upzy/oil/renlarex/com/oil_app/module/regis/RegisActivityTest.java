/*
 * Robolectric tests of registration for a phone whose login finds no bound station. Each test logs
 * in by SMS code on LoginActivity against LoginRoutes, then builds RegisActivity from the intent
 * that login started for result. The station comes either from a generated QR code passed through
 * SimpleScanActivity or from a row picked in SelcStoreActivity. Each of those activities' result
 * is handed back to RegisActivity with receiveResult. Assertions read toasts, the current step of
 * the ViewPager, AppContext's login info and the members stored in server.data. The camera image
 * is cleared after each test so no test sees an earlier scan's picture.
 */
package upzy.oil.renlarex.com.oil_app.module.regis;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubcamera.StandInCamera;
import stubserver.LoginRoutes;
import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.regis.v.RegisActivity;
import upzy.oil.renlarex.com.oil_app.module.scan.SimpleScanActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;

/** Registration: a phone without a station binds one, then a car and a member label. */
public class RegisActivityTest extends AppTest {
    /**
     * Set by openRegistration and read by view, page, scan and key, so every test must open
     * registration before using those helpers.
     */
    private LoginActivity login;
    private RegisActivity regis;

    @After
    public void cameraEmpty() {
        // Runs after each test so a bitmap put in front of the camera by one test cannot be
        // decoded in the next.
        StandInCamera.put(null);
    }

    /**
     * On an open login screen: phone and the picture's code typed, SMS code asked for, received
     * and typed, login tapped. Returns the SMS code.
     */
    static String smsLogin(LoginActivity a, String phone) {
        // Waits for the picture-code image to load, so lastPicCode is read only after the server
        // has issued a code for this screen.
        waitFor(() -> ((android.widget.ImageView) a.findViewById(R.id.pic_code_img)).getDrawable() != null);
        ((EditText) a.findViewById(R.id.input_account_phone_edt)).setText(phone);
        ((EditText) a.findViewById(R.id.input_pic_code_edt)).setText(LoginRoutes.lastPicCode());
        tap(a.findViewById(R.id.request_verificode_btn));
        // The SMS code exists only once the request has reached LoginRoutes, so the helper polls
        // for it before reading it.
        waitFor(() -> LoginRoutes.smsCode(phone) != null);
        String sms = LoginRoutes.smsCode(phone);
        ((EditText) a.findViewById(R.id.input_account_verifi_edt)).setText(sms);
        // Returns as soon as login is tapped; callers wait for whatever screen follows, as
        // openRegistration does with the started activity.
        tap(a.findViewById(R.id.login_btn));
        return sms;
    }

    /** A phone without a station logs in; registration opens as the login screen opens it. */
    private RegisActivity openRegistration(String phone) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        smsLogin(login, phone);
        // Login answers asynchronously, so the helper waits until LoginActivity has started its
        // next activity for result.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        regis = Robolectric.buildActivity(RegisActivity.class, intent).setup().get();
        return regis;
    }

    private View view(int id) {
        return regis.findViewById(id);
    }

    /**
     * Step 0 is the station step and step 1 the car step; the tests check for 1 after registration
     * succeeds.
     */
    private int page() {
        return ((android.support.v4.view.ViewPager) view(R.id.regis_step_vp)).getCurrentItem();
    }

    /**
     * Renders text as a 200 by 200 QR bitmap for the scanner to read from the camera.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        // Pixels are stored row by row while BitMatrix.get takes column first; for example module
        // x=3, y=5 lands at px[5*200+3] = px[1003]. Set modules become opaque black and the rest
        // opaque white.
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) px[y * 200 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /** Scan button tapped; the scanner opens, looks through the camera and its result comes back. */
    private void scan(Bitmap inFrontOfCamera) {
        // The image must be in place before the click, because the scanner reads the camera once
        // it is set up.
        StandInCamera.put(inFrontOfCamera);
        view(R.id.scan_qrcode_btn).performClick();
        // getNextStartedActivityForResult consumes the intent, so each call to scan sees only its
        // own start; a CAMERA grant is needed beforehand, which every caller gives.
        Intent started = shadowOf(regis).getNextStartedActivityForResult().intent;
        assertEquals(SimpleScanActivity.class.getName(), started.getComponent().getClassName());
        SimpleScanActivity scanner = Robolectric.buildActivity(SimpleScanActivity.class, started).setup().get();
        // Advances the main looper by 400 ms so the scanner can decode the frame and finish, which
        // the next line checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result code and intent to RegisActivity under the original request,
        // as the system would on return.
        shadowOf(regis).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /**
     * Linear search of the members array in server data for the first entry matching both phone
     * and storeId; null if there is none.
     */
    private static JsonObject member(String phone, String storeId) {
        for (JsonElement e : server.data.array("members")) {
            JsonObject m = e.getAsJsonObject();
            if (phone.equals(m.get("phone").getAsString()) && storeId.equals(m.get("storeId").getAsString())) return m;
        }
        return null;
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void scanStationCodeThenRegister() throws Exception {
        openRegistration("13900000011");
        // The phone-verification row is hidden on this screen.
        assertEquals(View.INVISIBLE, view(R.id.verifi_phone_ll).getVisibility());
        tap(view(R.id.request_regis_btn));
        // Registering before any station is known gives the no-station toast.
        assertEquals("没有门店信息，无法完成注册", toast());

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The code carries both a station serial (SN002) and an operator (E007), and the operator
        // fills the staff-id field.
        scan(qr("https://oil.example/reg?seriesNumber=SN002&operator=E007"));
        assertEquals("E007", ((EditText) view(R.id.input_staffid_edt)).getText().toString());
        tap(view(R.id.request_regis_btn));
        waitFor(() -> "注册成功".equals(toast()));
        assertEquals(1, page());
        // The member is stored under storeId s2, the station the server data gives for SN002, with
        // the operator recorded as its referee.
        JsonObject m = member("13900000011", "s2");
        assertEquals("E007", m.get("refereePerson").getAsString());
        // After registration, the app's login info carries the new member's id.
        assertEquals(m.get("memberId").getAsString(), AppContext.getInstance().getLoginInfo().getMemberId());
    }

    @Test
    public void codesWithoutStationOrStaffShowTheirMessages() throws Exception {
        openRegistration("13900000012");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // A code with a serial but no operator, and then one with an operator but no serial, each
        // give their own toast.
        scan(qr("https://oil.example/reg?seriesNumber=SN002"));
        assertEquals("该二维码中没有工作人员编号", toast());
        scan(qr("https://oil.example/reg?operator=E007"));
        assertEquals("该二维码中没有门店序列号", toast());
        // An all-transparent bitmap decodes to nothing and gives the read-failure toast.
        scan(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));   // nothing readable
        assertEquals("获取二维码信息失败", toast());
        // a code without a station after one with it: the earlier station is not kept
        scan(qr("https://oil.example/reg?seriesNumber=SN002&operator=E007"));
        scan(qr("https://oil.example/reg?operator=E008"));
        tap(view(R.id.request_regis_btn));
        assertEquals("没有门店信息，无法完成注册", toast());
        // Registration is refused, so the pager stays on the station step.
        assertEquals(0, page());
    }

    @Test
    public void cameraPermissionAskedAsTheDispatcherCodesIt() {
        openRegistration("13900000013");
        PackageManager pm = app().getPackageManager();
        // a refused permission: the reason first, then the system prompt
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        view(R.id.scan_qrcode_btn).performClick();
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("app需要摄像头权限，否则扫描二维码功能将无法使用！", reason.getContentView().getText().toString());
        // Confirming the reason dialog issues the system request; its request code is captured so
        // the test can answer with a result of its own.
        reason.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(regis).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // refused for good right after the reason: only a toast
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        regis.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您取消了摄像头权限", toast());
        // asked again later and refused for good: offer the settings
        view(R.id.scan_qrcode_btn).performClick();
        // The rationale flag is now false, so the click goes straight to the system request with
        // no reason dialog first.
        asked = shadowOf(regis).getLastRequestedPermission();
        regis.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        MaterialDialog settings = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.getContentView().getText().toString().startsWith("您永久的取消了app使用摄像头权限"));
    }

    @Test
    public void pickNearbyStationRegistersAtOnce() {
        openRegistration("13900000014");
        // Location is granted in advance, so SelcStoreActivity does not prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(view(R.id.query_store_btn));
        Intent started = shadowOf(regis).getNextStartedActivityForResult().intent;
        // The phone reaches the station list as an extra under DATAKEY_PHONE.
        assertEquals("13900000014", started.getStringExtra(SelcStoreActivity.DATAKEY_PHONE));
        SelcStoreActivity selc = Robolectric.buildActivity(SelcStoreActivity.class, started).setup().get();
        SelcStoreActivityTest.locate(30.2590, 120.1300);   // beside 城西加油站
        android.support.v7.widget.RecyclerView list = selc.findViewById(R.id.store_listv);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // A manual measure and layout make the RecyclerView create holders; without them
        // findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("城西加油站", ((TextView) first.findViewById(R.id.store_name_txv)).getText().toString());
        // A row click asks for confirmation; confirming finishes the list with a result.
        first.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确认将账号绑定到加油站：城西加油站 吗？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(selc.isFinishing());
        // Once the picked station comes back, registration goes ahead with no tap on the register
        // button.
        shadowOf(regis).receiveResult(started, shadowOf(selc).getResultCode(), shadowOf(selc).getResultIntent());
        waitFor(() -> "注册成功".equals(toast()));
        assertEquals(1, page());
        // The west station is stored as storeId s2 in the server data.
        assertNotNull(member("13900000014", "s2"));
    }

    /** Registered by scan, on the car page. */
    private void registered(String phone) throws Exception {
        openRegistration(phone);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        scan(qr("seriesNumber=SN001&operator=E001"));
        tap(view(R.id.request_regis_btn));
        waitFor(() -> page() == 1);
    }

    /**
     * Looks up a view with this text through Steps.findText under the activity's content view,
     * fails with the text as the message if none is found, and clicks it.
     */
    private void key(String text) {
        TextView k = Steps.findText(regis.findViewById(android.R.id.content), text);
        assertNotNull(text, k);
        k.performClick();
    }

    @Test
    public void bindCarAndLabelOpensRefuelTab() throws Exception {
        registered("13900000015");
        tap(view(R.id.verifi_carnum_btn));
        // Submitting with no plate entered gives the plate toast before the label is checked.
        assertEquals("请输入正确的车牌号码", toast());
        view(R.id.parkkb_input_view).performClick();   // the plate keyboard
        for (String k : new String[]{"浙", "A", "1", "2", "3", "4", "5"}) key(k);
        assertEquals("浙A12345", ((TextView) view(R.id.parkkb_input_view)).getText().toString());
        tap(view(R.id.verifi_carnum_btn));
        assertEquals("请选择标签", toast());
        tap(view(R.id.user_category_ll));
        // Waits until the label picker's dialog is showing and has its positive button (button1).
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(android.R.id.button1).performClick();   // 确定 on the first label
        assertEquals("私家车", ((TextView) view(R.id.user_category_txv)).getText().toString());
        // the labels come again in another order and the picker is cancelled: the choice stays
        JsonArray types = server.data.section("login").getAsJsonArray("memberTypes");
        types.add(types.remove(0));
        tap(view(R.id.user_category_ll));
        waitFor(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling the second picker must leave 私家车, the label chosen from the first one, in
        // place.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();   // 取消
        tap(view(R.id.verifi_carnum_btn));
        // A successful binding finishes registration, starts MainActivity on tab 1 and returns
        // RESULT_OK to the opener.
        waitFor(() -> regis.isFinishing());
        waitFor(() -> "车辆绑定成功".equals(toast()));
        Intent main = shadowOf(regis).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra(MainActivity.KEY_DEFAULT_PAGE, -1));
        assertEquals(Activity.RESULT_OK, shadowOf(regis).getResultCode());
        JsonObject m = member("13900000015", "s1");
        assertEquals("私家车", m.get("memberTypeName").getAsString());
        assertEquals("浙A12345", m.getAsJsonArray("cars").get(0).getAsJsonObject().get("plateNumber").getAsString());
    }

    @Test
    public void backLeavesRegistrationLoggedOut() {
        openRegistration("13900000016");
        assertNotNull(AppContext.getInstance().getLoginInfo());
        view(R.id.back_btn).performClick();
        assertTrue(regis.isFinishing());
        // Leaving registration by the back button clears login info, so the phone counts as logged
        // out.
        assertNull(AppContext.getInstance().getLoginInfo());
        assertFalse(AppContext.getInstance().isLogined());
    }
}
