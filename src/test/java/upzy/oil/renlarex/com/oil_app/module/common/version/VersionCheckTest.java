/*
 * Checks what VersionCtrlPresnr reports to its view when the stub server is down. check stands in
 * a dynamic proxy for the view, keeps the arguments of noticeVersionInfo in result and polls until
 * they appear.
 */
package upzy.oil.renlarex.com.oil_app.module.common.version;

import org.junit.Test;

import java.lang.reflect.Proxy;

import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The version check (VersionCtrlPresnr → VersionCtrlModel → HttpRetrofit) against the stand-in. */
public class VersionCheckTest extends AppTest {
    private Object[] result;

    /** Runs the check for APP_A as the screens do and waits for noticeVersionInfo(ok, bean, msg). */
    private Object[] check() {
        // Cleared first so that the wait ends on this run's callback and not on an earlier one.
        result = null;
        VersionCtrlContract.IVersionCtrlView view = (VersionCtrlContract.IVersionCtrlView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{VersionCtrlContract.IVersionCtrlView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("noticeVersionInfo")) result = args;
                    return null;
                });
        VersionCtrlPresnr presnr = new VersionCtrlPresnr();
        presnr.init(view);
        presnr.getVersionCtrlInfo("APP_A", false);
        waitFor(() -> result != null);
        // Called only after the result is in, so the presenter is torn down once its reply has
        // been delivered.
        presnr.whenDestroy();
        return result;
    }

    @Test
    public void serverDownGivesFailureText() throws Exception {
        // The port is saved so that the finally block can start a fresh server on the same port
        // for later tests.
        int port = server.port();
        server.stop();
        try {
            Object[] r = check();
            assertEquals(false, r[0]);
            assertNull(r[1]);
            // Argument order is ok, bean, msg: a failure carries false, no bean and the text to
            // show.
            assertEquals("获取版本信息失败，请重试", r[2]);
        } finally {
            server = StubServer.start(port);
        }
    }
}
