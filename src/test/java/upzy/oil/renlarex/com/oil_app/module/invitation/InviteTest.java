/*
 * Robolectric tests of the invite-friends screen reached from the mine tab: its rules and reward
 * grid, the share link, the invite history and the full list of reward coupons. open() taps row 9
 * of the mine list and waits for the rules block, which shows once the activity request has
 * answered; share() drives the invite button, the share dialog and the system chooser and returns
 * the text being shared. Server state is read from the stub's invite section, where the owners and
 * links arrays show what sharing recorded. One test stops the server during a share and restarts
 * it on the same port.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.dialog.ShareDialog;
import upzy.oil.renlarex.com.oil_app.module.invitation.v.InviteActivity;
import upzy.oil.renlarex.com.oil_app.module.invitation.v.InviteHistoryActivity;
import upzy.oil.renlarex.com.oil_app.module.invitation.v.RewardCouponsActivity;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.latestDialog;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.row;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.rowWithText;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tapMenu;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tapRow;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.text;

/** Inviting friends from my page: the activity and its rewards, the share, the history. */
public class InviteTest extends AppTest {

    /** My page, row "邀请好友", as the member; waits until the activity request has answered. */
    private static InviteActivity open(String memberId) {
        MainActivity main = openMine(server, memberId);
        tapRow(main.findViewById(R.id.recycler_mine), 9);
        InviteActivity a = openNext(main, InviteActivity.class).get();
        waitFor(() -> a.findViewById(R.id.activities_rules_ll).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Reads text from anywhere in the activity's window by starting at its decor view.
     */
    private static String shown(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static RecyclerView grid(InviteActivity a) {
        return a.findViewById(R.id.invite_gift_listv);
    }

    /**
     * The stub server's invite section, read fresh on each call so later changes are seen.
     */
    private static JsonObject invite() {
        return server.data.section("invite");
    }

    /** Taps invite and a platform of the share board; returns the text handed to the system share. */
    private static String share(InviteActivity a) {
        tap(a.findViewById(R.id.invite_btn));
        waitFor(() -> latestDialog() instanceof ShareDialog && latestDialog().isShowing());
        latestDialog().findViewById(R.id.share_weixin).performClick();
        // The share goes out as a chooser intent; the text sits in the send intent it carries as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * True when the invite section lists the member among its owners; false while there is no
     * owners array yet.
     */
    private static boolean isOwner(String memberId) {
        if (!invite().has("owners")) return false;
        for (JsonElement e : invite().getAsJsonArray("owners")) {
            if (memberId.equals(e.getAsJsonObject().get("memberId").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void inviteShowsRewardsAndSharesPersonalLink() {
        InviteActivity a = open("m1");
        assertTrue(shown(a, R.id.activities_rules_content_txv).startsWith("1. 好友通过你的邀请链接注册会员"));
        // 9 reward entries, coupon 201 given twice: 8 coupons, the first six in the grid
        waitFor(() -> grid(a).getAdapter().getItemCount() == 6);
        // Coupon 201 given twice is shown as one grid entry with 2张.
        assertEquals("2张", text(rowWithText(grid(a), "汽油满100减10"), R.id.sub_txv));
        // With 8 coupons and only 6 in the grid, the link to the full list shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.more_invite_gift_txv).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.non_reward_notice_txv).getVisibility());

        String shared = share(a);
        assertTrue(shared, shared.startsWith("我在城东加油站加油，注册会员就送加油券"));
        assertTrue(shared, shared.contains(server.baseUrl() + "wechatwebserver/pull/invite?code="));
        assertEquals("分享成功", toast());
        // The owner is recorded after the share, so the test waits for it.
        waitFor(() -> isOwner("m1"));
        // the same member keeps one link for the activity
        assertEquals(shared, share(a));
        // Both shares used the one stored link.
        assertEquals(1, invite().getAsJsonArray("links").size());
    }

    @Test
    public void historyListsInviteesPaged() {
        InviteActivity a = open("m1");
        tapMenu(a.findViewById(R.id.toolbar), R.id.toolbar_action_filter);
        InviteHistoryActivity h = openNext(a, InviteHistoryActivity.class).get();
        RecyclerView list = h.findViewById(R.id.invite_history_records);
        // More than one item means friend rows have arrived besides the footer.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("12", shown(h, R.id.head_has_regised_num_txv));
        assertEquals("4", shown(h, R.id.head_has_consumed_num_txv));
        View first = row(list, 0);
        // The phone number is shown masked in the middle.
        assertEquals("139****0001", text(first, R.id.invite_record_phone_txv));
        assertEquals("王五", text(first, R.id.invite_record_name_txv));
        assertEquals("已消费", text(first, R.id.invite_record_state_txv));
        assertEquals("已注册", text(row(list, 1), R.id.invite_record_state_txv));
        // page 1 holds 10 friends; scrolling to its end fetches the last 2
        waitFor(() -> {
            // row() on the last item is called to reach the end of the list, which asks for the
            // next page; this repeats until 12 friends and the footer are there.
            row(list, list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 13;
        });
        assertEquals("蒋六", text(row(list, 11), R.id.invite_record_name_txv));
        waitFor(() -> {
            // row(list, 12) reaches the footer before its no-more text is read.
            row(list, 12);
            return "没有更多历史记录了".contentEquals(((android.widget.TextView) row(list, 12).findViewById(R.id.foot_nomore)).getText());
        });
    }

    @Test
    public void historyWithoutFriendsSaysSo() {
        InviteActivity a = open("m2");
        tapMenu(a.findViewById(R.id.toolbar), R.id.toolbar_action_filter);
        InviteHistoryActivity h = openNext(a, InviteHistoryActivity.class).get();
        waitFor(() -> h.findViewById(R.id.invite_history_records_nodata).getVisibility() == View.VISIBLE);
        assertEquals("目前还没有邀请记录", shown(h, R.id.invite_history_records_nodata_txv));
        // A member with no friends shows a registered count of 0.
        assertEquals("0", shown(h, R.id.head_has_regised_num_txv));
    }

    @Test
    public void rewardCouponsListsEveryCoupon() {
        InviteActivity a = open("m1");
        waitFor(() -> grid(a).getAdapter().getItemCount() == 6);
        tap(a.findViewById(R.id.more_invite_gift_txv));
        RewardCouponsActivity r = openNext(a, RewardCouponsActivity.class).get();
        RecyclerView list = r.findViewById(R.id.coupon_listv);
        // All 8 coupons are listed here, against the 6 in the grid.
        assertEquals(8, list.getAdapter().getItemCount());
        View petrol = row(list, 0);
        assertEquals("2张", text(petrol, R.id.tv_status));
        assertEquals("有效期：30天", text(petrol, R.id.tv_date));
        assertEquals("满100元可以使用", text(petrol, R.id.tv_type_content));
        assertEquals("￥10.00", text(petrol, R.id.tv_money));
        // no fixed value: the range; no minimum spend: 任意; no days: the period
        assertEquals("￥5~20", text(row(list, 1), R.id.tv_money));
        View service = row(list, 2);
        assertEquals("满任意元可以使用", text(service, R.id.tv_type_content));
        assertEquals("有效期：2024.01.01-2099.12.31", text(service, R.id.tv_date));
        View points = row(list, 7);
        // A points reward shows its points and hides the spending condition.
        assertEquals("积分：100分", text(points, R.id.tv_type_name));
        assertEquals(View.GONE, points.findViewById(R.id.tv_type_content).getVisibility());
    }

    @Test
    public void storeWithoutActivityShowsNoticeAndSharesNothing() {
        // m3's store has no invite activity.
        InviteActivity a = open("m3");
        assertEquals("暂无活动，敬请期待", shown(a, R.id.activities_rules_content_txv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.non_reward_notice_txv).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.invite_gift_listv).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.more_invite_gift_txv).getVisibility());
        tap(a.findViewById(R.id.invite_btn));
        waitFor(() -> "该门店暂无邀请活动".equals(toast()));
        // The invite tap only toasts; no share dialog is opened.
        assertFalse(latestDialog() instanceof ShareDialog);
    }

    @Test
    public void ownerUpdateFailingOnNetworkClosesItsDialog() throws Exception {
        InviteActivity a = open("m1");
        tap(a.findViewById(R.id.invite_btn));
        waitFor(() -> latestDialog() instanceof ShareDialog && latestDialog().isShowing());
        int port = server.port();
        server.stop();
        try {
            // With the server down, tapping share_weixin sends the owner update, which then fails.
            latestDialog().findViewById(R.id.share_weixin).performClick();
            // The request runs off the main thread: real sleeps give it time to fail, idling the
            // looper delivers its callback, and a further second of looper time runs any delayed
            // tasks.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // No MaterialDialog may still be showing once the failure has been handled.
            assertFalse(latestDialog() instanceof MaterialDialog && latestDialog().isShowing());
        } finally {
            server = StubServer.start(port);
        }
    }
}
