package upzy.oil.renlarex.com.oil_app;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;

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

    /** Each activity a test starts, with how far it got: 1 created, 2 started, 3 resumed. */
    private final Map<Activity, Integer> activities = new LinkedHashMap<>();

    @Before
    public void trackActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) { activities.put(a, 1); }
            public void onActivityStarted(Activity a) { activities.put(a, 2); }
            public void onActivityResumed(Activity a) { activities.put(a, 3); }
            public void onActivityPaused(Activity a) { activities.put(a, 2); }
            public void onActivityStopped(Activity a) { activities.put(a, 1); }
            public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            public void onActivityDestroyed(Activity a) { activities.remove(a); }
        });
    }

    /**
     * Ends every screen the test left running, newest first, as the system would, so that their
     * timers and requests (which run on threads that outlive the test) stop here and never reach
     * the next test's stand-in.
     */
    @After
    public void endActivities() {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        List<Activity> open = new ArrayList<>(activities.keySet());
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i);
            if (activities.get(a) == 3) in.callActivityOnPause(a);
            if (activities.get(a) >= 2) in.callActivityOnStop(a);
            in.callActivityOnDestroy(a);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Work the app has handed to Rx's background threads (its requests) that has not ended yet. */
    private static AtomicInteger background;

    @Before
    public void countBackgroundWork() {
        AtomicInteger count = background = new AtomicInteger();
        RxJavaHooks.setOnScheduleAction(action -> {
            count.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    count.decrementAndGet();
                }
            };
        });
    }

    /**
     * Every answer the app asked for has reached the main thread and been handled there, and
     * handling them asked for nothing more.
     */
    protected static boolean settled() {
        if (background.get() != 0) return false;
        shadowOf(Looper.getMainLooper()).idle();
        return background.get() == 0;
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
