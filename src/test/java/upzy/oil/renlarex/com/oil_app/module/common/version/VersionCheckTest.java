package upzy.oil.renlarex.com.oil_app.module.common.version;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Proxy;

import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.module.bean.version.VersionBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The version check (VersionCtrlPresnr → VersionCtrlModel → HttpRetrofit) against the stand-in. */
public class VersionCheckTest extends AppTest {
    private Object[] result;

    /** Runs the check for APP_A as the screens do and waits for noticeVersionInfo(ok, bean, msg). */
    private Object[] check() {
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
        presnr.whenDestroy();
        return result;
    }

    private static void release(String latest, String minimum) {
        JsonObject app = server.data.section("version").getAsJsonObject("APP_A");
        app.addProperty("latest", latest);
        app.addProperty("minimum", minimum);
    }

    @Test
    public void newerOptionalVersion() {
        release("2.10.0", "2.6.0");   // 2.10 > 2.6.1 only when compared as numbers
        Object[] r = check();
        assertEquals(true, r[0]);
        assertEquals("1", ((VersionBean) r[1]).getCode());
        assertFalse(((VersionBean) r[1]).isForceUpdate());
    }

    @Test
    public void belowMinimumMustUpdate() {
        release("2.7", "2.6.2");
        VersionBean bean = (VersionBean) check()[1];
        assertEquals("1", bean.getCode());
        assertTrue(bean.isForceUpdate());
    }

    @Test
    public void sameVersionNoUpdate() {
        release("2.6.1", "2.6.1");
        Object[] r = check();
        assertEquals(true, r[0]);
        assertEquals("0", ((VersionBean) r[1]).getCode());
    }

    @Test
    public void serverDownGivesFailureText() throws Exception {
        int port = server.port();
        server.stop();
        try {
            Object[] r = check();
            assertEquals(false, r[0]);
            assertNull(r[1]);
            assertEquals("获取版本信息失败，请重试", r[2]);
        } finally {
            server = StubServer.start(port);
        }
    }
}
