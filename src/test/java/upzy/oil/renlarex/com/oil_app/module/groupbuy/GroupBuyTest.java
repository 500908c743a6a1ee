/*
 * Walks the group-buy screens under Robolectric against the stub server, logged in as m1, with a
 * bare FragmentActivity as the caller the first screen is started from. Screens are opened through
 * their static start methods and picked up with follow, and receiveResult hands a finished
 * screen's result back to the screen that started it. Payments go either through card c1's balance
 * after digits are typed into the password dialog, or through the server marking the newest order
 * paid. The helpers at the end lay lists out so rows are bound, return the newest MaterialDialog
 * and read card balances from the seed data.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PayRoutes;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent.HugsbuyDto;
import upzy.oil.renlarex.com.oil_app.module.groupbuy.records.HBRecordsFragment;
import upzy.oil.renlarex.com.oil_app.module.groupbuy.records.HugsbuyRecordsActivity;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.pay.PayActivity;
import upzy.oil.renlarex.com.oil_app.module.pay.PaySteps;
import upzy.oil.renlarex.com.oil_app.module.refuel.v.RefuelActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.follow;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.pickGun;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.press;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.tap;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.text;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.typeAmount;

/** Group buys: the activity, opening and joining teams, my records and refuelling with a formed team. */
public class GroupBuyTest extends AppTest {
    /**
     * Set anew before every test, so no test inherits screens started by another.
     */
    private Activity caller;

    @Before
    public void login() {
        Steps.loginAs(server, "m1");
        // A bare resumed FragmentActivity is enough for the static start methods to launch their
        // screens from.
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The activity from the home banner: rules, modes, open teams; opening a team goes to payment. */
    @Test
    public void learnAboutTheGroupBuyAndOpenATeam() {
        KnowGroupBuyActivity k = openActivityG1();
        RecyclerView modes = k.findViewById(R.id.selc_grupbuybtn_lv);
        // g1 has two modes, and the first one is checked when the screen opens.
        assertEquals(2, modes.getAdapter().getItemCount());
        CheckBox first = row(modes, 0).findViewById(R.id.grupbuy_selc_btn);
        assertEquals("2人团", first.getText().toString());
        assertTrue(first.isChecked());
        RecyclerView teams = k.findViewById(R.id.show_grupbuy_lv);
        // The team list fills only after its own request returns, hence the wait.
        waitFor(() -> teams.getAdapter().getItemCount() >= 2);
        assertEquals(View.VISIBLE, teams.getVisibility());
        assertEquals(View.GONE, k.findViewById(R.id.non_grupbuy_txv).getVisibility());
        assertTrue(PaySteps.text(k, R.id.rules_content_txv).contains("预付"));

        tap(k.findViewById(R.id.open_hbt_btn));
        // The confirm dialog names the prepaid amount of the checked mode.
        assertEquals("本次开团需要您支付10.00元", dialog().getContentView().getText().toString());
        press(DialogAction.POSITIVE);
        PayHugsbuyOrderActivity pay = follow(k, PayHugsbuyOrderActivity.class);
        HugsbuyDto dto = pay.getIntent().getParcelableExtra(PayHugsbuyOrderActivity.KEY_HUGSBUY_INTENTBEAN);
        // The type and detail id handed to payment come from the checked mode.
        assertEquals(9, dto.getHbType());
        assertEquals("gd1", dto.getHbDetlId());

        // an activity with no modes yet still shows its rules, and opening asks for a mode
        JsonArray activities = server.data.section("groupbuy").getAsJsonArray("activities");
        // deepCopy keeps the changes below off g1's own entry in the seed.
        JsonObject g9 = activities.get(0).getAsJsonObject().deepCopy();
        g9.addProperty("id", "g9");
        // An empty buyDetail gives an activity with no modes to choose.
        g9.add("buyDetail", new JsonArray());
        // Appended to the live seed array, so the next request for g9 finds it.
        activities.add(g9);
        KnowGroupBuyActivity.start(caller, "g9", "");
        KnowGroupBuyActivity none = follow(caller, KnowGroupBuyActivity.class);
        waitFor(() -> PaySteps.text(none, R.id.rules_content_txv).contains("预付"));
        tap(none.findViewById(R.id.open_hbt_btn));
        assertEquals("请选择一个开团模式", Steps.toast());
    }

    /** Paying for a new team from the card, after the pay password; the team comes back and shows. */
    @Test
    public void payForANewTeamByBalance() {
        KnowGroupBuyActivity k = openActivityG1();
        tap(k.findViewById(R.id.open_hbt_btn));
        press(DialogAction.POSITIVE);
        PayHugsbuyOrderActivity pay = follow(k, PayHugsbuyOrderActivity.class);
        // Paying from the balance is the preselected way, so the label shows it without a choice.
        waitFor(() -> "余额支付￥10.00".equals(text(pay, R.id.notice_pay_amount_txv)));
        double before = balance("c1");
        tap(pay.findViewById(R.id.bottom_dopay_btn));
        waitFor(() -> dialog() != null && dialog().getCustomView() != null
                && dialog().getCustomView().findViewById(R.id.passwdialog_ppet) != null);
        ((android.widget.TextView) dialog().getCustomView().findViewById(R.id.passwdialog_ppet)).setText("123456");
        waitFor(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        Intent result = shadowOf(pay).getResultIntent();
        String teamId = result.getStringExtra(PayHugsbuyOrderActivity.RESULTKEY_HBTEAMID);
        // Doubles are compared with a tolerance of 0.001.
        assertEquals(before - 10, balance("c1"), 0.001);

        // The pay screen's own intent serves as the request, so the result reaches k as if pay had
        // been started for a result.
        shadowOf(k).receiveResult(pay.getIntent(), Activity.RESULT_OK, result);
        // The invite button becomes visible once the new team has been loaded into the screen.
        waitFor(() -> k.findViewById(R.id.pull_member_btn).getVisibility() == View.VISIBLE);
        RecyclerView members = k.findViewById(R.id.joinmembers_lv);
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        // The new team's only member is its opener.
        assertEquals("张三", text(row(members, 0), R.id.member_name_txv));
        assertTrue(teamId.length() > 0);
    }

    /** A team opened from a link: members, time left; joining it online, paid by the payment service. */
    @Test
    public void seeATeamAndJoinItOnline() {
        KnowGroupBuyActivity.startFromRefule(caller, "t1");
        KnowGroupBuyActivity k = follow(caller, KnowGroupBuyActivity.class);
        waitFor(() -> text(k, R.id.hbt_maintitle_txv).length() > 0);
        // The headline is built from t1's team size, top discount per litre and prepaid amount.
        assertEquals("所开团为3人团，最高直降0.5元每升，预付20元", text(k, R.id.hbt_maintitle_txv));
        assertEquals(View.VISIBLE, k.findViewById(R.id.takepartin_btn).getVisibility());
        assertEquals("01", text(k, R.id.lefttime_day_txv));
        RecyclerView members = k.findViewById(R.id.joinmembers_lv);
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        // Member phone numbers are shown masked in the middle.
        assertEquals("138****0002", text(row(members, 0), R.id.member_phone_txv));

        tap(k.findViewById(R.id.takepartin_btn));
        assertEquals("本次参团需要您支付20.00元", dialog().getContentView().getText().toString());
        press(DialogAction.POSITIVE);
        PayHugsbuyOrderActivity pay = follow(k, PayHugsbuyOrderActivity.class);
        RecyclerView ways = pay.findViewById(R.id.selcpayways_lv);
        // Two pay ways are loaded; row 1 is the one paid through the outside service.
        waitFor(() -> ways.getAdapter().getItemCount() == 2);
        tap(row(ways, 1));
        assertEquals("支付宝支付￥20.00", text(pay, R.id.notice_pay_amount_txv));
        tap(pay.findViewById(R.id.bottom_dopay_btn));
        waitFor(() -> dialog() != null && "订单支付中".contentEquals(dialog().getTitleView().getText()));
        // The payment is handed off through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(pay).getNextStartedActivity().getAction());
        java.util.List<JsonObject> orders = PayRoutes.orders(server);
        // Marking the newest order paid on the server is what lets the pay screen finish.
        PayRoutes.markPaid(server, orders.get(orders.size() - 1).get("orderId").getAsString());
        waitFor(pay::isFinishing);
        Intent result = shadowOf(pay).getResultIntent();
        // Joining returns the team that was joined, t1, rather than a new id.
        assertEquals("t1", result.getStringExtra(PayHugsbuyOrderActivity.RESULTKEY_HBTEAMID));

        shadowOf(k).receiveResult(pay.getIntent(), Activity.RESULT_OK, result);
        waitFor(() -> k.findViewById(R.id.pull_member_btn).getVisibility() == View.VISIBLE);
        // After the join, the team shows two members.
        waitFor(() -> members.getAdapter().getItemCount() == 2);
    }

    /** My records: a formed team offers refuelling with its subsidy and prepaid amount; paid, it moves to history. */
    @Test
    public void myRecordsAndRefuellingWithAFormedTeam() {
        HugsbuyRecordsActivity.start(caller);
        HugsbuyRecordsActivity records = follow(caller, HugsbuyRecordsActivity.class);
        RecyclerView ongoing = list(records, 0);
        View[] found = new View[1];
        waitFor(() -> {
            // The last adapter position is left out of the search; the loop goes up to count − 1.
            for (int i = 0; i < ongoing.getAdapter().getItemCount() - 1; i++) {
                View row = row(ongoing, i);
                // A row whose button reads the refuel label belongs to a formed team; if several
                // match, the last one wins.
                if (row != null && "加油".equals(text(row, R.id.operat_btn))) found[0] = row;
            }
            return found[0] != null;
        });
        View formed = found[0];
        assertEquals("0.30元/升", text(formed, R.id.disctlimit_value_txv));
        tap(formed.findViewById(R.id.operat_btn));

        RefuelActivity r = follow(records, RefuelActivity.class);
        // The team's prepaid amount is carried into the refuel screen.
        assertEquals("10.00元", text(r, R.id.hb_joinamount_txv));
        pickGun(r, 0);
        typeAmount(r, "200");
        // The refuel screen is ready once the 20.00 coupon has been applied.
        waitFor(() -> text(r, R.id.selc_coupon_btn).contains("20.00"));
        assertEquals("9.23元", text(r, R.id.hb_realdisct_txv));
        // The expected total equals 200 less the 20.00 coupon, the 9.23 discount and the 10.00
        // prepaid: 200 − 20 − 9.23 − 10 = 160.77.
        assertEquals("支付 ￥160.77", text(r, R.id.goto_pay_btn));

        tap(r.findViewById(R.id.goto_pay_btn));
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        PayActivity p = follow(r, PayActivity.class);
        // The pay screen shows 157.69, and that sum, not the button's 160.77, is what the card is
        // charged.
        assertEquals("157.69", text(p, R.id.pay_amount_txv));
        double before = balance("c1");
        tap(p.findViewById(R.id.bottom_dopay_btn));
        waitFor(() -> dialog() != null && dialog().getCustomView() != null
                && dialog().getCustomView().findViewById(R.id.passwdialog_ppet) != null);
        ((android.widget.TextView) dialog().getCustomView().findViewById(R.id.passwdialog_ppet)).setText("123456");
        waitFor(p::isFinishing);
        assertEquals(before - 157.69, balance("c1"), 0.001);
        // Only once the payment result reaches it does the refuel screen finish.
        shadowOf(r).receiveResult(p.getIntent(), Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertTrue(r.isFinishing());

        HugsbuyRecordsActivity.start(caller);
        HugsbuyRecordsActivity again = follow(caller, HugsbuyRecordsActivity.class);
        RecyclerView history = list(again, 1);
        // Rows load only after the list's request returns, so the wait needs both a count above 1
        // and a bound first row.
        waitFor(() -> history.getAdapter().getItemCount() > 1 && row(history, 0) != null);
        // The newest history row shows the 9.23 discount applied during refuelling.
        assertEquals("9.23元", text(row(history, 0), R.id.lefttime_value_txv));
    }

    /** The team countdown splits a long time right (beyond 2^31 ms, about 24.8 days). */
    @Test
    public void countdownSplitsLongTimes() {
        int[] got = new int[4];
        TimeLoopcountdownHelper h = new TimeLoopcountdownHelper();
        h.init((d, hh, m, sec) -> {
            got[0] = d;
            got[1] = hh;
            got[2] = m;
            got[3] = sec;
        });
        // 30 × 86,400,000 + 3,600,000 + 60,000 + 1,000 = 2,595,661,000 ms, above Integer.MAX_VALUE
        // (2,147,483,647); 30L keeps the product in long.
        h.beginLoopCountdown(30L * 86_400_000 + 3_600_000 + 60_000 + 1_000);
        // got is checked after release, so the first callback has to run within beginLoopCountdown
        // itself.
        h.release();
        assertArrayEquals(new int[]{30, 1, 1, 1}, got);
    }

    // ---- steps ----

    private KnowGroupBuyActivity openActivityG1() {
        KnowGroupBuyActivity.start(caller, "g1", "");
        KnowGroupBuyActivity k = follow(caller, KnowGroupBuyActivity.class);
        // The title filled in from the server marks that g1 has loaded.
        waitFor(() -> "加油拼团".equals(text(k, R.id.toolbar_title)));
        return k;
    }

    /** The record list of a tab (0 ongoing, 1 history). */
    private static RecyclerView list(HugsbuyRecordsActivity a, int tab) {
        // Every fragment is cast to HBRecordsFragment, so any other fragment on the screen would
        // throw ClassCastException.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            HBRecordsFragment r = (HBRecordsFragment) f;
            // The history tab is told apart by its subclass; every other records fragment counts
            // as tab 0.
            boolean history = r instanceof upzy.oil.renlarex.com.oil_app.module.groupbuy.records.HBRsHistoryFragmnet;
            if (history == (tab == 1)) return r.getView().findViewById(R.id.hb_records_lv);
        }
        throw new AssertionError("no tab " + tab);
    }

    private static MaterialDialog dialog() {
        // Returns null when the newest dialog is some other kind, so callers waiting on it keep
        // polling.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static View row(RecyclerView rv, int i) {
        // A layout is forced only when the position has no bound holder; 1080 × 20000 px is tall
        // enough to bind many rows without scrolling.
        if (rv.findViewHolderForAdapterPosition(i) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
        }
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
        // Null when the position stays unbound even after layout, for example one past the last
        // item.
        return vh == null ? null : vh.itemView;
    }

    private static double balance(String cardId) {
        // Searches the seed's cards array by cardId, so the balance reflects every payment already
        // made.
        for (JsonElement e : server.data.array("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (cardId.equals(c.get("cardId").getAsString())) return c.get("balance").getAsDouble();
        }
        // An unknown card id fails loudly instead of returning a balance of 0.
        throw new IllegalArgumentException(cardId);
    }
}
