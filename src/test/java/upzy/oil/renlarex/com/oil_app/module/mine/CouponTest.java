/*
 * Robolectric tests cover the coupon screen opened from row 2 of my page. They check the coupons
 * listed under each state tab, the rules dialog, and redeeming a points coupon. Points coupons are
 * added to the stub server's coupon array before the screen opens, so its first load already
 * includes them. The tests then read back the member's points and the coupon's status from the
 * same server data the app talked to.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.coupon.CouponActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.member;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.rowWithText;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tapRow;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.text;

/** My coupons: by state, their rules, points coupons. */
public class CouponTest extends AppTest {

    private CouponActivity open(String memberId) {
        MainActivity main = openMine(server, memberId);
        tapRow(main.findViewById(R.id.recycler_mine), 2);
        return openNext(main, CouponActivity.class).get();
    }

    private static RecyclerView list(CouponActivity a) {
        return a.findViewById(R.id.recycler_coupon);
    }

    /**
     * Looks a coupon up by id in the live stub data, so changes made to the returned object are
     * seen by the server. An unknown id throws instead of returning null.
     */
    private static JsonObject coupon(int id) {
        for (JsonElement e : server.data.array("coupons")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    /**
     * Coupon 105 serves as the template. deepCopy keeps the seeded original untouched while the
     * copy gets its own id, value and status and is appended to the array.
     */
    private static void pointsCoupon(int id, String value, String status) {
        JsonObject c = coupon(105).deepCopy();
        c.addProperty("id", id);
        c.addProperty("value", value);
        c.addProperty("status", status);
        server.data.array("coupons").add(c);
    }

    @Test
    public void couponsByStateWithTheirRules() {
        CouponActivity a = open("m1");
        // Member m1 has four coupons under the first tab. With one points coupon added, the same
        // tab shows five.
        waitFor(() -> list(a).getAdapter().getItemCount() == 4);
        View row = rowWithText(list(a), "有效期：2024.01.01-2099.12.31");
        assertEquals("未使用", text(row, R.id.tv_status));
        tap(row.findViewById(R.id.tv_detail));
        MaterialDialog rules = (MaterialDialog) MineSteps.dialogWith(R.id.coupon_userule_txv);
        assertEquals("单笔加油满100元可用，不与其它优惠同享", text(rules.getCustomView(), R.id.coupon_userule_txv));
        assertEquals("城东加油站", text(rules.getCustomView(), R.id.intended_storenames_txv));
        rules.dismiss();

        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // Tab 2 lists expired coupons and tab 1 lists used ones, as the status text on the rows
        // shows.
        tabs.getTabAt(2).select();
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        assertEquals("已过期", text(rowWithText(list(a), "有效期：2023.01.01-2023.12.31"), R.id.tv_status));
        tabs.getTabAt(1).select();
        // Waiting for at least one row, not an exact count, lets the used tab hold other coupons
        // besides the points coupon looked for.
        waitFor(() -> list(a).getAdapter().getItemCount() >= 1);
        assertEquals("已使用", text(rowWithText(list(a), "积分：50分"), R.id.tv_status));
    }

    @Test
    public void pointsCouponCreditsItsPoints() {
        // A value of "70.00" is listed as "积分：70分" and credits 70 points. So before + 70 is
        // expected once the coupon is redeemed.
        pointsCoupon(107, "70.00", "unused");
        long before = member(server, "m1").get("points").getAsLong();
        CouponActivity a = open("m1");
        waitFor(() -> list(a).getAdapter().getItemCount() == 5);
        tap(rowWithText(list(a), "积分：70分").findViewById(R.id.store_coupon_l));
        MineSteps.dialogTitled("确认使用积分券吗？").getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "使用积分券成功".equals(toast()));
        assertEquals(before + 70, member(server, "m1").get("points").getAsLong());
        assertEquals("used", coupon(107).get("status").getAsString());
        // Once used, the coupon leaves the first tab, which goes back from five rows to four.
        waitFor(() -> list(a).getAdapter().getItemCount() == 4);
    }

    @Test
    public void refusedPointsCouponShowsTheServersWord() {
        pointsCoupon(108, "30.00", "unused");
        long before = member(server, "m1").get("points").getAsLong();
        CouponActivity a = open("m1");
        // At least five rows are waited for, so the check still holds if the tab lists more
        // coupons.
        waitFor(() -> list(a).getAdapter().getItemCount() >= 5);
        View row = rowWithText(list(a), "积分：30分");
        // meanwhile used elsewhere
        coupon(108).addProperty("status", "used");
        // The row was found before the server-side status change, so it still offers the coupon
        // and the request reaches the server, which then refuses it.
        tap(row.findViewById(R.id.store_coupon_l));
        MineSteps.dialogTitled("确认使用积分券吗？").getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "该积分券已使用或已过期".equals(toast()));
        // The refusal credits nothing, and the coupon list stays on screen.
        assertEquals(before, member(server, "m1").get("points").getAsLong());
        assertTrue(a.findViewById(R.id.recycler_coupon).isShown());
    }
}
