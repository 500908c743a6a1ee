/*
 * Exercises the pay screen reached from the refuel tab, with the stub server holding cards, orders
 * and their states. toPayScreen chains the PaySteps actions up to PayActivity, and alipay goes on
 * to start an online order. The tests compare the screen's amounts and dialogs with balances and
 * orders read back from the stub. Online payment is followed through the stub's markPaid and
 * markFailed, which change the order's state for the screen to notice. Balance payment is followed
 * through the password dialog.
 */
package upzy.oil.renlarex.com.oil_app.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayRoutes;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.mine.balancedetl.BalanceDetlActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.expenditure.ExpenditureDeailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.follow;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.openRefuelTab;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.pickGun;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.tap;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.text;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.typeAmount;

/** The pay screen, paying by balance and paying online. */
public class PayTest extends AppTest {

    /** From the refuel tab to the pay screen with the given gun and amount. */
    static PayActivity toPayScreen(int gun, String amount) {
        Activity a = openRefuelTab();
        pickGun(a, gun);
        typeAmount(a, amount);
        // The coupon button leaving its no-coupon text marks the coupon lookup as done, so the pay
        // button sends the final amount.
        waitFor(() -> !text(a, R.id.selc_coupon_btn).equals("暂无可用优惠券"));
        tap(a.findViewById(R.id.goto_pay_btn));
        // peek leaves the intent queued so that follow can take it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return follow(a, PayActivity.class);
    }

    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w.getContentView();
    }

    static View row(RecyclerView rv, int i) {
        // A row not yet bound gets a forced measure and layout at an exact 1080 by 20000 pixels,
        // so rows further down are laid out and bound too; a position still unbound throws.
        if (rv.findViewHolderForAdapterPosition(i) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
        }
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static double balance(String cardId) {
        for (JsonObject c : cards()) {
            if (cardId.equals(c.get("cardId").getAsString())) return c.get("balance").getAsDouble();
        }
        throw new IllegalArgumentException(cardId);
    }

    static java.util.List<JsonObject> cards() {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        // Copies the stub's cards into a list so that callers can loop over JsonObject directly.
        server.data.array("cards").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** The password dialog, once it is shown. */
    static MaterialDialog passwordDialog() {
        // Waits for a MaterialDialog whose custom view holds the password field, telling it apart
        // from the other dialogs the pay flow shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() != null
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.passwdialog_ppet) != null);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void typePassword(MaterialDialog d, String pwd) {
        ((TextView) d.getCustomView().findViewById(R.id.passwdialog_ppet)).setText(pwd);
        PaySteps.idle();
    }

    /** Goods added change the total; each pay way in the popup recomputes the amount. */
    @Test
    public void goodsAndPaywayRecomputeTheAmount() {
        Steps.loginAs(server, "m1");
        PayActivity p = toPayScreen(1, "160");     // 95#, 8.00/L: 20 L, card promotion 2.00
        waitFor(() -> ((RecyclerView) p.findViewById(R.id.addgoods_listv)).getAdapter().getItemCount() >= 2);
        // The base amount is read from the screen, so the expected totals below hold whatever
        // coupon was chosen.
        double start = Double.parseDouble(text(p, R.id.pay_amount_txv));
        View water = row(p.findViewById(R.id.addgoods_listv), 0);
        tap(water.findViewById(R.id.qv_add));
        tap(water.findViewById(R.id.qv_add));
        String withGoods = String.format("%.2f", start + 4.00);     // 2 x 2.00
        waitFor(() -> withGoods.equals(text(p, R.id.pay_amount_txv)));
        // A null toast becomes "null" here, so having no toast also passes.
        assertFalse(String.valueOf(Steps.toast()).contains("门店"));

        tap(p.findViewById(R.id.show_popwin_btn));
        View pop = popup();
        assertEquals(withGoods, text(pop, R.id.dopay_amount_txv));
        RecyclerView ways = pop.findViewById(R.id.payways_listv);
        assertEquals("支付宝支付", text(row(ways, 1), R.id.payway_name_txv));
        // Switching to Alipay gives start + 6.00: the 4.00 of goods plus the 2.00 card promotion
        // that is dropped.
        tap(row(ways, 1));
        assertEquals(String.format("%.2f", start + 6.00), text(p, R.id.pay_amount_txv));   // no card promotion
    }

    /** Balance payment after the six-digit password: the card pays, the detail opens. */
    @Test
    public void balancePaymentWithPassword() {
        Steps.loginAs(server, "m1");
        // The balance is read before paying so that its drop can be compared with the amount
        // shown.
        double before = balance("c1");
        PayActivity p = toPayScreen(0, "100");     // 92#: 10 coupon, 1.54 promotion
        String amount = text(p, R.id.pay_amount_txv);
        tap(p.findViewById(R.id.bottom_dopay_btn));
        typePassword(passwordDialog(), "123456");
        waitFor(p::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        Intent detail = shadowOf(p).getNextStartedActivity();
        assertEquals(ExpenditureDeailActivity.class.getName(), detail.getComponent().getClassName());
        // A 0.001 tolerance absorbs double rounding between the two-decimal text and the stored
        // balance.
        assertEquals(before - Double.parseDouble(amount), balance("c1"), 0.001);
    }

    /** A wrong password, a short balance and a member without a password are refused. */
    @Test
    public void wrongPasswordShortBalanceAndNoPassword() {
        Steps.loginAs(server, "m1");
        // The amount of 5000 is meant to exceed card c1's balance, so even the right password ends
        // in a refusal.
        PayActivity p = toPayScreen(0, "5000");
        tap(p.findViewById(R.id.bottom_dopay_btn));
        MaterialDialog pwd = passwordDialog();
        typePassword(pwd, "111111");
        waitFor(() -> "密码错误，请重新验证".equals(Steps.toast()));
        // The notice inside the dialog turns visible beside the toast, and the same dialog takes
        // the retry.
        assertEquals(View.VISIBLE, pwd.getCustomView().findViewById(R.id.passwdialog_notice).getVisibility());
        typePassword(pwd, "123456");
        waitFor(() -> "储值卡余额不足".equals(Steps.toast()));
        assertFalse(p.isFinishing());

        // m2 is a member without a payment password; instead of the password field, a titled
        // dialog says so.
        Steps.loginAs(server, "m2");
        PayActivity p2 = toPayScreen(0, "10");
        tap(p2.findViewById(R.id.bottom_dopay_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "您还未设置支付密码".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText()));
    }

    /** Online payment: the order waits; only the payment service's report finishes it as paid. */
    @Test
    public void alipayOrderPolledUntilPaid() {
        Steps.loginAs(server, "m1");
        PayActivity p = alipay(toPayScreen(0, "50"));
        // The newest order in the stub is the one alipay just created.
        String orderId = lastOrder().get("orderId").getAsString();
        Intent cashier = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cashier.getAction());
        assertTrue(cashier.getDataString().contains("orderId=" + orderId));
        assertEquals("订单支付中", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        // A real 3.5 s wait, then the looper runs; while the stub still has the order unpaid, the
        // screen must stay open.
        sleep(3500);
        PaySteps.idle();
        assertFalse(p.isFinishing());
        // Only the stub's state changes here; the screen has to notice the change itself and
        // finish with RESULT_OK.
        PayRoutes.markPaid(server, orderId);
        waitFor(p::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        assertEquals(ExpenditureDeailActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    /** A closed order is shown as failed, not paid; a pay link no app takes is told at once as failed. */
    @Test
    public void failedOrderAndNoAppForTheLink() {
        Steps.loginAs(server, "m1");
        PayActivity p = alipay(toPayScreen(0, "60"));
        PayRoutes.markFailed(server, lastOrder().get("orderId").getAsString());
        waitFor(() -> "订单支付失败".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText()));
        assertFalse(p.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());

        // checkActivities(true) makes Robolectric throw when no activity resolves a started
        // intent, as on a device without the pay app; it is switched off again after the check.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int orders = PayRoutes.orders(server).size();
        tap(p.findViewById(R.id.show_popwin_btn));
        tap(popup().findViewById(R.id.dopay_btn));      // the online way is still picked
        // A new order is still created before the link fails, and the failure is reported by
        // toast.
        waitFor(() -> PayRoutes.orders(server).size() > orders && "无法打开支付应用".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // The latest dialog still shows the failed state after the second attempt.
        assertEquals("订单支付失败", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    /** Balance detail: the person's cards store by store, and the totals. */
    @Test
    public void balanceDetailOfEveryCard() {
        Steps.loginAs(server, "m1");
        // A plain FragmentActivity is the caller, so the intent from start() can be taken with
        // follow.
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BalanceDetlActivity.start(caller);
        BalanceDetlActivity b = follow(caller, BalanceDetlActivity.class);
        String sum = String.format("￥%.2f", balance("c1") + balance("c3"));   // m1 and m3: one phone, two stores
        // The total uses the ￥ sign and two decimals; for example, 120.5 and 30 would give
        // ￥150.50.
        waitFor(() -> sum.equals(text(b, R.id.benjin_txv)));
        // One row per card of the member.
        assertEquals(2, ((RecyclerView) b.findViewById(R.id.balance_detl_lv)).getAdapter().getItemCount());
    }

    static PayActivity alipay(PayActivity p) {
        tap(p.findViewById(R.id.show_popwin_btn));
        View pop = popup();
        // Row 1 of the pay ways is Alipay, as the first test checks.
        tap(row(pop.findViewById(R.id.payways_listv), 1));
        // Counted after picking the way and before paying, so the wait below sees only the order
        // this tap creates.
        int orders = PayRoutes.orders(server).size();
        tap(pop.findViewById(R.id.dopay_btn));
        waitFor(() -> PayRoutes.orders(server).size() > orders && ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "订单支付中".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText()));
        return p;
    }

    static JsonObject lastOrder() {
        java.util.List<JsonObject> all = PayRoutes.orders(server);
        // Last in the stub's list, so the newest order; an empty list throws.
        return all.get(all.size() - 1);
    }

    /**
     * A real sleep on the test thread; an interrupt is rethrown unchecked so that callers need no
     * throws clause.
     */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
