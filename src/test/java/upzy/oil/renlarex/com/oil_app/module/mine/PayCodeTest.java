/*
 * Tests the member pay-code screen with RxJava's computation scheduler replaced by a
 * TestScheduler, so the test moves virtual time forward to trigger each timed refresh. The code is
 * read back from the full-width number under the bar code and resolved through the stub routes to
 * the card it was issued for. One test follows the code through a timed refresh, a card switch
 * from the pop-up and a pause and resume; the other seeds a member without a card and accepts the
 * offer to open one. The scheduler hook is undone after every test.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.MineRoutes;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.paycode.PayCodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tap;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.idle;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;

/** The pay code of a member card: shown decrypted, refreshed every 60 s while on screen. */
public class PayCodeTest extends AppTest {
    /**
     * A virtual clock that moves only when advanceTimeBy is called, and only drives timers once it
     * is installed as the computation scheduler.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void realClock() {
        // Restores the default schedulers; without this, the frozen clock would carry over into
        // later tests in the same process.
        RxJavaHooks.reset();
    }

    /** The code behind the full-width number under the bar code. */
    private static String shownCode(PayCodeActivity a) {
        String sbc = ((TextView) a.findViewById(R.id.tv_card_number)).getText().toString();
        StringBuilder b = new StringBuilder();
        // Full-width forms of printable ASCII lie 0xFEE0 above it: the full-width digit one,
        // 0xFF11, becomes 0x31, the ASCII digit 1; any other character passes through unchanged.
        for (char c : sbc.toCharArray()) b.append(c >= 0xFF01 && c <= 0xFF5E ? (char) (c - 0xFEE0) : c);
        return b.toString();
    }

    private static String nextCode(PayCodeActivity a, String before) {
        // Waits for a non-empty code that differs from the previous one; passing an empty string
        // as the previous code accepts the first code shown.
        waitFor(() -> !shownCode(a).isEmpty() && !shownCode(a).equals(before));
        return shownCode(a);
    }

    @Test
    public void cardCodeShownAndRefreshedWhileOnScreen() throws Exception {
        // This must happen before the screen opens, so that the refresh timer is created on the
        // test clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        MainActivity main = openMine(server, "m1");
        tap(main.findViewById(R.id.iv_pay_code));
        ActivityController<PayCodeActivity> ctl = openNext(main, PayCodeActivity.class);
        PayCodeActivity a = ctl.get();
        String code = nextCode(a, "");
        assertEquals("c1", MineRoutes.payCodeCard(code));
        assertEquals("汽油储值卡6200000000000001支付，", ((TextView) a.findViewById(R.id.tv_card_info)).getText().toString());
        assertEquals("城东加油站", ((TextView) a.findViewById(R.id.belong_store_txv)).getText().toString());
        assertNotNull(((ImageView) a.findViewById(R.id.iv_two_code)).getDrawable());
        assertNotNull(((ImageView) a.findViewById(R.id.iv_bar_code)).getDrawable());

        // One full 60-second period of virtual time must bring a new code for the same card.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        code = nextCode(a, code);
        assertEquals("c1", MineRoutes.payCodeCard(code));

        // the card chosen from the pop-up list gets a code at once
        tap(a.findViewById(R.id.switch_ll));
        // Robolectric's shadow application records the latest pop-up window that was shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView cards = pop.getContentView().findViewById(R.id.recycler_pay_code);
        // The list is laid out by hand so that its row view holders exist.
        cards.measure(0, 0);
        cards.layout(0, 0, 600, 600);
        assertEquals("￥1000.00", MineSteps.text(cards.findViewHolderForAdapterPosition(0).itemView, R.id.tv_user_balance));
        tap(cards.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(pop.isShowing());
        // The new code is awaited without advancing time, because a picked card gets its code at
        // once.
        code = nextCode(a, code);

        // left (screen locked): no refresh; back: a fresh code at once and the refresh goes on
        ctl.pause();
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        // While the screen is paused, 120 s of virtual time pass; a short real pause and an idle
        // loop then let any stray refresh land, so an unchanged code proves none ran.
        Thread.sleep(300);
        idle();
        assertEquals(code, shownCode(a));
        // Resuming yields a fresh code straight away, and the next 60 s must bring yet another
        // one.
        ctl.resume();
        code = nextCode(a, code);
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertNotEquals(code, nextCode(a, code));
    }

    @Test
    public void memberWithoutCardOpensAnElectronicCard() {
        // A member seeded with no card, added before my page opens.
        JsonObject m = new JsonObject();
        m.addProperty("memberId", "m9");
        m.addProperty("openid", "o9");
        m.addProperty("storeId", "s1");
        m.addProperty("seriesNumber", "SN001");
        m.addProperty("storeName", "城东加油站");
        m.addProperty("phone", "13800000009");
        m.addProperty("userName", "王五");
        m.addProperty("points", 0);
        server.data.array("members").add(m);

        MainActivity main = openMine(server, "m9");
        tap(main.findViewById(R.id.tv_pay_code));
        PayCodeActivity a = openNext(main, PayCodeActivity.class).get();
        // Confirming the offer creates a card, and a code for it follows.
        MaterialDialog ask = MineSteps.dialogTitled("是否开通会员卡？");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        String code = nextCode(a, "");
        String card = MineRoutes.payCodeCard(code);
        assertNotNull(card);
        // The new card belongs to m9 in the stub data.
        assertEquals("m9", MineSteps.card(server, card).get("memberId").getAsString());
    }
}
