/*
 * Drives SplashActivity under Robolectric against the stub server, whose APP_A version entry a
 * test may rewrite through release before it starts the activity. Each test builds the activity
 * with start, waits on passedVersionCheck or on the popup, then advances the paused main looper to
 * reach the timed hand-off. The @After hook puts back an equal latest/minimum pair. popup reads
 * the newest popup of the whole application, so it can return one shown by an earlier start in the
 * same test.
 */
package upzy.oil.renlarex.com.oil_app.module;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, version check and update popup, then login or main. */
public class SplashActivityTest extends AppTest {

    /**
     * Runs after every test because server.data is reached through a static field, and a forced or
     * optional release written by one test would otherwise be read by later starts.
     */
    @After
    public void sameVersion() {
        release("2.6.1", "2.6.1");
    }

    /**
     * Edits the seed JSON in place, so the next version request sees it. The tests use 2.7.0/2.7.0
     * for the blocking popup and 2.7.0/2.6.0 for the closable one.
     */
    private static void release(String latest, String minimum) {
        JsonObject app = server.data.section("version").getAsJsonObject("APP_A");
        app.addProperty("latest", latest);
        app.addProperty("minimum", minimum);
    }

    private static SplashActivity start(Intent intent) {
        // setup() runs create, start and resume, so the version request is already on its way when
        // this returns but its reply may not have arrived, which is why every caller waits
        // afterwards.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return c.get();
    }

    /** nextStep has run once the skip ring has its listener. */
    private static boolean passedVersionCheck(SplashActivity a) {
        // The ring gets its click listener only once the start is allowed to go on, so a non-null
        // listener marks that point without reading the activity's private state.
        View ring = a.findViewById(R.id.cpb_progress);
        return shadowOf(ring).getOnClickListener() != null;
    }

    private static PopupWindow popup() {
        // Robolectric keeps the latest popup per application, not per activity, which lets the
        // optional-update test compare popups across two starts with assertSame.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void loggedOutGoesToLoginAfterTwoSeconds() {
        SplashActivity a = start(new Intent());
        waitFor(() -> passedVersionCheck(a));
        // Nothing has been started yet, so the hand-off depends on the delay and not on the
        // version reply.
        assertNull(shadowOf(a).getNextStartedActivity());
        // 2100 ms clears the two-second delay with some margin; idleFor runs every runnable that
        // falls due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loggedInSkipRingGoesToMain() {
        Steps.loginAs(server, "m1");
        SplashActivity a = start(new Intent());
        waitFor(() -> passedVersionCheck(a));
        // The tap skips the remaining wait and opens MainActivity at once, because this user is
        // logged in.
        a.findViewById(R.id.cpb_progress).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the timer finds the skip already done and opens nothing more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // getNextStartedActivity removed the intent it returned above, so null here means the
        // timer started no second screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateBlocksTheStart() {
        release("2.7.0", "2.7.0");
        SplashActivity a = start(new Intent());
        waitFor(() -> popup() != null && popup().isShowing());
        View content = popup().getContentView();
        // With the close icon hidden, the update button is the only control left in the popup.
        assertEquals(View.GONE, content.findViewById(R.id.close_icon).getVisibility());
        // 3000 ms is well past the two-second delay, yet nothing is started and the activity stays
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // the only way on is the app market
        content.findViewById(R.id.update_vs_btn).performClick();
        // Only the fact that an intent was started is checked here, not where it points.
        Intent market = shadowOf(a).getNextStartedActivity();
        assertNotNull(market);
        assertTrue(a.isFinishing());
    }

    @Test
    public void optionalUpdateIsOfferedOnceThenStartGoesOn() {
        release("2.7.0", "2.6.0");
        SplashActivity a = start(new Intent());
        waitFor(() -> popup() != null && popup().isShowing());
        View close = popup().getContentView().findViewById(R.id.close_icon);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // No wait is needed: closing the popup lets the start go on within the click itself.
        assertTrue(passedVersionCheck(a));
        PopupWindow first = popup();
        // a second start in the same run is not asked again
        SplashActivity b = start(new Intent());
        waitFor(() -> passedVersionCheck(b));
        // The newest popup is still the one from activity a, so b showed none of its own.
        assertSame(first, popup());
    }

    @Test
    public void groupBuyLinkIsKeptForTheMainScreen() {
        // openType=1 together with teamId, seriesNumber and memberId in the query is the shape of
        // link whose team data the splash keeps.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("oilapp://open?openType=1&teamId=T9&seriesNumber=SN002&memberId=m3"));
        SplashActivity a = start(link);
        waitFor(() -> passedVersionCheck(a));
        // The team data lands in the AppContext singleton, where it outlives the splash activity.
        assertEquals("T9", AppContext.getInstance().getCurrJoinHBDto().getTeamId());
        assertEquals("SN002", AppContext.getInstance().getCurrJoinHBDto().getSeriesNumber());
    }
}
