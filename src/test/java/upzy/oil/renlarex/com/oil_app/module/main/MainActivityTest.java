/*
 * Exercises the main screen under Robolectric, mostly with a member logged in through
 * Steps.loginAs. open(page) starts MainActivity on a given page, current() reads the fragment of
 * the selected tab, and member() reads a member straight from the stub server's data. The tests
 * check tab switching, the back-press exit window, the profile dialog and its save, group-buy
 * links for the same and another station, a coupon notice arriving in a new intent, and a login
 * without a station. Each test sets AppContext state before the activity is built, because the
 * checks depend on what the screen does during setup.
 */
package upzy.oil.renlarex.com.oil_app.module.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent.JoinHBDto;
import upzy.oil.renlarex.com.oil_app.module.groupbuy.KnowGroupBuyActivity;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.MineFragment;
import upzy.oil.renlarex.com.oil_app.module.mine.MineSteps;
import upzy.oil.renlarex.com.oil_app.module.mine.coupon.CouponActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.UserInfoActivity;
import upzy.oil.renlarex.com.oil_app.module.refuel.v.RefuelFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;

/** The main screen: tabs, exit, profile completion, group-buy link, coupon notice. */
public class MainActivityTest extends AppTest {

    /**
     * Creates, starts and resumes MainActivity with the page in KEY_DEFAULT_PAGE, and returns the
     * controller so a test can send new intents or tear the activity down.
     */
    private static ActivityController<MainActivity> open(int page) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.KEY_DEFAULT_PAGE, page);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Returns the member object held in the stub's data, or null for an unknown id; the profile
     * test reads the saved fields from it and changes it ahead of a later reply.
     */
    private static JsonObject member(String id) {
        for (com.google.gson.JsonElement e : server.data.array("members")) {
            if (id.equals(e.getAsJsonObject().get("memberId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void fourTabsSwitchAndShow() {
        Steps.loginAs(server, "m1");
        MainActivity a = open(1).get();
        TabHost tabs = a.findViewById(android.R.id.tabhost);
        assertEquals(4, tabs.getTabWidget().getTabCount());
        // Page 1 from the intent selects the refuel tab; after clicking the fourth tab, the looper
        // must idle before the fragment swap shows.
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(current(a) instanceof RefuelFragment);
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(current(a) instanceof MineFragment);
        assertTrue(tabs.getTabWidget().getChildTabViewAt(3).isSelected());
        assertFalse(tabs.getTabWidget().getChildTabViewAt(1).isSelected());
        assertEquals("我的", ((TextView) tabs.getTabWidget().getChildTabViewAt(3).findViewById(R.id.tab_title)).getText().toString());
    }

    /**
     * The current tab's tag is the tag its fragment was added under, so the support fragment
     * manager finds the shown fragment by it.
     */
    private static Fragment current(MainActivity a) {
        TabHost tabs = a.findViewById(android.R.id.tabhost);
        return a.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        Steps.loginAs(server, "m1");
        MainActivity a = open(3).get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // a device has been up longer than 3 s
        // The first press only shows the toast asking for a second press.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        // After 3.1 s the window has passed, so this press counts as a new first press and the
        // screen stays open; the third press, one second later, falls inside the window and
        // finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void profileDialogAppearsAndSaves() {
        Steps.loginAs(server, "m2");
        // With the check flag set, m2's main screen asks for a fuller profile; the test waits
        // until the dialog's confirm button exists, and the name field is filled in from the
        // member.
        AppContext.getInstance().setNeedCheckMemberInfo(true);
        MainActivity a = open(3).get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.memberinfo_confirm_btn) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("李四", ((EditText) d.findViewById(R.id.memberinfo_name_edv)).getText().toString());
        // label from the picker
        tap(d.findViewById(R.id.memberinfo_type_ll));
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(android.R.id.button1).performClick();   // 确定 on the first label
        assertEquals("私家车", ((TextView) d.findViewById(R.id.memberinfo_type_txv)).getText().toString());
        // plate: prefix from the grid, then six characters
        d.findViewById(R.id.memberinfo_plate_header).performClick();
        Dialog grid = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView cells = grid.findViewById(R.id.recycler_car_header);
        // A RecyclerView inside a dialog gets no layout pass here, so it is measured and laid out
        // by hand; without that, no view holder exists for position 0.
        cells.measure(0, 0);
        cells.layout(0, 0, 600, 1000);
        cells.findViewHolderForAdapterPosition(0).itemView.performClick();   // 京
        assertEquals("京", ((TextView) d.findViewById(R.id.et_car_code)).getText().toString());
        ((EditText) d.findViewById(R.id.memberinfo_plate_carcode)).setText("A1234");
        d.findViewById(R.id.memberinfo_confirm_btn).performClick();
        // Five characters after the prefix are refused with a format toast; six, together with an
        // ID number, are accepted.
        assertEquals("车牌号格式有误！", toast());
        ((EditText) d.findViewById(R.id.memberinfo_plate_carcode)).setText("A12345");
        ((EditText) d.findViewById(R.id.memberinfo_idcard_edv)).setText("330102199005031234");
        d.findViewById(R.id.memberinfo_confirm_btn).performClick();
        waitFor(() -> "保存成功！".equals(toast()));
        // After the save the dialog closes, the check flag clears, and the stub member holds the
        // chosen label and the plate 京A12345.
        assertFalse(d.isShowing());
        assertFalse(AppContext.getInstance().isNeedCheckMemberInfo());
        JsonObject m = member("m2");
        assertEquals("私家车", m.get("memberTypeName").getAsString());
        assertTrue(m.getAsJsonArray("cars").toString().contains("\"京A12345\""));

        // later, 个人信息 shows the birthday that ID number carries and saves unchanged
        m.addProperty("gender", "2");
        // Gender is set directly in the stub data, and a fresh main screen reloads the member; the
        // test waits for the name before tapping the icon.
        MainActivity later = open(3).get();
        waitFor(() -> "李四".contentEquals(((TextView) later.findViewById(R.id.tv_user_name)).getText()));
        tap(later.findViewById(R.id.iv_user_icon));
        UserInfoActivity info = MineSteps.openNext(later, UserInfoActivity.class).get();
        // The ID number 330102199005031234 holds 19900503 in its seventh to fourteenth digits,
        // which the screen shows as 1990-05-03.
        assertEquals("1990-05-03", MineSteps.text(info.getWindow().getDecorView(), R.id.et_user_day));
        MineSteps.tapMenu(info.getToolbar(), R.id.action_insert);
        waitFor(() -> "用户信息修改成功！".equals(toast()));
    }

    @Test
    public void groupBuyLinkOfAnotherStationSwitchesFirst() {
        Steps.loginAs(server, "m1");
        AppContext.getInstance().setCurrJoinHBDto(new JoinHBDto("T5", "SN002", "m1"));
        MainActivity a = open(3).get();
        // The link names another station, so the main screen logs in as that station's member m3
        // at s2, keeps m1 as the previous login, and opens the group-buy screen.
        waitFor(() -> "s2".equals(AppContext.getInstance().getLoginInfo().getStoreId()));
        assertEquals("m3", AppContext.getInstance().getLoginInfo().getMemberId());
        assertEquals("m1", AppContext.getInstance().getPreLoginInfo().getMemberId());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(KnowGroupBuyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void groupBuyLinkOfTheSameStationOpensTheGroupBuy() {
        Steps.loginAs(server, "m1");
        AppContext.getInstance().setCurrJoinHBDto(new JoinHBDto("T6", "SN001", "m1"));
        MainActivity a = open(3).get();
        // Same station: no switch is needed, so the group-buy screen has already started when
        // setup returns, and m1 stays logged in.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(KnowGroupBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", AppContext.getInstance().getLoginInfo().getMemberId());
    }

    @Test
    public void couponNoticeOpensMyCoupons() {
        Steps.loginAs(server, "m1");
        ActivityController<MainActivity> c = open(3);
        // A new intent whose type is COUPON, as the notice delivers it, starts the coupon list.
        c.newIntent(new Intent().putExtra("type", "COUPON"));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A login without a station goes to the login screen, and the main screen closes cleanly. */
    @Test
    public void aLoginWithoutAStationGoesToLogin() {
        // An empty LoginBean has no station, so MainActivity, built without a default page, starts
        // the login screen; the pause, stop and destroy calls must then run without throwing.
        AppContext.getInstance().setLoginInfo(new LoginBean());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().destroy();
    }
}
