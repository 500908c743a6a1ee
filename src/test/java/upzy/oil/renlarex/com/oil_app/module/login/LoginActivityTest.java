/*
 * Drives the login screen under Robolectric against the stub login routes. open() starts the
 * activity and waits for the picture code. requestSms() types a phone and the picture code the
 * stub last served, then waits until the stub has issued an SMS code. The tests cover a member
 * logging in to the main screen, a phone with no station sent to registration, wrong SMS and
 * picture codes, empty fields and refreshing the picture. The helpers all share the field a, so
 * open() must run before view(), edit() or requestSms().
 */
package upzy.oil.renlarex.com.oil_app.module.login;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubserver.LoginRoutes;
import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.v.LoginActivity;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.regis.v.RegisActivity;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.RegisData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;

/** Login with a picture code and an SMS code. */
public class LoginActivityTest extends AppTest {
    /**
     * Set by open(); every view lookup below reads from it, so it is null until open() has run.
     */
    private LoginActivity a;

    private LoginActivity open() {
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the picture code image has a drawable, so the stub has served a code and
        // LoginRoutes.lastPicCode() holds the one on screen.
        waitFor(() -> ((android.widget.ImageView) view(R.id.pic_code_img)).getDrawable() != null);
        return a;
    }

    private View view(int id) {
        return a.findViewById(id);
    }

    private EditText edit(int id) {
        return (EditText) a.findViewById(id);
    }

    /** Phone and the picture's code typed, SMS code asked for and received. */
    private String requestSms(String phone) {
        edit(R.id.input_account_phone_edt).setText(phone);
        edit(R.id.input_pic_code_edt).setText(LoginRoutes.lastPicCode());
        tap(view(R.id.request_verificode_btn));
        // The stub records a code for the phone once it accepts the request, and the toast
        // follows; both are awaited before the code is read back.
        waitFor(() -> LoginRoutes.smsCode(phone) != null);
        waitFor(() -> "验证码将以短信的形式发送，请注意查收".equals(toast()));
        return LoginRoutes.smsCode(phone);
    }

    @Test
    public void memberLogsInWithPictureAndSmsCode() {
        open();
        String sms = requestSms("13800000001");
        // One second of main-looper time lets the resend countdown tick, so the button shows its
        // seconds-left text and stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TextView getCode = (TextView) view(R.id.request_verificode_btn);
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));
        assertFalse(getCode.isEnabled());
        edit(R.id.input_account_verifi_edt).setText(sms);
        tap(view(R.id.login_btn));
        // A successful login finishes the login screen and asks MainActivity for page 0; the login
        // info then holds the stub member for 13800000001, m1 at s1.
        waitFor(() -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra(MainActivity.KEY_DEFAULT_PAGE, -1));
        assertEquals("m1", AppContext.getInstance().getLoginInfo().getMemberId());
        assertEquals("s1", AppContext.getInstance().getLoginInfo().getStoreId());
        assertTrue(AppContext.getInstance().isLogined());
        assertTrue(AppContext.getInstance().isNeedCheckMemberInfo());
        // the countdown ends and the button can be used again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void phoneWithoutStationGoesToRegistration() {
        open();
        String sms = requestSms("13900000001");
        edit(R.id.input_account_verifi_edt).setText(sms);
        tap(view(R.id.login_btn));
        // This phone has no station, so login starts registration for result instead of finishing;
        // the extras carry the phone and the SMS code already verified.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RegisActivity.class.getName(), next.getComponent().getClassName());
        RegisData data = next.getExtras().getParcelable(RegisActivity.DATA_REGIS_KEY);
        assertEquals("13900000001", data.getPhoneNum());
        assertEquals(sms, data.getValidateCode());
        assertTrue(data.isHasVerifiNotRegis());
        assertFalse(AppContext.getInstance().isLogined());
        assertFalse(a.isFinishing());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        open();
        String sms = requestSms("13800000002");
        // Keeps the first five characters and advances the sixth digit modulo 10, so the code is
        // sure to differ: 482917 becomes 482918, and 482919 becomes 482910. It needs a code of at
        // least six characters whose sixth is a digit.
        String wrong = sms.substring(0, 5) + (char) ('0' + (sms.charAt(5) - '0' + 1) % 10);
        edit(R.id.input_account_verifi_edt).setText(wrong);
        tap(view(R.id.login_btn));
        waitFor(() -> "验证码错误".equals(toast()));
        // A rejected code starts nothing and leaves no login info behind.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(AppContext.getInstance().getLoginInfo());
    }

    @Test
    public void wrongPictureCodeShowsTheServersMessageAndANewPicture() {
        open();
        String shown = LoginRoutes.lastPicCode();
        edit(R.id.input_account_phone_edt).setText("13800000003");
        // Picks a code unequal to the shown one: 1111 when the picture shows 0000, else 0000.
        edit(R.id.input_pic_code_edt).setText(shown.equals("0000") ? "1111" : "0000");
        tap(view(R.id.request_verificode_btn));
        waitFor(() -> "图形验证码错误".equals(toast()));
        assertNull(LoginRoutes.smsCode("13800000003"));
        // After the rejection a new picture is fetched, and the button keeps its default text
        // because no countdown started.
        waitFor(() -> !shown.equals(LoginRoutes.lastPicCode()));
        assertEquals("获取验证码", ((TextView) view(R.id.request_verificode_btn)).getText().toString());
    }

    @Test
    public void emptyFieldsShowTheHints() {
        open();
        tap(view(R.id.request_verificode_btn));
        // With no phone, tapping the request button puts the error in the hint; typing a phone
        // brings the normal hint back.
        assertEquals("手机号不能为空", edit(R.id.input_account_phone_edt).getHint().toString());
        edit(R.id.input_account_phone_edt).setText("13800000004");
        assertEquals("请输入手机号", edit(R.id.input_account_phone_edt).getHint().toString());
        tap(view(R.id.request_verificode_btn));
        assertEquals("请输入图形验证码", edit(R.id.input_pic_code_edt).getHint().toString());
        tap(view(R.id.login_btn));
        assertEquals("验证码不能为空", edit(R.id.input_account_verifi_edt).getHint().toString());
        // Half a second of looper time would let any request that had gone out reach the stub, so
        // the nulls below show that none was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(LoginRoutes.smsCode("13800000004"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void tappingThePictureGetsANewOne() {
        open();
        String first = LoginRoutes.lastPicCode();
        tap(view(R.id.pic_code_img));
        waitFor(() -> !first.equals(LoginRoutes.lastPicCode()));   // a repeat of the 4 digits is 1 in 10,000
        assertEquals(View.VISIBLE, view(R.id.pic_code_img).getVisibility());
    }
}
