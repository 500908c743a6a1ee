package upzy.oil.renlarex.com.oil_app.module.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

/** Steps the login, main and registration tests share. */
public final class Steps {
    private static long lastTap;

    private Steps() {
    }

    /** A user's tap: the app ignores taps less than 800 ms apart (OnMultiClickLisnr). */
    public static void tap(View v) {
        long wait = lastTap + 820 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        lastTap = System.currentTimeMillis();
        v.performClick();
    }

    /** Logs in as a seeded member, the way a finished login leaves the app. */
    public static LoginBean loginAs(StubServer server, String memberId) {
        for (JsonElement e : server.data.array("members")) {
            if (memberId.equals(e.getAsJsonObject().get("memberId").getAsString())) {
                LoginBean bean = new Gson().fromJson(e, LoginBean.class);
                AppContext.getInstance().setLoginInfo(bean);
                AppContext.getInstance().saveCurUuid();
                return bean;
            }
        }
        throw new IllegalArgumentException(memberId);
    }

    public static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The first TextView under root showing exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
