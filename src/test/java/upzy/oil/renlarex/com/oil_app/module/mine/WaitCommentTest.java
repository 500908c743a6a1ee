/*
 * Drives the waiting-for-comment flow against the stub server: the mine page opens the list, a row
 * opens the detail screen, and the detail screen refuses to send until both star rows and the text
 * are filled. After a successful send, the test reads the stub's stored order and the station's
 * comment section. It then pauses and resumes the list so that it loads again with one row fewer.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.waitcomment.WaitCommentActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.waitcomment.WaitCommentDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.row;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.text;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.type;

/** Orders waiting for a comment, and writing one: stars and text. */
public class WaitCommentTest extends AppTest {

    /** A user's tap, then the main looper runs what it posted. */
    private static void tap(View v) {
        upzy.oil.renlarex.com.oil_app.module.login.Steps.tap(v);
        // Idling after the tap lets handlers posted by the click run before the caller asserts.
        MineSteps.idle();
    }

    /**
     * Linear scan of the stub's orders by orderId; an unknown id throws instead of returning null,
     * so a wrong id fails loudly.
     */
    private static JsonObject order(String orderId) {
        for (JsonElement e : server.data.array("orders")) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException(orderId);
    }

    /** Stars and text are both needed; once commented the order leaves the list and shows at the station. */
    @Test
    public void commentedOrderLeavesTheList() {
        MainActivity main = openMine(server, "m1");
        tap(main.findViewById(R.id.iv_wait_comment));
        ActivityController<WaitCommentActivity> listCtl = openNext(main, WaitCommentActivity.class);
        WaitCommentActivity list = listCtl.get();
        RecyclerView rows = list.findViewById(R.id.recycler_wait_comment);
        // Two orders await a comment at first; the count is polled because the list fills
        // asynchronously.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        View first = row(rows, 0);
        assertEquals("实付：96.00元", text(first, R.id.tv_pay_money));
        tap(first.findViewById(R.id.tv_wait_comment));

        WaitCommentDetailActivity d = openNext(list, WaitCommentDetailActivity.class).get();
        View root = d.getWindow().getDecorView();
        waitFor(() -> "城东加油站（95#汽油，12.50L）96.00元".equals(text(root, R.id.tv_store_name)));
        tap(d.findViewById(R.id.btn_send_comment));
        assertEquals("请评价星级", toast());
        // Star rows are zero-based: tapping row 4 of the first set is expected to store 5, and row
        // 2 of the second set to store 3, as checked below.
        tap(row(d.findViewById(R.id.recycler_star1), 4));
        tap(row(d.findViewById(R.id.recycler_star2), 2));
        tap(d.findViewById(R.id.btn_send_comment));
        assertEquals("评论内容不能为空", toast());
        type(d.findViewById(R.id.et_comment_content), "加油快，服务好");
        tap(d.findViewById(R.id.btn_send_comment));
        // Both the toast and the finishing activity are awaited, since the detail screen closes
        // only after the send succeeds.
        waitFor(() -> "提交成功！".equals(toast()) && d.isFinishing());

        JsonObject comment = order("O2024050610004").getAsJsonObject("comment");
        assertEquals(5, comment.get("serviceAttitude").getAsInt());
        assertEquals(3, comment.get("oilQuality").getAsInt());
        boolean atStation = false;
        for (JsonElement e : server.data.section("home").getAsJsonArray("comments")) {
            atStation |= "加油快，服务好".equals(e.getAsJsonObject().get("comment").getAsString());
        }
        assertTrue(atStation);

        // Pausing and resuming the list activity makes it fetch again; the commented order is gone
        // and the 196.92 order moves up to row 0.
        listCtl.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("实付：196.92元", text(row(rows, 0), R.id.tv_pay_money));
    }
}
