/*
 * Tests that drive the member's order list, its detail screen and its paging against the
 * in-process stub server, whose data the tests read and extend through server.data. Each test
 * reaches the list through open(), which walks from my page to the list and waits until both
 * first-page requests have settled, so a later filter change is not overtaken by a late first-page
 * answer. addOrder appends orders before the screen opens, since the list reads the server only
 * when it loads. After each action the tests wait on adapter counts or toasts, and order() reads
 * the server record afterwards to check what a request changed.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.expenditure.ExpenditureActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.expenditure.ExpenditureDeailActivity;

import static org.junit.Assert.assertEquals;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.dialogTitled;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.row;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.rowWithText;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tapRow;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.text;

/** My orders (spending records): filters, cancelling an unpaid order, the detail, paging. */
public class OrdersTest extends AppTest {

    /** A user's tap, then the main looper runs what it posted. */
    private static void tap(View v) {
        // The login Steps tap is called by its full name because an unqualified tap(v) here would
        // resolve to this same method and call itself; idle() then runs the work the tap posted,
        // so the next assertion sees its effect.
        upzy.oil.renlarex.com.oil_app.module.login.Steps.tap(v);
        MineSteps.idle();
    }

    /** "我的订单" on my page, loaded. */
    private ExpenditureActivity open(String memberId, int rows) {
        MainActivity main = openMine(server, memberId);
        // Row 0 of my page's list is the orders entry, so this step depends on the order of my
        // page's rows.
        tapRow(main.findViewById(R.id.recycler_mine), 0);
        // openNext gives a controller for the activity the previous screen started, and get()
        // returns that activity.
        ExpenditureActivity a = openNext(main, ExpenditureActivity.class).get();
        // the screen asks for its first page twice (its first tab is selected as it is added, then
        // it refreshes): both answers are let land before a test picks a filter
        waitFor(() -> settled() && list(a).getAdapter().getItemCount() == rows);
        return a;
    }

    private static RecyclerView list(ExpenditureActivity a) {
        return a.findViewById(R.id.recycler_expenditure);
    }

    private static Map<String, String> detailRows(ExpenditureDeailActivity d) {
        RecyclerView rows = d.findViewById(R.id.recycler_detail);
        // The detail loads asynchronously, so reading before the first row arrives would return an
        // empty map.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // A LinkedHashMap keeps the rows in screen order; if two rows shared a title, only the
        // later value would survive.
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each row is a title/value pair, keyed by the title text including its trailing
            // colon, which is how the tests look values up.
            map.put(text(row(rows, i), R.id.expdt_title_txv), text(row(rows, i), R.id.expdt_value_txv));
        }
        return map;
    }

    private static JsonObject order(String orderId) {
        // A linear scan of the stub server's orders; an unknown id throws, so a mistyped id fails
        // the test at once instead of yielding null.
        for (JsonElement e : server.data.array("orders")) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException(orderId);
    }

    private static void addOrder(String orderId, String memberId, String kind, String amount, String status, String time) {
        // The order always uses store s2 and a fixed fuel; a recharge pays by CASH and any other
        // kind by AL, and a paid status gets the success remark while any other status gets the
        // paying remark.
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("kind", kind);
        o.addProperty("memberId", memberId);
        o.addProperty("storeId", "s2");
        o.addProperty("storeName", "城西加油站");
        o.addProperty("payType", "recharge".equals(kind) ? "CASH" : "AL");
        o.addProperty("oilGunId", "gun21");
        o.addProperty("oilName", "92#汽油");
        o.addProperty("oilMoney", amount);
        o.addProperty("amount", amount);
        o.addProperty("status", status);
        o.addProperty("remark", "paid".equals(status) ? "充值成功" : "支付中");
        o.addProperty("time", time);
        // This must run before open(), because the list reads the server only when it loads.
        server.data.array("orders").add(o);
    }

    /** Recharges and payments of the member; tabs and the filter dialog pick the same filters. */
    @Test
    public void recordsByTypeWithLabelAndTabsAgreeing() {
        // m1's fixture orders give five rows on the unfiltered first page.
        ExpenditureActivity a = open("m1", 5);
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // There are four tabs: tab 1 and the recharge label pick the same filter, and tab 3
        // matches the dialog's pending-payment item.
        assertEquals(4, tabs.getTabCount());
        assertEquals("不限", text(a.getWindow().getDecorView(), R.id.sp_expenditure));
        // Rows are found by their amount text: recharges show a plus sign and payments a minus
        // sign.
        View recharge = rowWithText(list(a), "+500.00");
        assertEquals("充值——城东加油站", text(recharge, R.id.tv_store_name));
        assertEquals("余额：1196.92", text(recharge, R.id.tv_user_balance));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tv_user_balance).getVisibility());
        assertEquals("支付宝", text(rowWithText(list(a), "-96.00"), R.id.tv_pay_type));

        // Selecting a tab re-queries the server; waiting for two rows confirms the recharge filter
        // took effect before the label is checked.
        tabs.getTabAt(1).select();
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("充值", text(a.getWindow().getDecorView(), R.id.sp_expenditure));

        tap(a.findViewById(R.id.sp_expenditure));
        MaterialDialog filter = dialogTitled("筛选条件");
        // The dialog's list is measured and laid out by hand so that its view holders exist;
        // without that, findViewHolderForAdapterPosition can return null.
        filter.getRecyclerView().measure(0, 0);
        filter.getRecyclerView().layout(0, 0, 600, 600);
        tap(filter.getRecyclerView().findViewHolderForAdapterPosition(2).itemView);   // 待支付
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        // Picking an item in the dialog also moves the tab selection, so the two controls stay in
        // step.
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals("待支付", text(a.getWindow().getDecorView(), R.id.sp_expenditure));
        assertEquals("-50.00", text(row(list(a), 0), R.id.tv_scored_money));
    }

    /** An unpaid order's swipe menu cancels it after the confirmation; the list follows. */
    @Test
    public void cancelUnpaidOrderFromItsSwipeMenu() {
        // An extra unpaid refuel order is added for m3 before the screen opens, which makes m3's
        // list two rows.
        addOrder("O2024060110901", "m3", "refuel", "80.00", "paying", "2024-06-01 08:00:00");
        ExpenditureActivity a = open("m3", 2);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Tab 3 narrows the list to the single unpaid order.
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        tap(row(list(a), 0).findViewById(R.id.expenditure_slidmenu));
        // The confirmation is taken as the latest dialog shown, and it must be showing before its
        // button is pressed.
        waitFor(() -> MineSteps.latestDialog() instanceof MaterialDialog && MineSteps.latestDialog().isShowing());
        MaterialDialog confirm = (MaterialDialog) MineSteps.latestDialog();
        assertEquals("您确认取消的订单吗？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // The success toast and the refreshed, now empty, unpaid list are awaited together.
        waitFor(() -> "订单取消成功".equals(toast()) && list(a).getAdapter().getItemCount() == 0);
        // The stub server's own record shows that the cancellation reached the server, not only
        // the screen.
        assertEquals("cancelled", order("O2024060110901").get("status").getAsString());
    }

    /** The detail from a list row (a recharge) and the detail a payment opens (by its order id). */
    @Test
    public void detailFromTheListAndAfterAPayment() {
        ExpenditureActivity a = open("m1", 5);
        // The click that opens the detail is on the row's root layout.
        tap(rowWithText(list(a), "+500.00").findViewById(R.id.expenditure_root_rl));
        ExpenditureDeailActivity recharge = openNext(a, ExpenditureDeailActivity.class).get();
        Map<String, String> rows = detailRows(recharge);
        // For this recharge, 500 paid plus 50 given makes the 550 credited.
        assertEquals("￥500.00", rows.get("充值金额："));
        assertEquals("￥50.00", rows.get("赠送金额："));
        assertEquals("￥550.00", rows.get("到账金额："));
        assertEquals("6200000000000001", rows.get("卡号："));
        assertEquals("+500.00", text(recharge.getWindow().getDecorView(), R.id.tv_order_money));

        // The detail is given only an order id here, so it must fetch the order itself.
        ExpenditureDeailActivity.start(a, "O2024050610004");    // as the pay screen does once paid
        ExpenditureDeailActivity paid = openNext(a, ExpenditureDeailActivity.class).get();
        rows = detailRows(paid);
        assertEquals("支付宝", rows.get("支付方式："));
        assertEquals("2024-05-06 18:20:00", rows.get("时间："));
        assertEquals("95#汽油", rows.get("油品："));
        assertEquals("￥6.00", rows.get("非油品金额："));
        assertEquals("￥106.00", rows.get("应付金额："));
        assertEquals("￥10.00", rows.get("优惠券抵扣："));
        // The 96 actually paid is the 106 due minus the 10 coupon, shown split as 90 for fuel and
        // 6 for goods.
        assertEquals("￥96.00(油品￥90.00，商品￥6.00)", rows.get("实付金额："));
        assertEquals("(支付成功)", text(paid.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals("-96.00", text(paid.getWindow().getDecorView(), R.id.tv_order_money));
    }

    /** Load-more asks for the page after the last one that arrived: a failed page is asked again. */
    @Test
    public void aFailedPageIsAskedAgainAndPagingStopsAtTheLast() {
        // Eleven paid recharges for m2; with the ten rows open() waits for on the first page, the
        // eleventh falls on page 2.
        for (int i = 1; i <= 11; i++) {
            // The suffixes 10901 to 10911 keep the order ids distinct, and each amount is simply
            // i.00.
            addOrder("R20240701" + (10900 + i), "m2", "recharge", i + ".00", "paid", String.format("2024-07-%02d 10:00:00", i));
        }
        ExpenditureActivity a = open("m2", 10);
        // deepCopy leaves the stub server's member untouched while the copy's id is changed.
        JsonObject gone = MineSteps.member(server, "m2").deepCopy();
        gone.addProperty("memberId", "m9");         // the server knows no such member: page 2 fails
        // Swapping the login info sends the next page request under an id the server rejects.
        AppContext.getInstance().setLoginInfo(new Gson().fromJson(gone, LoginBean.class));
        a.onLoadmore();
        waitFor(() -> "会员信息不存在".equals(toast()));
        // Logging m2 back in restores a valid id; the next load-more must ask for page 2 again,
        // not page 3, which brings the total to 11.
        Steps.loginAs(server, "m2");
        a.onLoadmore();
        waitFor(() -> list(a).getAdapter().getItemCount() == 11);
        // Past the last page, the toast is checked without waiting, so it must be shown during the
        // call and no rows are added.
        a.onLoadmore();
        assertEquals("没有更多数据了！", toast());
        assertEquals(11, list(a).getAdapter().getItemCount());
    }
}
