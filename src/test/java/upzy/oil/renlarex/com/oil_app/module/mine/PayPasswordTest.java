/*
 * Tests the pay-password screen reached through the profile page, reading the SMS code from the
 * stub login routes instead of a real message. open() walks the screens and checks that the phone
 * shown is the member's; sendSms() fills the picture code, sends, and waits for the send button to
 * disable; enter() fills the code and both password fields and submits. One test sets a password
 * and checks the stored value; the other walks the refusals in order and checks that nothing was
 * stored.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.app.Activity;

import org.junit.Test;

import stubserver.LoginRoutes;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.UserInfoActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd.UpdatePwdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.member;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.type;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.typePicCode;

/** Setting or changing the pay password with an SMS code, and the checks on the way. */
public class PayPasswordTest extends AppTest {
    /** My page → my profile → 支付密码. */
    private UpdatePwdActivity open(String memberId) {
        MainActivity main = openMine(server, memberId);
        tap(main.findViewById(R.id.iv_user_icon));
        UserInfoActivity info = openNext(main, UserInfoActivity.class).get();
        tap(info.findViewById(R.id.rl_set_password));
        UpdatePwdActivity a = openNext(info, UpdatePwdActivity.class).get();
        // The screen must show the phone that the stub data holds for the logged-in member.
        assertEquals(member(server, memberId).get("phone").getAsString(), ((android.widget.TextView) a.findViewById(R.id.tv_user_phone)).getText().toString());
        return a;
    }

    private static String sendSms(Activity a, String phone) {
        typePicCode(a);
        tap(a.findViewById(R.id.tv_send_code));
        // A disabled send button marks the request as sent; only after that is the code read from
        // the stub routes.
        waitFor(() -> !a.findViewById(R.id.tv_send_code).isEnabled());
        return LoginRoutes.smsCode(phone);
    }

    private static void enter(Activity a, String code, String pwd, String again) {
        type(a.findViewById(R.id.et_code), code);
        type(a.findViewById(R.id.et_new_pwd), pwd);
        type(a.findViewById(R.id.et_rey_pwd), again);
        tap(a.findViewById(R.id.btn_enter));
    }

    @Test
    public void changePayPasswordWithSmsCode() {
        UpdatePwdActivity a = open("m1");
        String code = sendSms(a, "13800000001");
        waitFor(() -> "验证码将以短信形式发送，请稍后".equals(toast()));
        enter(a, code, "654321", "654321");
        // Success closes the screen with RESULT_OK before the toast is checked.
        waitFor(a::isFinishing);
        waitFor(() -> "设置成功！".equals(toast()));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The stub server now holds the new password.
        assertEquals("654321", member(server, "m1").get("payPwd").getAsString());
    }

    @Test
    public void emptyMismatchedShortAndWrongCodeAreRefused() {
        UpdatePwdActivity a = open("m2");
        // An empty picture code is refused at once, so the toast is checked without waiting.
        type(a.findViewById(R.id.input_pic_code_edt), "");
        tap(a.findViewById(R.id.tv_send_code));
        assertEquals("请输入图片内容", toast());
        // The local checks answer without waiting: an empty SMS code first, then two entries that
        // do not match.
        enter(a, "", "123456", "123456");
        assertEquals("输入内容有误请检查！", toast());
        enter(a, "111111", "123456", "123465");
        assertEquals("密码输入不一致，请重新输入！", toast());

        String code = sendSms(a, "13800000002");
        // A five-digit password is refused, and this toast is awaited.
        enter(a, code, "12345", "12345");
        waitFor(() -> "支付密码须为6位数字".equals(toast()));
        // Chooses a code sure to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        enter(a, wrong, "123456", "123456");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // payPwd is still JSON null, so none of the refused attempts reached storage.
        assertTrue(member(server, "m2").get("payPwd").isJsonNull());
    }
}
