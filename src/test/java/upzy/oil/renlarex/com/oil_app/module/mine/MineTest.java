/*
 * Robolectric tests cover my page and the screens opened from it: the profile, the stored-value
 * overview, points with their history, and the about screen. Each test logs in as a seeded member
 * through MineSteps, then taps through to a screen. It checks what the screen shows and, where
 * something is saved, the member record on the stub server. The profile test also uses the
 * controller to bring my page back after saving, so the reloaded data can be checked.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.about.AboutActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.coupon.CouponActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.myintegral.MineIntegralAcitvity;
import upzy.oil.renlarex.com.oil_app.module.mine.recharge.RechargeActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.v.SavingCardsActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.UserInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.idle;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.member;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tapRow;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.type;

/** My page, user info, the stored-value overview, points and about. */
public class MineTest extends AppTest {

    /**
     * A local helper that reads text from an activity by id. The shared MineSteps.text takes a
     * root view instead and is not imported here.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myPageShowsAccountAndOpensItsScreens() {
        MainActivity a = openMine(server, "m1");
        assertEquals("黄金会员", text(a, R.id.tv_user_level));
        assertEquals("500", text(a, R.id.tv_integral));
        // this station's card, then the same person's card at the other station
        assertEquals("1000.00|300.00", text(a, R.id.tv_user_money));

        RecyclerView list = a.findViewById(R.id.recycler_mine);
        // Eleven rows are expected. The indices the tests depend on are 2 for coupons, 3 for cars,
        // 6 for stored-value cards, 7 for member voice, 8 for about and 10 for share.
        assertEquals(11, list.getAdapter().getItemCount());
        tapRow(list, 2);
        openNext(a, CouponActivity.class);
        tapRow(list, 6);
        openNext(a, SavingCardsActivity.class);
        tap(a.findViewById(R.id.rl_integral));
        openNext(a, MineIntegralAcitvity.class);
        tap(a.findViewById(R.id.tv_recharge));
        openNext(a, RechargeActivity.class);
        tap(a.findViewById(R.id.tv_invoice));
        // This entry opens no screen. It only raises a toast, which is read without waiting.
        assertEquals("敬请期待", toast());

        // member QR pop-up from the toolbar
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The QR code is the toolbar's first menu item. The action is fired directly and the
        // newest popup window is then taken from the application shadow.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertNotNull(((ImageView) pop.getContentView().findViewById(R.id.iv_code)).getDrawable());
        pop.dismiss();

        // share of the download link
        tapRow(list, 10);
        // The share row starts no activity. Its result is the most recent dialog.
        Dialog share = MineSteps.latestDialog();
        assertTrue(share.isShowing());
    }

    @Test
    public void userInfoEditsSavesAndLogsOut() {
        // The controller is kept so that my page can be paused and resumed after the profile is
        // saved.
        ActivityController<MainActivity> ctl = MineSteps.openMineCtl(server, "m2");
        MainActivity main = ctl.get();
        tap(main.findViewById(R.id.iv_user_icon));
        UserInfoActivity a = openNext(main, UserInfoActivity.class).get();
        assertEquals("李四", text(a, R.id.et_user_name));
        assertEquals("13800000002", text(a, R.id.tv_tel));

        type(a.findViewById(R.id.et_user_name), "李四光");
        tap(a.findViewById(R.id.rl_gender));
        MaterialDialog gender = (MaterialDialog) MineSteps.latestDialog();
        gender.getRecyclerView().measure(0, 0);
        gender.getRecyclerView().layout(0, 0, 600, 600);
        // Position 1 of the gender dialog is "女", which the server stores as gender "2".
        tap(gender.getRecyclerView().findViewHolderForAdapterPosition(1).itemView);
        assertEquals("女", text(a, R.id.et_gender));
        type(a.findViewById(R.id.et_user_code), "330102199005031234");
        type(a.findViewById(R.id.et_address), "城北路8号");
        // Idling lets the typed fields settle before the save. tapMenu then waits as long as a
        // user would between taps before firing the insert action.
        idle();
        MineSteps.tapMenu(a.getToolbar(), R.id.action_insert);
        waitFor(a::isFinishing);
        waitFor(() -> "用户信息修改成功！".equals(toast()));
        JsonObject m = member(server, "m2");
        assertEquals("李四光", m.get("userName").getAsString());
        assertEquals("2", m.get("gender").getAsString());
        assertEquals("330102199005031234", m.get("idCard").getAsString());

        // back on my page the profile reloads: the ID is kept masked and locked, the birthday
        // comes from it
        ctl.pause().resume();
        // The resume reloads the profile from the server. The new name appearing on my page is the
        // sign that the reload is done.
        waitFor(() -> "李四光".contentEquals(((TextView) main.findViewById(R.id.tv_user_name)).getText()));
        tap(main.findViewById(R.id.iv_user_icon));
        a = openNext(main, UserInfoActivity.class).get();
        // The ID number saved as 330102199005031234 comes back with its last four digits masked,
        // and the birthday 1990-05-03 comes from its digits 19900503.
        assertEquals("33010219900503****", text(a, R.id.et_user_code));
        // A saved ID can no longer be edited, so the field loses focus.
        assertFalse(a.findViewById(R.id.et_user_code).isFocusable());
        assertEquals("1990-05-03", text(a, R.id.et_user_day));
        assertEquals("女", text(a, R.id.et_gender));

        // Logging out starts the login screen and clears the saved login info.
        tap(a.findViewById(R.id.btn_out_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppContext.getInstance().getLoginInfo());
    }

    @Test
    public void userInfoChecksNameAndIdNumber() {
        MainActivity main = openMine(server, "m1");
        tap(main.findViewById(R.id.iv_user_icon));
        UserInfoActivity a = openNext(main, UserInfoActivity.class).get();
        // Idling first lets the profile finish filling its fields, so the field typed next is not
        // overwritten afterwards.
        idle();
        type(a.findViewById(R.id.et_user_name), "");
        MineSteps.tapMenu(a.getToolbar(), R.id.action_insert);
        assertEquals("用户名称不能为空", toast());
        type(a.findViewById(R.id.et_user_name), "张三");
        // Fourteen digits are refused on the phone. The toast is therefore read at once and the
        // screen stays open.
        type(a.findViewById(R.id.et_user_code), "33010219900503");
        MineSteps.tapMenu(a.getToolbar(), R.id.action_insert);
        assertEquals("身份证格式有误，请检查", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void rechargeShowsCardsAndBalances() {
        MainActivity main = openMine(server, "m1");
        tap(main.findViewById(R.id.iv_recharge));
        RechargeActivity a = openNext(main, RechargeActivity.class).get();
        // The total balance 1050.00 matches the card balance 1000.00 plus the gift balance 50.00
        // asserted after it. Waiting on the total covers the load.
        waitFor(() -> "1050.00".equals(text(a, R.id.tv_user_balance)));
        assertEquals("1000.00", text(a, R.id.tv_user_balance1));
        assertEquals("50.00", text(a, R.id.tv_gift_balance));
        RecyclerView cards = a.findViewById(R.id.recycler_card);
        assertEquals(1, cards.getAdapter().getItemCount());
        View row = cards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("6200000000000001", ((TextView) row.findViewById(R.id.savingcard_no_txv)).getText().toString());
        assertEquals("汽油储值卡", ((TextView) row.findViewById(R.id.savingcard_type_txv)).getText().toString());
    }

    @Test
    public void pointsAndTheirHistory() {
        MainActivity main = openMine(server, "m1");
        tap(main.findViewById(R.id.rl_integral));
        MineIntegralAcitvity a = openNext(main, MineIntegralAcitvity.class).get();
        RecyclerView list = a.findViewById(R.id.recycler_integral);
        // Member m1 has three points entries. The list is then laid out by hand so that the
        // holders for positions 0 and 1 exist.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("500", text(a, R.id.tv_integral_num));
        assertEquals("1200", text(a, R.id.tv_old_num));
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        assertEquals("-50", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_integral_change_num)).getText().toString());
        assertEquals("+250", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_integral_change_num)).getText().toString());
        // Loading more is called directly. With the whole history already shown it only gives the
        // no-more-data toast.
        a.onLoadmore();
        assertEquals("没有更多数据了！", toast());
    }

    @Test
    public void emptyPointsHistoryEndsPaging() {
        MainActivity main = openMine(server, "m2");
        tap(main.findViewById(R.id.rl_integral));
        MineIntegralAcitvity a = openNext(main, MineIntegralAcitvity.class).get();
        // Member m2 has zero points. Waiting for that "0" confirms the load finished before paging
        // is tried on the empty history.
        waitFor(() -> "0".equals(text(a, R.id.tv_integral_num)));
        a.onLoadmore();
        assertEquals("没有更多数据了！", toast());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_integral)).getAdapter().getItemCount());
    }

    @Test
    public void aboutShowsVersionAndChannel() {
        MainActivity main = openMine(server, "m1");
        tapRow(main.findViewById(R.id.recycler_mine), 8);
        AboutActivity a = openNext(main, AboutActivity.class).get();
        assertEquals("当前版本: V2.6.1", text(a, R.id.vertion_txv));
        // Tapping the title six times opens a dialog showing the build's channel name, here
        // "local".
        for (int i = 0; i < 6; i++) a.getTvTitle().performClick();
        idle();
        MaterialDialog d = (MaterialDialog) MineSteps.latestDialog();
        assertTrue(d.isShowing());
        assertTrue(d.getContentView().getText().toString().contains("渠道名：-------->local"));
    }
}
