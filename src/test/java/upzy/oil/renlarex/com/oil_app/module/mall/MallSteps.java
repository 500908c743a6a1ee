/*
 * Helpers for the mall tests, built on MineSteps. fromMyPage() opens my page as a member, taps a
 * row and opens the activity that row started, and openMall() adds a wait for the mall's first
 * page. reserve() posts a reservation straight to the stub server's HTTP endpoint, and goods() and
 * points() read the stub data back, so tests can compare it with what the app did. The class
 * extends AppTest to reach its static waitFor, and the private constructor keeps it from being
 * instantiated.
 */
package upzy.oil.renlarex.com.oil_app.module.mall;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import stubserver.MallRoutes;
import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.MineSteps;

import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.member;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tapRow;

/** Steps the points-mall and my-exchanges tests share. */
public final class MallSteps extends AppTest {
    private MallSteps() {
    }

    /** Logged in as the member, my page's row at position tapped: the screen it starts, opened. */
    public static <T extends Activity> T fromMyPage(StubServer server, String memberId, int position, Class<T> type) {
        // openMine shows my page for the member; the row tap records a started intent, and
        // openNext opens the activity of the given type from it.
        MainActivity main = openMine(server, memberId);
        tapRow(main.findViewById(R.id.recycler_mine), position);
        return openNext(main, type).get();
    }

    /** My page → 积分商城 (row 4), opened and its first page loaded. */
    public static IntegralMallActivity openMall(StubServer server, String memberId) {
        IntegralMallActivity mall = fromMyPage(server, memberId, 4, IntegralMallActivity.class);
        RecyclerView list = mall.findViewById(R.id.shopgoods_recycv);
        // More than one row means at least one good besides the footer, while a store without
        // goods shows the no-data view instead; either one ends the wait.
        waitFor(() -> count(list) > 1 || mall.findViewById(R.id.shopgoods_nodata).getVisibility() == View.VISIBLE);
        return mall;
    }

    /** Rows of a list, footer included. */
    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** A reservation made through the stand-in's own save endpoint, as another session would; its id. */
    public static String reserve(StubServer server, String memberId, int goodsId, int amount) {
        // Phone, openid and storeId come from the member in the stub data, so the reservation
        // belongs to that member's station; pickup is set for tomorrow with a fixed day part.
        JsonObject m = member(server, memberId);
        JsonObject body = new JsonObject();
        body.addProperty("integralGoodsId", String.valueOf(goodsId));
        body.addProperty("amount", String.valueOf(amount));
        body.addProperty("reservePickupDate", LocalDate.now().plusDays(1).toString());
        body.addProperty("reservePickupDayPart", "2");
        body.addProperty("phone", m.get("phone").getAsString());
        body.addProperty("memberId", memberId);
        body.addProperty("openid", m.get("openid").getAsString());
        body.addProperty("storeId", m.get("storeId").getAsString());
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "wechatwebserver/reserveGoods/save").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // A reply code other than "0" fails the test with the server's message; on "0" the
                // data field is the new reservation id.
                if (!"0".equals(reply.get("code").getAsString())) throw new AssertionError(reply.get("msg").getAsString());
                return reply.get("data").getAsString();
            }
        } catch (java.io.IOException e) {
            // Network errors are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    public static JsonObject goods(StubServer server, int goodsId) {
        return MallRoutes.goods(server.data, goodsId);
    }

    /**
     * The member's current points as the stub data holds them.
     */
    public static int points(StubServer server, String memberId) {
        return member(server, memberId).get("points").getAsInt();
    }

    /**
     * Reads the text of a view found under the activity's decor view, through MineSteps.
     */
    public static String text(android.app.Activity a, int id) {
        return MineSteps.text(a.getWindow().getDecorView(), id);
    }

    public static void idle() {
        MineSteps.idle();
    }
}
