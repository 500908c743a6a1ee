/*
 * Robolectric tests cover changing a member's login phone in two stages, first proving the old
 * number and then the new one. proveOldPhone walks from my page to the profile and the phone
 * screen, enters the picture code and the SMS code the stub server recorded for the old number,
 * and opens the new-number screen. One test completes the change and expects a forced logout. The
 * other checks that a number already in use and a wrong SMS code are both refused and leave the
 * server record unchanged.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import stubserver.LoginRoutes;
import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.UserInfoActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatetel.UpdateTelActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatetel.UpdateTelNewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.member;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.type;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.typePicCode;

/** Changing the login phone: the old number proven first, then the new one. */
public class ChangePhoneTest extends AppTest {

    /** My page → my profile → 手机号 → the old number's SMS code checked. */
    private UpdateTelNewActivity proveOldPhone(String memberId, String phone) {
        MainActivity main = openMine(server, memberId);
        tap(main.findViewById(R.id.iv_user_icon));
        UserInfoActivity info = openNext(main, UserInfoActivity.class).get();
        tap(info.findViewById(R.id.rl_tel));
        UpdateTelActivity old = openNext(info, UpdateTelActivity.class).get();
        // Asserting the shown number first ties each caller's phone argument to the seeded member
        // it logs in as.
        assertEquals(phone, ((TextView) old.findViewById(R.id.tv_user_phone)).getText().toString());
        // The picture code has to be filled before the send tap, because sending the SMS code goes
        // through it.
        typePicCode(old);
        tap(old.findViewById(R.id.btn_send_code));
        // The stub server keeps the last SMS code per phone number. Polling until it exists is how
        // the test knows the send reached the server, and that code is then typed back in.
        waitFor(() -> LoginRoutes.smsCode(phone) != null);
        type(old.findViewById(R.id.et_code), LoginRoutes.smsCode(phone));
        tap(old.findViewById(R.id.btn_enter));
        // The next screen is opened only once the old-number check has started it, so openNext
        // never meets an empty intent.
        waitFor(() -> shadowOf(old).peekNextStartedActivity() != null);
        return openNext(old, UpdateTelNewActivity.class).get();
    }

    @Test
    public void changePhoneThenLogInAgain() {
        // Member m2's seeded phone is 13800000002, and the new number 13900000099 belongs to no
        // seeded member.
        UpdateTelNewActivity a = proveOldPhone("m2", "13800000002");
        String phone = "13900000099";
        type(a.findViewById(R.id.et_tel), phone);
        typePicCode(a);
        tap(a.findViewById(R.id.tv_send_code));
        waitFor(() -> LoginRoutes.smsCode(phone) != null);
        type(a.findViewById(R.id.et_code), LoginRoutes.smsCode(phone));
        tap(a.findViewById(R.id.btn_enter));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // A successful change sends the user to the login screen instead of back to the profile.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> "手机号码更改成功，请重新登录".equals(toast()));
        // The saved login is cleared, so the old session cannot go on after the number changes.
        assertNull(AppContext.getInstance().getLoginInfo());
        assertEquals(phone, member(server, "m2").get("phone").getAsString());
    }

    @Test
    public void newPhoneMustBeFreeAndItsCodeRight() {
        // Member m1 tries to move to the number it already has, which the server counts as taken.
        UpdateTelNewActivity a = proveOldPhone("m1", "13800000001");
        type(a.findViewById(R.id.et_tel), "13800000001");
        typePicCode(a);
        ImageView pic = a.findViewById(R.id.pic_code_img);
        Drawable before = pic.getDrawable();
        tap(a.findViewById(R.id.tv_send_code));
        waitFor(() -> "该手机号已被使用".equals(toast()));

        // a refused send brings a new picture code
        waitFor(() -> pic.getDrawable() != before);
        // A fresh picture code is typed here because the refused send replaced the old picture.
        type(a.findViewById(R.id.et_tel), "13900000088");
        typePicCode(a);
        tap(a.findViewById(R.id.tv_send_code));
        waitFor(() -> LoginRoutes.smsCode("13900000088") != null);
        // Whichever six-digit code the server really sent, this types a different one: "000000" if
        // the real code is "999999", otherwise "999999".
        type(a.findViewById(R.id.et_code), "999999".equals(LoginRoutes.smsCode("13900000088")) ? "000000" : "999999");
        tap(a.findViewById(R.id.btn_enter));
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // The refused code leaves the screen open and the member's phone on the server unchanged.
        assertEquals("13800000001", member(server, "m1").get("phone").getAsString());
    }
}
