/*
 * Covers the refuel tab from picking a gun and typing an amount up to the launch of the pay
 * screen, with m1 logged in before each test. The tab's derived values are checked as numbers:
 * litres from amount and price, and the best coupon taken off in the pay button. The test also
 * checks the balance discount carried on to the pay screen. Coupon choice runs through
 * CouponsActivity, whose result intent the test hands back to the tab by hand. The last test
 * checks the hints for missing input and the keypad's own limits on what it accepts.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.coupon.v.CouponsActivity;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.pay.PayActivity;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.follow;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.openRefuelTab;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.pickGun;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.tap;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.text;
import static upzy.oil.renlarex.com.oil_app.module.pay.PaySteps.typeAmount;

/** The refuel tab, its coupons and the way to the pay screen. */
public class RefuelTest extends AppTest {

    @Before
    public void login() {
        // Every test here starts as m1, whose station, guns and coupons the expected texts
        // describe.
        Steps.loginAs(server, "m1");
    }

    /** The bound station, its guns in the picker, the amount keypad; litres, best coupon and pay button follow. */
    @Test
    public void refuelTabFollowsGunAmountAndBestCoupon() {
        Activity a = openRefuelTab();
        waitFor(() -> "城东加油站".equals(text(a, R.id.store_name_txv)));
        String[] guns = pickGun(a, 0);
        // Three guns are in the picker; the first is 92# at 6.5 per litre.
        assertEquals(3, guns.length);
        assertEquals("1号枪 (92#汽油--6.5000元/1L)", guns[0]);
        assertEquals(guns[0], text(a, R.id.input_selc_oilgun_edt));
        typeAmount(a, "200");
        assertEquals("200.0", text(a, R.id.input_pay_money_edt));
        // 200 / 6.5 = 30.769…, shown to two decimals as 30.77.
        assertEquals("30.77", text(a, R.id.total_amount_oil_txv));
        waitFor(() -> text(a, R.id.selc_coupon_btn).contains("20.00"));
        assertEquals("已选优惠券 -20.00元", text(a, R.id.selc_coupon_btn));
        // 200.0 minus the 20.00 coupon the tab picked by itself gives 180.0.
        assertEquals("支付 ￥180.0", text(a, R.id.goto_pay_btn));
    }

    /** Another coupon chosen in the coupon list, then none. */
    @Test
    public void chooseAnotherCouponThenNone() {
        Activity a = openRefuelTab();
        pickGun(a, 0);
        typeAmount(a, "200");
        waitFor(() -> text(a, R.id.selc_coupon_btn).contains("20.00"));

        tap(a.findViewById(R.id.selc_coupon_btn));
        CouponsActivity c = follow(a, CouponsActivity.class);
        RecyclerView list = c.findViewById(R.id.coupon_listv);
        // Row 1 must be bound, not just counted, since the tap below needs its view.
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("10.00", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.denomination_value));
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        // The toolbar menu item confirms the choice and sets the result intent.
        shadowOf(c).clickMenuItem(R.id.toolbar_coupon_oper);
        Intent result = shadowOf(c).getResultIntent();
        assertEquals(101, ((CouponVo) result.getParcelableExtra("selc_coupon")).getId());
        // Robolectric does not deliver the result on its own, so it is passed to the tab by hand,
        // with the coupon screen's intent as the request.
        shadowOf(a).receiveResult(c.getIntent(), Activity.RESULT_OK, result);
        assertEquals("已选优惠券 -10.00元", text(a, R.id.selc_coupon_btn));
        // 200.0 minus 10.00 gives 190.0.
        assertEquals("支付 ￥190.0", text(a, R.id.goto_pay_btn));

        tap(a.findViewById(R.id.selc_coupon_btn));
        CouponsActivity c2 = follow(a, CouponsActivity.class);
        RecyclerView list2 = c2.findViewById(R.id.coupon_listv);
        waitFor(() -> list2.findViewHolderForAdapterPosition(1) != null);
        // Tapping row 1 again, the coupon now chosen, unselects it, so the result carries no
        // coupon extra and the full 200.0 is due.
        tap(list2.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(c2).clickMenuItem(R.id.toolbar_coupon_oper);
        Intent none = shadowOf(c2).getResultIntent();
        assertFalse(none.hasExtra("selc_coupon"));
        shadowOf(a).receiveResult(c2.getIntent(), Activity.RESULT_OK, none);
        assertEquals("请选择优惠券", text(a, R.id.selc_coupon_btn));
        assertEquals("支付 ￥200.0", text(a, R.id.goto_pay_btn));
    }

    /** Pay ways with their discounts and the recommended goods go to the pay screen. */
    @Test
    public void goToPayBringsPaywaysAndGoods() {
        Activity a = openRefuelTab();
        pickGun(a, 0);
        typeAmount(a, "200");
        waitFor(() -> text(a, R.id.selc_coupon_btn).contains("20.00"));
        tap(a.findViewById(R.id.goto_pay_btn));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // peek, not get, so that follow below can still take the same intent.
        Intent pay = shadowOf(a).peekNextStartedActivity();
        ArrayList<PaywayBean> ways = pay.getParcelableArrayListExtra(PayActivity.KEY_PAYWAYS);
        assertEquals(2, ways.size());
        assertEquals("BALANCE", ways.get(0).getKey());
        // Paying by balance saves 3.08 on this order.
        assertEquals("3.08", ways.get(0).getDiscountAmount());
        assertEquals("AL", ways.get(1).getKey());
        ArrayList<ShopGoodVo> goods = pay.getParcelableArrayListExtra(PayActivity.KEY_GOODS);
        assertEquals("矿泉水", goods.get(0).getName());
        PayActivity p = follow(a, PayActivity.class);
        // Starting from the first way, balance: 200 − 20.00 coupon − 3.08 discount = 176.92.
        assertEquals("176.92", text(p, R.id.pay_amount_txv));
    }

    /** Missing amount or gun: the code's hints; the keypad's input rules. */
    @Test
    public void missingAmountOrGunAndInputRules() {
        Activity a = openRefuelTab();
        tap(a.findViewById(R.id.goto_pay_btn));
        // With no amount, the field's hint changes instead of a toast, and the press starts
        // nothing.
        assertEquals("请输入正确的支付金额", ((EditText) a.findViewById(R.id.input_pay_money_edt)).getHint().toString());
        typeAmount(a, "100");
        tap(a.findViewById(R.id.goto_pay_btn));
        assertEquals("请先选择油枪", ((android.widget.TextView) a.findViewById(R.id.input_selc_oilgun_edt)).getHint().toString());
        assertNull(shadowOf(a).peekNextStartedActivity());

        // A down event alone opens the keypad dialog; the field is cleared between cases so that
        // each starts empty.
        MaterialDialog d = openKeypad(a);
        EditText et = d.getCustomView().findViewById(R.id.et_pay);
        et.setText("");
        keys(d, "12345678");
        // Seven digits at most: the eighth press is ignored.
        assertEquals("1234567", et.getText().toString());
        et.setText("");
        keys(d, ".");
        // A dot on an empty field gets a leading zero.
        assertEquals("0.", et.getText().toString());
        et.setText("");
        keys(d, "05");
        // A digit after a leading 0 is dropped, so "05" stays "0".
        assertEquals("0", et.getText().toString());
        et.setText("");
        keys(d, "1.239");
        // Two decimals at most: the 9 is dropped.
        assertEquals("1.23", et.getText().toString());
    }

    private static MaterialDialog openKeypad(Activity a) {
        android.view.View field = a.findViewById(R.id.input_pay_money_edt);
        long t = android.os.SystemClock.uptimeMillis();
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Uses the same key mapping as PaySteps.keyId; the dialog is not confirmed here.
     */
    private static void keys(MaterialDialog d, String keys) {
        int[] ids = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
                R.id.key_7, R.id.key_8, R.id.key_9};
        for (char c : keys.toCharArray()) {
            d.getCustomView().findViewById(c == '.' ? R.id.key_dot : ids[c - '0']).performClick();
        }
    }
}
