/*
 * Tests the card-to-card transfer flow: the card list reached from my page, the transfer form, the
 * history picker, the password dialog and the transfer records. The helpers build on one another:
 * cards() opens the list, form() opens the form for the first card, and recipient(),
 * pickFirstCard() and amount() fill it in the order the form needs, with the phone entered before
 * the card picker opens. Results are checked both on screen and in the stub server's data through
 * card() and records(), so balances are read before a transfer and compared after it.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.v.SavingCardsActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.v.TransferFormActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.v.TransferHistoryActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.v.TransferRecordDetailActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.v.TransferRecordsActivity;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd.UpdatePwdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tap;
import static upzy.oil.renlarex.com.oil_app.module.login.Steps.toast;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.card;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.idle;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openMine;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.openNext;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.row;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.tapRow;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.text;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.type;

/** Transfers of stored value between members' cards, from my page. */
public class TransferTest extends AppTest {

    /** My page → 转账中心, the member's cards loaded. */
    private static SavingCardsActivity cards(String memberId) {
        MainActivity main = openMine(server, memberId);
        // Row 6 of my page is the transfer entry, so this step depends on the order of my page's
        // rows.
        tapRow(main.findViewById(R.id.recycler_mine), 6);
        SavingCardsActivity a = openNext(main, SavingCardsActivity.class).get();
        RecyclerView list = a.findViewById(R.id.listv_saving_cards);
        // rows and the paging footer
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        return a;
    }

    /** The transfer form for the member's first card. */
    private static TransferFormActivity form(String memberId) {
        SavingCardsActivity a = cards(memberId);
        // Row 0 is the member's first paying card.
        tapRow(a.findViewById(R.id.listv_saving_cards), 0);
        return openNext(a, TransferFormActivity.class).get();
    }

    private static View v(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Phone typed, card row tapped: the recipient is looked up and the card picker opens. */
    private static void recipient(TransferFormActivity f, String phone) {
        type(v(f, R.id.input_phone_edt), phone);
        // With a phone entered, tapping the card row starts the lookup; without one, it only shows
        // a toast.
        tap(v(f, R.id.transfer_cardno_ll));
    }

    private static void pickFirstCard() {
        // The card picker is an OptionPicker dialog; clicking its android.R.id.button1 view
        // accepts the option it offers by default.
        waitFor(() -> MineSteps.latestDialog() instanceof cn.qqtheme.framework.picker.OptionPicker && MineSteps.latestDialog().isShowing());
        MineSteps.latestDialog().findViewById(android.R.id.button1).performClick();
    }

    private static void amount(TransferFormActivity f, String amount) {
        tap(v(f, R.id.input_transfer_amount_edt));
        // The amount goes through a keypad dialog: it is typed into the dialog's field and then
        // confirmed with its ok key.
        MaterialDialog d = MineSteps.dialogTitled("输入金额");
        type(d.getCustomView().findViewById(R.id.et_pay), amount);
        d.getCustomView().findViewById(R.id.key_ok).performClick();
    }

    private static int records(String payerPhone, String recipientPhone) {
        int n = 0;
        // Counts stub-server records that match both the payer phone and the recipient phone; the
        // form's count label must show this number.
        for (JsonElement e : server.data.section("transfer").getAsJsonArray("records")) {
            if (payerPhone.equals(e.getAsJsonObject().get("payerPhone").getAsString())
                    && recipientPhone.equals(e.getAsJsonObject().get("recipientPhone").getAsString())) n++;
        }
        return n;
    }

    @Test
    public void payingCardsListedFromMyPage() {
        SavingCardsActivity a = cards("m1");
        RecyclerView list = a.findViewById(R.id.listv_saving_cards);
        View row = row(list, 0);
        assertEquals("城东加油站", text(row, R.id.station_name_txv));
        assertEquals("6200000000000001", text(row, R.id.savingcard_no_txv));
        // The principal shown is the stub card's balance formatted to two decimals, so the check
        // follows whatever the fixture holds.
        assertEquals(String.format("%.2f", card(server, "c1").get("balance").getAsDouble()), text(row, R.id.principal_money_txv));
        assertEquals("50.00", text(row, R.id.giving_money_txv));
        tap(row);
        // Tapping a card row starts the transfer form.
        assertEquals(TransferFormActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recipientFoundByPhoneWithTheCardsThatFit() {
        TransferFormActivity f = form("m1");
        assertEquals("6200000000000001", ((EditText) v(f, R.id.input_payment_cardno_edt)).getText().toString());
        tap(v(f, R.id.transfer_cardno_ll));
        // Without a phone, the card row only asks for one.
        assertEquals("请输入转账对象电话号码", toast());

        recipient(f, "13911112222");
        waitFor(() -> "该手机号还不是会员，请确认后重试".equals(toast()));
        // An unknown number is refused and the phone field is cleared.
        assertEquals("", ((EditText) v(f, R.id.input_phone_edt)).getText().toString());

        recipient(f, "13800000002");
        pickFirstCard();
        assertEquals(View.VISIBLE, v(f, R.id.query_result_ll).getVisibility());
        assertEquals("李四", text(v(f, R.id.query_result_ll), R.id.transfer_member_name_txv));
        assertEquals("浙A12345", text(v(f, R.id.query_result_ll), R.id.transfer_plate_no_txv));
        assertEquals("城北路6号", text(v(f, R.id.query_result_ll), R.id.transfer_address_txv));
        assertEquals(String.valueOf(records("13800000001", "13800000002")), text(v(f, R.id.query_result_ll), R.id.transfer_count_txv));
        assertEquals("6200000000000002", text(f.getWindow().getDecorView(), R.id.transfer_cardno_txv));

        // another number typed: the earlier recipient and card are gone from the form
        type(v(f, R.id.input_phone_edt), "1380000000");
        // Changing the phone hides the recipient block and clears the picked card.
        assertEquals(View.GONE, v(f, R.id.query_result_ll).getVisibility());
        assertEquals("", text(f.getWindow().getDecorView(), R.id.transfer_cardno_txv));
    }

    @Test
    public void earlierRecipientPickedFromHistory() {
        TransferFormActivity f = form("m1");
        tap(v(f, R.id.to_history_icon));
        // The history screen is started for a result; the test builds it from the same intent and
        // later delivers its result back by hand.
        Intent asked = shadowOf(f).getNextStartedActivityForResult().intent;
        TransferHistoryActivity h = Robolectric.buildActivity(TransferHistoryActivity.class, asked).setup().get();
        RecyclerView list = h.findViewById(R.id.store_listv);
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getVisibility() == View.VISIBLE);

        type(v(h, R.id.input_phone_edt), "139");
        tap(v(h, R.id.search_btn));
        // A search with no match shows the empty view instead of the list.
        waitFor(() -> v(h, R.id.nodata_ll).getVisibility() == View.VISIBLE);
        assertEquals("无历史转账人记录", text(h.getWindow().getDecorView(), R.id.nodata_txv));
        // Digits that match an earlier recipient list that recipient.
        type(v(h, R.id.input_phone_edt), "0002");
        tap(v(h, R.id.search_btn));
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        View row = row(list, 0);
        assertEquals("李四", text(row, R.id.name_txv));
        assertEquals("6200000000000002", text(row, R.id.cardno_txv));
        tap(row);
        assertTrue(h.isFinishing());

        // Delivers the history result to the form as the system would on return; the form then
        // fills in the phone and looks up the card.
        shadowOf(f).receiveResult(asked, shadowOf(h).getResultCode(), shadowOf(h).getResultIntent());
        assertEquals("13800000002", ((EditText) v(f, R.id.input_phone_edt)).getText().toString());
        waitFor(() -> "6200000000000002".equals(text(f.getWindow().getDecorView(), R.id.transfer_cardno_txv)));
        assertEquals("李四", text(v(f, R.id.query_result_ll), R.id.transfer_member_name_txv));
    }

    @Test
    public void transferNeedsTheRightPasswordAndMovesTheMoney() {
        // Balances are read first, so the checks compare against the fixture values rather than
        // fixed numbers.
        double payer = card(server, "c1").get("balance").getAsDouble();
        double payee = card(server, "c2").get("balance").getAsDouble();
        TransferFormActivity f = form("m1");
        recipient(f, "13800000002");
        pickFirstCard();
        amount(f, "100");
        // The field shows the amount with a currency sign and two decimals: 100 becomes 100.00.
        assertEquals("￥100.00", ((EditText) v(f, R.id.input_transfer_amount_edt)).getText().toString());

        tap(v(f, R.id.goto_transfer_btn));
        Dialog pwd = MineSteps.dialogWith(R.id.passwdialog_ppet);
        // idle() lets the dialog finish showing before anything is typed into it.
        idle();
        type(pwd.findViewById(R.id.passwdialog_ppet), "000000");
        waitFor(() -> pwd.findViewById(R.id.passwdialog_notice).getVisibility() == View.VISIBLE);
        // A wrong password keeps the dialog open with a notice, and no money moves.
        assertEquals("支付密码错误，请重新输入", ((android.widget.TextView) pwd.findViewById(R.id.passwdialog_notice)).getText().toString());
        assertTrue(pwd.isShowing());
        assertEquals(payer, card(server, "c1").get("balance").getAsDouble(), 0.001);

        // Typing the correct password, with no further tap, completes the transfer.
        type(pwd.findViewById(R.id.passwdialog_ppet), "123456");
        waitFor(f::isFinishing);
        waitFor(() -> "转账成功！".equals(toast()));
        // A tolerance of 0.001 absorbs double rounding in the balance comparison.
        assertEquals(payer - 100, card(server, "c1").get("balance").getAsDouble(), 0.001);
        assertEquals(payee + 100, card(server, "c2").get("balance").getAsDouble(), 0.001);

        // On success, the form starts the record detail.
        TransferRecordDetailActivity d = openNext(f, TransferRecordDetailActivity.class).get();
        waitFor(() -> "￥100.00".equals(text(d.getWindow().getDecorView(), R.id.transfer_amount_txv)));
        View root = d.getWindow().getDecorView();
        assertEquals("转出金额", text(root, R.id.transfer_type_txv));
        assertEquals("李四", text(root, R.id.name_value_txv));
        assertEquals("6200000000000002", text(root, R.id.sub_card_value_txv));
        // The amount left on the paying card is shown as the earlier balance minus 100.
        assertEquals(String.format("￥%.2f", payer - 100), text(root, R.id.additional_amount_txv));
    }

    @Test
    public void shortBalanceIsRefusedAndNoPasswordOffersToSetOne() {
        TransferFormActivity f = form("m1");
        recipient(f, "13800000002");
        pickFirstCard();
        // An amount far above the fixture balance.
        amount(f, "99999");
        tap(v(f, R.id.goto_transfer_btn));
        Dialog pwd = MineSteps.dialogWith(R.id.passwdialog_ppet);
        idle();
        type(pwd.findViewById(R.id.passwdialog_ppet), "123456");
        waitFor(() -> "余额不足".equals(toast()));
        // A short balance closes the password dialog but leaves the form open for another try.
        assertFalse(pwd.isShowing());
        assertFalse(f.isFinishing());

        // a member without a pay password is offered to set one
        TransferFormActivity g = form("m2");
        // Here m2 pays m1.
        recipient(g, "13800000001");
        pickFirstCard();
        amount(g, "1");
        tap(v(g, R.id.goto_transfer_btn));
        // With no pay password set, a dialog offers to set one instead of asking for it.
        MaterialDialog setup = MineSteps.dialogTitled(g.getString(R.string.has_no_passwd));
        setup.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = shadowOf(g).getNextStartedActivityForResult().intent;
        assertEquals(UpdatePwdActivity.class.getName(), next.getComponent().getClassName());
        // The phone passed to the password screen is masked, keeping its first three and last four
        // digits.
        assertEquals("138****0002", next.getStringExtra("phone"));
    }

    @Test
    public void recordsBothWaysWithTheirDetail() {
        SavingCardsActivity a = cards("m2");
        // The toolbar's filter action opens the records list.
        shadowOf(a).clickMenuItem(R.id.toolbar_action_filter);
        TransferRecordsActivity r = openNext(a, TransferRecordsActivity.class).get();
        RecyclerView list = r.findViewById(R.id.listv_transfer_recods);
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getVisibility() == View.VISIBLE);
        View row = row(list, 0);
        // Row 0 is an incoming transfer, labeled with its payer and a masked phone.
        assertEquals("转账人：", text(row, R.id.phone_title_txv));
        assertEquals("138****0001", text(row, R.id.phone_value_txv));
        tap(row);
        // The detail starts only after the tap's work has finished, so it is awaited.
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        TransferRecordDetailActivity d = openNext(r, TransferRecordDetailActivity.class).get();
        View root = d.getWindow().getDecorView();
        // For the receiving member, the detail shows the received type, with the payer's card as
        // the main card and the receiver's card as the sub card.
        assertEquals("收款金额", text(root, R.id.transfer_type_txv));
        assertEquals("张三", text(root, R.id.name_value_txv));
        assertEquals("6200000000000002", text(root, R.id.main_card_value_txv));
        assertEquals("6200000000000001", text(root, R.id.sub_card_value_txv));
        // The trade number only has to be present.
        assertNotNull(text(root, R.id.trade_number_txv));
    }
}
