/*
 * Checks the member's exchange list, a host fragment holding a not-taken page and a taken page
 * switched by two checked tabs. Each test first reserves goods on the stub server, opens the list
 * from the mine page, and then reads rows. It compares those rows with the stub's reservation,
 * member and goods records. Cancelling is checked on both sides, the row's label and the stub's
 * points, stock and status. Paging is driven by calling the page's load-more handler directly.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.exchange;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import stubserver.MallRoutes;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.simpleactivity.SimpleBackActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.goods;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.points;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.reserve;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.member;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.fromMyPage;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.rowWithText;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.text;

/** My exchanges by state, the pick-up code and cancelling. */
public class MyExchangesTest extends AppTest {

    /** My page → 兑换列表 (row 5): the page EXCHANGE of SimpleBackActivity. */
    private static ExchangeViewPageFragment openMyExchanges(String memberId) {
        // Row 5 of the mine page opens a SimpleBackActivity; the title check confirms it shows the
        // exchange page before its container fragment is cast.
        SimpleBackActivity a = fromMyPage(server, memberId, 5, SimpleBackActivity.class);
        assertEquals("我的兑换", ((android.widget.TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        return (ExchangeViewPageFragment) a.getSupportFragmentManager().findFragmentById(R.id.simple_back_container);
    }

    /**
     * Child pages live in the host's child fragment manager; the first fragment of the requested
     * class is returned, and none found fails the test.
     */
    private static <T extends Fragment> T page(ExchangeViewPageFragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The not-taken page with its first page loaded (at least n rows). */
    private static RecyclerView notTaken(ExchangeViewPageFragment host, int n) {
        RecyclerView list = page(host, ExchangeNotFragment.class).mRecyclerExchange;
        // The wait is for at least n rows, not exactly n, so a caller that needs an exact count
        // asserts it afterwards.
        waitFor(() -> list.getAdapter().getItemCount() >= n);
        return list;
    }

    @Test
    public void myExchangesByState() {
        // One unit of goods 103 is reserved for m1 before the list opens, so it appears on the
        // not-taken page.
        reserve(server, "m1", 103, 1);
        ExchangeViewPageFragment host = openMyExchanges("m1");
        assertTrue(((CheckedTextView) host.getView().findViewById(R.id.tv_left_no)).isChecked());
        View row = rowWithText(notTaken(host, 1), "车载纸巾");
        assertEquals("城东加油站", text(row, R.id.tv_shop_content));
        assertEquals("兑换数量：1", text(row, R.id.tv_shop_content1));
        assertEquals("30分", text(row, R.id.tv_integral_price));
        assertEquals("取件码", text(row, R.id.tv_enter));
        // The expected date is tomorrow by the test machine's clock, followed by the afternoon
        // slot.
        assertEquals("预计取货时间：" + LocalDate.now().plusDays(1) + "下午", text(row, R.id.tv_time));

        tap(host.getView().findViewById(R.id.tv_right_has));
        assertTrue(((CheckedTextView) host.getView().findViewById(R.id.tv_right_has)).isChecked());
        // The taken page holds one seeded record; taken rows show the exchanged stamp and hide the
        // pick-up button.
        RecyclerView taken = page(host, ExchangeFragment.class).mRecyclerExchange;
        waitFor(() -> taken.getAdapter().getItemCount() == 1);
        View done = rowWithText(taken, "精品洗车券");
        assertEquals("取货时间：2024-05-02 10:20:00", text(done, R.id.tv_time));
        assertEquals(View.VISIBLE, done.findViewById(R.id.img_has_exchange).getVisibility());
        assertEquals(View.INVISIBLE, done.findViewById(R.id.tv_enter).getVisibility());
    }

    /** 取件码 shows the reservation's code as a QR image in a pop-up. */
    @Test
    public void pickupCodeShowsQrOfTheCode() throws Exception {
        String id = reserve(server, "m1", 104, 1);
        // The code comes from the stub's own record, so the QR image is compared with what the
        // server issued, not with any text the app shows.
        String code = reservation(id).get("pickupCode").getAsString();
        ExchangeViewPageFragment host = openMyExchanges("m1");
        tap(rowWithText(notTaken(host, 1), "便携充电线").findViewById(R.id.tv_enter));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        Bitmap qr = ((BitmapDrawable) ((ImageView) pop.getContentView().findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // Pixels are copied out as ARGB ints for ZXing; PURE_BARCODE tells the reader the image
        // holds only the code, unrotated, so no search for it is needed.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)));
        assertEquals(code, new QRCodeReader().decode(bits, java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());
    }

    /** Long press → 确认: points and stock go back, the row turns 已取消 and cannot be cancelled again. */
    @Test
    public void cancelReturnsPointsAndStock() {
        String id = reserve(server, "m1", 105, 2);
        // Points and stock are read before the list opens, so the deltas below cover only the
        // cancel.
        int points = points(server, "m1");
        int stock = goods(server, 105).get("stock").getAsInt();
        ExchangeViewPageFragment host = openMyExchanges("m1");
        RecyclerView list = notTaken(host, 1);
        rowWithText(list, "矿泉水一箱").performLongClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // In this dialog the negative button is the one that confirms cancelling, as the
        // expectations below show.
        d.getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor(() -> "取消成功！".equals(toast()));
        // The label is polled after the toast because the list reloads before the row shows its
        // new state.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && "已取消".equals(text(rowWithText(list, "矿泉水一箱"), R.id.tv_enter)));

        // Two units give back 240 points, that is 120 per unit of goods 105; stock grows by the
        // same quantity, 2.
        assertEquals(points + 240, points(server, "m1"));
        assertEquals(stock + 2, goods(server, 105).get("stock").getAsInt());
        assertEquals("disabled", reservation(id).get("status").getAsString());
        // A second long press on a cancelled row must open no new dialog, so the latest dialog is
        // still the first one.
        rowWithText(list, "矿泉水一箱").performLongClick();
        assertTrue(ShadowDialog.getLatestDialog() == d);
    }

    /** 12 reservations: 10 on the first page, 2 more on load-more, then no more. */
    @Test
    public void listPagesWithRefreshView() {
        // m2 gets 1000 points so that twelve reservations of goods 113 can be paid for.
        member(server, "m2").addProperty("points", 1000);
        for (int i = 0; i < 12; i++) reserve(server, "m2", 113, 1);
        ExchangeViewPageFragment host = openMyExchanges("m2");
        ExchangeNotFragment not = page(host, ExchangeNotFragment.class);
        RecyclerView list = notTaken(host, 10);
        assertEquals(10, list.getAdapter().getItemCount());
        // Load-more is called directly on the page, skipping the refresh view's pull gesture.
        not.onLoadmore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // With all 12 rows shown, a further load-more only toasts and adds no rows.
        not.onLoadmore();
        assertEquals("没有更多数据了！", toast());
        assertEquals(12, list.getAdapter().getItemCount());
    }

    private static JsonObject reservation(String id) {
        // Searches the stub's reservation list by id, fetching the list again on each pass; an
        // unknown id fails the test.
        for (int i = 0; i < MallRoutes.reservations(server.data).size(); i++) {
            JsonObject r = MallRoutes.reservations(server.data).get(i).getAsJsonObject();
            if (id.equals(r.get("id").getAsString())) return r;
        }
        throw new AssertionError(id);
    }
}
