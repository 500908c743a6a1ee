/*
 * Covers the mall's point-reservation form ExchangeReserveActivity, from the mall list through its
 * three pickers to the submit button, then reads the stub server's seed data for points, stock and
 * reservations. openForm follows one row's exchange button for a given member. Each pick helper
 * presets a picker's selection, taps the row that shows it and confirms the newest dialog, so one
 * pick has to finish before the next begins. formChecksQuantityDateAndSlot presses submit before
 * each pick to see the form's checks fire in turn.
 */
package upzy.oil.renlarex.com.oil_app.module.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import stubserver.MallRoutes;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.simpleactivity.SimpleBackActivity;
import upzy.oil.renlarex.com.oil_app.module.mall.IntegralMallActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.goods;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.openMall;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.points;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.row;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.text;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.text;

/** Reserving a good of the mall for points, and the checks it rests on. */
public class ExchangeReserveTest extends AppTest {

    /** The mall's row of the good at position → its reservation form. */
    private static ExchangeReserveActivity openForm(String memberId, int position) {
        IntegralMallActivity mall = openMall(server, memberId);
        RecyclerView list = mall.findViewById(R.id.shopgoods_recycv);
        tap(row(list, position).findViewById(R.id.item_exchange_btn));
        // peekNextStartedActivity looks without consuming the intent, so openNext can still take
        // it afterwards.
        waitFor(() -> shadowOf(mall).peekNextStartedActivity() != null);
        return openNext(mall, ExchangeReserveActivity.class).get();
    }

    private static void submitPicker() {
        // Robolectric reports only the newest dialog, so this confirms whichever picker the
        // preceding tap opened.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // android.R.id.button1 is the platform id of a dialog's positive button.
        d.findViewById(android.R.id.button1).performClick();
    }

    private static void pickTomorrow(ExchangeReserveActivity a) {
        // Tomorrow is taken from the device clock, because the form refuses a pickup day that is
        // not after today.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        // The picker counts months from 1 while Calendar.MONTH counts from 0, hence the +1: a
        // Calendar month index of 0 becomes 1.
        a.datePicker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // The selection is set before the tap so that the dialog opens already showing tomorrow
        // and can be confirmed as it is.
        tap(a.findViewById(R.id.scheduled_date_ll));
        submitPicker();
    }

    private static void pickSlot(ExchangeReserveActivity a) {
        tap(a.findViewById(R.id.specific_time_ll));
        // optionPicker stays null until the slot row is first tapped, so the null check has to
        // come before isShowing.
        waitFor(() -> a.optionPicker != null && a.optionPicker.isShowing());
        submitPicker();
    }

    private static void pickNumber(ExchangeReserveActivity a, int n) {
        a.numberPicker.setSelectedItem(n);
        tap(a.findViewById(R.id.exchange_number_ll));
        submitPicker();
    }

    /** 2 × 精品洗车券 (100 points each): 200 of m1's 500 points and 2 of the 10 left are taken. */
    @Test
    public void reserveSpendsPointsAndStockThenOpensMyExchanges() {
        // Row 0 of the mall list is good 101.
        ExchangeReserveActivity a = openForm("m1", 0);
        assertEquals("精品洗车券", text(a, R.id.goods_title_txv));
        assertEquals("100分", text(a, R.id.integral_price));
        // The contact number is already filled in when the form opens.
        assertEquals("13800000001", text(a, R.id.contact_phonenum_edv));
        pickTomorrow(a);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        // %< reuses the previous argument, so all three fields come from the same Calendar and are
        // joined with dots.
        assertEquals(String.format("%tY.%<tm.%<td", c), text(a, R.id.scheduled_date_txv));
        pickSlot(a);
        // Confirming the slot picker without moving it picks its first entry.
        assertEquals("上午", text(a, R.id.specific_time_txv));
        pickNumber(a, 2);
        assertEquals("2", text(a, R.id.exchange_number_txv));

        tap(a.findViewById(R.id.goods_exchange_btn));
        waitFor(a::isFinishing);
        waitFor(() -> "商品预定成功".equals(toast()));
        // The form ends with RESULT_OK and, as the next screen, a SimpleBackActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SimpleBackActivity.class.getName(), next.getComponent().getClassName());

        // 500 points less 2 × 100 leaves 300.
        assertEquals(300, points(server, "m1"));
        JsonObject g = goods(server, 101);
        // Stock falls from 10 to 8, and hasExchangedAmount rises by the same 2, reaching 5.
        assertEquals(8, g.get("stock").getAsInt());
        assertEquals(5, g.get("hasExchangedAmount").getAsInt());
        // The newest reservation is the last element of the array, since it is appended on submit.
        JsonObject r = MallRoutes.reservations(server.data).get(MallRoutes.reservations(server.data).size() - 1).getAsJsonObject();
        assertEquals("m1", r.get("memberId").getAsString());
        assertEquals("enabled", r.get("status").getAsString());
        // %tF gives the ISO date (year-month-day) of the same tomorrow the picker was set to.
        assertEquals(String.format("%tF", c), r.get("reservePickupDate").getAsString());
        // The first slot reaches the server as day part "1".
        assertEquals("1", r.get("reservePickupDayPart").getAsString());
    }

    /** m2 has no points: the stand-in's message, nothing taken, the form stays. */
    @Test
    public void notEnoughPointsShowsServerMessage() {
        ExchangeReserveActivity a = openForm("m2", 0);
        // The stock is read first so the failed request can be shown to leave it untouched.
        int stock = goods(server, 101).get("stock").getAsInt();
        pickTomorrow(a);
        pickSlot(a);
        pickNumber(a, 1);
        tap(a.findViewById(R.id.goods_exchange_btn));
        // The refusal text from the server is shown as a toast exactly as sent.
        waitFor(() -> "积分不足，兑换需100积分，当前积分0".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals(0, points(server, "m2"));
        assertEquals(stock, goods(server, 101).get("stock").getAsInt());
    }

    /** 机油滤芯: 5 left when the form opened, only 1 when it is sent. */
    @Test
    public void stockGoneMeanwhileShowsServerMessage() {
        // Row 8 of the mall list is good 109.
        ExchangeReserveActivity a = openForm("m1", 8);
        assertEquals("机油滤芯", text(a, R.id.goods_title_txv));
        int before = points(server, "m1");
        // The stock is cut to 1 after the form has opened, so the request for 2 is refused only on
        // the server side.
        goods(server, 109).addProperty("stock", 1);
        pickTomorrow(a);
        pickSlot(a);
        pickNumber(a, 2);
        tap(a.findViewById(R.id.goods_exchange_btn));
        waitFor(() -> "库存不足，仅剩1件".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals(before, points(server, "m1"));
    }

    /** The form asks for quantity, a day after today and a time slot, one at a time, before sending. */
    @Test
    public void formChecksQuantityDateAndSlot() {
        ExchangeReserveActivity a = openForm("m1", 1);
        // Counted first to prove that none of the three refused presses below reached the server.
        int reservations = MallRoutes.reservations(server.data).size();
        tap(a.findViewById(R.id.goods_exchange_btn));
        // A missing quantity is reported in the quantity field's own text, not by toast.
        assertEquals("请选择兑换数量", text(a, R.id.exchange_number_txv));
        pickNumber(a, 1);
        tap(a.findViewById(R.id.goods_exchange_btn));
        // With a quantity set but no date picked, the date check fires next, this time as a toast.
        assertEquals("取货日期不能小于今天", toast());
        pickTomorrow(a);
        tap(a.findViewById(R.id.goods_exchange_btn));
        // The slot check comes last, again written into its field.
        assertEquals("请选择取货时段", text(a, R.id.specific_time_txv));
        assertEquals(reservations, MallRoutes.reservations(server.data).size());
    }
}
