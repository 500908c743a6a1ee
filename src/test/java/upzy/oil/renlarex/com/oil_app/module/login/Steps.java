package upzy.oil.renlarex.com.oil_app.module.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.robolectric.shadows.ShadowToast;

import stubserver.LoginRoutes;
import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;

/** Steps the login, main and registration tests share. */
public final class Steps extends AppTest {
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

    /**
     * On an open login screen: phone and the picture's code typed, SMS code asked for, received
     * and typed, login tapped. Returns the SMS code.
     */
    public static String smsLogin(LoginActivity a, String phone) {
        AppTest.waitFor(() -> a.findViewById(R.id.pic_code_img).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.input_account_phone_edt)).setText(phone);
        ((EditText) a.findViewById(R.id.input_pic_code_edt)).setText(LoginRoutes.lastPicCode());
        tap(a.findViewById(R.id.request_verificode_btn));
        AppTest.waitFor(() -> LoginRoutes.smsCode(phone) != null);
        String sms = LoginRoutes.smsCode(phone);
        ((EditText) a.findViewById(R.id.input_account_verifi_edt)).setText(sms);
        tap(a.findViewById(R.id.login_btn));
        return sms;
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
