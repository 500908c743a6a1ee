package upzy.oil.renlarex.com.oil_app;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in for each test class, always on the same
 * loopback port, which the app takes through the "oil.server" property.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static int port;
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(port);
        port = server.port();
        System.setProperty("oil.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Click guards are static: ButterKnife's ignores clicks until a runnable it posts has run, and
     * OnMultiClickLisnr keeps the last click's time on a clock each test starts anew. Left over from
     * an earlier test, either would make taps be ignored.
     */
    @Before
    public void clicksEnabled() throws ReflectiveOperationException {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        f = OnMultiClickLisnr.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, -1_000_000L);
    }

    /**
     * Ends every screen the test left running, as the system would, so that their timers and
     * requests (which run on threads that outlive the test) stop here and never reach the next
     * test's stand-in. Robolectric's instrumentation keeps each activity's lifecycle stage.
     */
    @After
    public void endActivities() {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        for (Activity a : monitor.getActivitiesInStage(Stage.RESUMED)) in.callActivityOnPause(a);
        for (Stage stage : new Stage[]{Stage.PAUSED, Stage.STARTED, Stage.RESTARTED}) {
            for (Activity a : monitor.getActivitiesInStage(stage)) in.callActivityOnStop(a);
        }
        for (Stage stage : new Stage[]{Stage.PRE_ON_CREATE, Stage.CREATED, Stage.STOPPED}) {
            for (Activity a : monitor.getActivitiesInStage(stage)) in.callActivityOnDestroy(a);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (Rx and HTTP work arrive there); 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
