/*
 * Runs a transfer form. The card to pay from arrives in the launch Intent. The user types a
 * recipient phone number, and the form presenter looks up that recipient and the cards it allows.
 * The user then picks a card in a picker and an amount on a keypad dialog. The transfer button
 * goes on only when the form presenter approves the form; it then asks the pay presenter whether a
 * payment password exists. The answer opens either a 6-digit password dialog, whose input the form
 * presenter submits, or a prompt to set a password. The form presenter holds the shared recipient,
 * selected card, paying card and amount.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renlarex.common.util.app.ScreenUtil;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.common.widgets.keyNumView.KeyNumPayView;
import upzy.oil.renlarex.com.oil_app.common.widgets.keyNumView.KeyUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.moneyinput.MoneyInputTextHelper;
import upzy.oil.renlarex.com.oil_app.common.widgets.passwd.PayPwdEditText;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.p.TransferFormPresnr;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.p.TransferPayPresnr;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferHistroyVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferResultVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferTargetVo;
import upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd.UpdatePwdActivity;

/**
 * 转账表单
 */

public class TransferFormActivity extends MvpActivity implements TransferContract.ITransferFormView {

    /**
     * Request code for the history screen. onActivityResult handles only results that carry this
     * code together with RESULT_OK.
     */
    public final static int REQUESTCODE_TOHISTORYCODE = 19;
    /**
     * Bundle key under which start stores the paying card and under which parseArgumentsFromIntent
     * reads it back.
     */
    public final static String KEY_CARDVO = "KEY_CARDVO";

    /**
     * parseArgumentsFromIntent calls getCardNo on the card it reads, so the card passed here must
     * not be null.
     */
    public static void start(@NonNull Context context, @NonNull SavingCardVo cardVo) {
        Intent intent = new Intent(context, TransferFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_CARDVO, cardVo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.input_payment_cardno_edt)
    EditText inputPaymentCardnoEdt;
    @BindView(R.id.payment_cardno_ll)
    LinearLayout paymentCardnoLl;
    @BindView(R.id.input_phone_edt)
    EditText inputPhoneEdt;
    @BindView(R.id.transfer_phone_ll)
    LinearLayout transferPhoneLl;

    @BindView(R.id.transfer_member_name_txv)
    TextView transferMemberNameTxv;
    @BindView(R.id.transfer_plate_no_txv)
    TextView transferPlateNoTxv;
    @BindView(R.id.transfer_address_txv)
    TextView transferAddressTxv;
    @BindView(R.id.transfer_count_txv)
    TextView transferCountTxv;

    @BindView(R.id.query_result_ll)
    LinearLayout queryResultLl;

    @BindView(R.id.transfer_cardno_txv)
    TextView transferCardNoTxv;
    @BindView(R.id.transfer_cardno_ll)
    LinearLayout transferCardnoLl;
    @BindView(R.id.transfer_amount_ll)
    LinearLayout transferAmountLl;
    @BindView(R.id.input_transfer_amount_edt)
    EditText inputTransferAmountEdt;

    @BindView(R.id.goto_transfer_btn)
    Button gotoTransferBtn;

    @BindView(R.id.form_data_ll)
    LinearLayout formDataLl;

    @BindView(R.id.to_history_icon)
    ImageView toHistoryIcon;

    /**
     * These two presenters are assigned only in setUpPresnrs, and the rest of the class uses them
     * without null checks. The form presenter keeps the form state, looks up recipients and
     * submits transfers. The pay presenter only checks for a payment password.
     */
    TransferFormPresnr transferFormPresnr;
    TransferPayPresnr transferPayPresnr;

    private OptionPicker optionPicker;
    private MaterialDialog mPasswordInputDialog;
    private MaterialDialog mMoneyInputDialog;
    private MaterialDialog mSetupPasswdInteractiveDialog;//是否前往设置密码对话框

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar("转账");
        showBackBtn();
        inputPhoneEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the phone number drops the looked-up recipient, its shown details and
                // the chosen card, so a card from an earlier recipient is never kept for a different
                // number.
                transferFormPresnr.setTargetVo(null);
                transferFormPresnr.setSelcCard(null);
                queryResultLl.setVisibility(View.GONE);
                refreshTransferCardNo();
            }
        });

        // Tapping the card row reuses the stored recipient only when its phone equals the typed
        // text exactly. Otherwise it queries again, and the result arrives in
        // refreshTransferInfoView, which opens the picker if no card is selected.
        transferCardnoLl.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View view) {

                inputPhoneEdt.clearFocus();
                formDataLl.requestFocus();

                String phoneStr = inputPhoneEdt.getText().toString();
                if (StrUtil.isEmpty(phoneStr)) {
                    showShortToast("请输入转账对象电话号码");
                    return;
                }
                TransferTargetVo targetVo = transferFormPresnr.getTargetVo();
                if (targetVo != null) {//已经查询过对象信息
                    if (phoneStr.equals(targetVo.getPhoneNo())) {
                        showCardListDialog();
                    } else {//对象电话号码发生变化
                        // A lookup from typed input passes no history id and an empty card number.
                        // The history path passes both.
                        transferFormPresnr.requestRecipient(null,phoneStr,"");
                    }
                } else {//未查询过对象信息
                    transferFormPresnr.requestRecipient(null,phoneStr,"");
                }
            }
        });

        initMoneyInputDialog();
        initPasswdInputDialog();
        initSetupPasswdDialog();

        toHistoryIcon.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View view) {
                TransferHistoryActivity.startForResult(TransferFormActivity.this,REQUESTCODE_TOHISTORYCODE);
            }
        });

        gotoTransferBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View view) {
                // When isOkToTransfer returns false nothing happens here. The password check
                // answers later through isUserHasPasswd.
                if (transferFormPresnr.isOkToTransfer()) {
                    //检查用户是否已经设置支付密码
                    transferPayPresnr.requestCheckHasPasswd();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from history must carry extras, because getExtras is dereferenced. A missing
        // history entry is ignored.
        if (requestCode == REQUESTCODE_TOHISTORYCODE && resultCode == RESULT_OK){
            Bundle bundle = data.getExtras();
            TransferHistroyVo historyVo = bundle.getParcelable("KEY_SELCHISTORYVO");
            if (historyVo == null) return;
            // The phone text is set before the lookup starts. The TextWatcher therefore clears the
            // old recipient and card before requestRecipient is sent with the history id and card
            // number.
            inputPhoneEdt.setText(historyVo.getPhoneNo());
            transferFormPresnr.requestRecipient(historyVo.getId(),historyVo.getPhoneNo(),historyVo.getCardNo());
        }
    }

    /**
     * 初始化未设置密码前往设置密码对话框
     */
    private void initSetupPasswdDialog() {
        // Shown when no payment password exists. Every button first dismisses the dialog. Only the
        // positive button then acts, opening the password setup screen. The neutral and negative
        // buttons do nothing more.
        mSetupPasswdInteractiveDialog = (new MaterialDialog.Builder(mContext))
                .backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                .title(R.string.has_no_passwd)
                .titleColor(ContextCompat.getColor(mContext, R.color.c9))
                .content(R.string.please_setup_passwd)
                .contentColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                .positiveText("去设置")
                .positiveColor(ContextCompat.getColor(mContext, R.color.primary))
                .negativeText("下次再说")
                .negativeColor(ContextCompat.getColor(mContext, R.color.standardBlodColor))
                .canceledOnTouchOutside(true)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (which == DialogAction.NEUTRAL) {
                        } else if (which == DialogAction.POSITIVE) {//确定
                            toUpdatePwdActivity();
                        } else if (which == DialogAction.NEGATIVE) {//取消

                        }

                    }
                })
                .build();
    }

    /**
     * 转(支付密码)设置密码
     */
    private void toUpdatePwdActivity() {
        // The login info and its phone must not be null. The pattern masks the middle four digits
        // of each run of eleven digits, so 12345678901 becomes 123****8901. A string with no such
        // run is passed on unchanged.
        String phone = AppContext.getInstance().getLoginInfo().getPhone();
        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        Intent mIntent = new Intent(mContext, UpdatePwdActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("phone", phone);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, 0x1234);
    }

    /**
     * 显示前往设置密码对话框
     */
    private void showSetupPasswdDialog() {
        if (mSetupPasswdInteractiveDialog == null) initSetupPasswdDialog();
        mSetupPasswdInteractiveDialog.show();
    }

    /**
     * 初始化密码输入对话框
     */
    private void initPasswdInputDialog() {
        // The custom view holds a PayPwdEditText and a notice TextView. noticeTransferFail writes
        // a password error into that TextView.
        mPasswordInputDialog = (new MaterialDialog.Builder(mContext))
                .titleColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                .backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                .customView(R.layout.passwd_dialog, false)
                .autoDismiss(true)
                .canceledOnTouchOutside(true)
                .negativeColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                })
                .build();


        PayPwdEditText payPwdEditText = (PayPwdEditText) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_ppet);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.primary, R.color.primary, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // The field is cleared as soon as input finishes, so a retry after a wrong
                // password starts empty. Only a 6-character string reaches requestSaveTransfer;
                // anything else shows a toast.
                PayPwdEditText passwdEt = (PayPwdEditText) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_ppet);
                passwdEt.clearText();
                passwdEt.clearFocus();
                if (StrUtil.isEmpty(str) || str.length() != 6) {
                    showShortToast("请输入6位数字密码");
                    return;
                }
                transferFormPresnr.requestSaveTransfer(str);
            }
        });
        payPwdEditText.clearText();
    }

    private void showPasswdInputDialog() {
        if (mPasswordInputDialog == null) {
            initPasswdInputDialog();
        }
        // The notice is hidden on every open so an earlier password error is not shown again.
        TextView noticeTxv = (TextView) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_notice);
        if (noticeTxv != null) noticeTxv.setVisibility(View.GONE);
        Handler handler = new Handler();
        // The clear and focus step is posted with a 100 ms delay, so it runs after show() below
        // has been called.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PayPwdEditText passwdEt = (PayPwdEditText) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_ppet);
                passwdEt.clearText();
                passwdEt.setFocus();
            }
        }, 100);
        mPasswordInputDialog.show();
    }

    private KeyUtils moneyKeyUtils;
    private MoneyInputTextHelper moneyInputTextHelper;

    /**
     * 初始化输入金额对话框
     */
    private void initMoneyInputDialog() {
        // A custom keypad writes into the dialog's own EditText, and MoneyInputTextHelper is
        // attached to that field. Closing the dialog in any way clears the keypad input through
        // cleanInput.
        mMoneyInputDialog = (new MaterialDialog.Builder(mContext))
                .title("输入金额")
                .titleColor(ContextCompat.getColor(mContext, R.color.standardTextColor))
                .backgroundColor(ContextCompat.getColor(mContext, android.R.color.white))
                .customView(R.layout.refuel_moneyinput_dialog, false)
                .autoDismiss(true)
                .canceledOnTouchOutside(true)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (moneyKeyUtils != null) {
                            moneyKeyUtils.cleanInput();
                        }
                    }
                })
                .build();

        View dialogContentView = mMoneyInputDialog.getCustomView();

        KeyNumPayView numPayView = (KeyNumPayView) dialogContentView.findViewById(R.id.numkey_view);
        EditText inputMoneyEdt = (EditText) dialogContentView.findViewById(R.id.et_pay);
        moneyInputTextHelper = new MoneyInputTextHelper(inputMoneyEdt, 7);
        moneyKeyUtils = new KeyUtils(mContext, numPayView, inputMoneyEdt);
        moneyKeyUtils.setClickLisnr(new KeyUtils.OnKeyViewClickLisnr() {
            @Override
            public void onCancelClick() {
                dismissDialog(mMoneyInputDialog);
            }

            @Override
            public void onOkClick(String s) {
                // A positive amount is shown with a ￥ prefix in the DoubleUtil format. Zero or
                // less empties the form field. The converted value is stored in either case, so
                // confirming an empty entry resets the stored amount.
                double amount = ArithUtil.convertMoney(s);
                if (amount > 0) {
                    String amountStr = "￥"+ DoubleUtil.getStringII(amount);
                    inputTransferAmountEdt.setText(amountStr);
                }else{
                    inputTransferAmountEdt.setText("");
                }
                transferFormPresnr.setInputAmount(amount);
                dismissDialog(mMoneyInputDialog);
            }
        });

        inputTransferAmountEdt.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View view) {
                goneKeyboard();
                // The stored amount seeds the dialog, not the text shown on the form.
                double amount = transferFormPresnr.getInputAmount();
                showMoneyInputDialog(amount);
            }
        });
    }

    /**
     * 输入金额对话框
     */
    private void showMoneyInputDialog(double amount) {
        // Only a positive amount is pre-filled. With 0 the keypad field keeps the empty text left
        // by the dismiss listener. For 12.5 the field gets "12.5" with the cursor at index 4.
        if (amount>0){
            View dialogContentView = mMoneyInputDialog.getCustomView();
            EditText inputMoneyEdt = (EditText) dialogContentView.findViewById(R.id.et_pay);
            if (inputMoneyEdt != null) {
                String amountStr = String.valueOf(amount);
                inputMoneyEdt.setText(amountStr);
                inputMoneyEdt.setSelection(amountStr.length());
            }
        }
        mMoneyInputDialog.show();
    }

    /**
     * 转账卡选择对话框
     */
    private void showCardListDialog() {
        // The picker is rebuilt on each call from the presenter's allowed cards. A null or empty
        // list shows a toast and no picker.
        final List<SavingCardVo> cardVos = transferFormPresnr.getAllowCards();
        if (cardVos == null || cardVos.isEmpty()) {
            showShortToast("该用户没有可供转账的会员卡");
            return;
        }

        SavingCardVo selcCardVo = transferFormPresnr.getSelcCard();
        String selcCardNo = selcCardVo == null ? "" : selcCardVo.getCardNo();

        String[] cardNos = new String[cardVos.size()];
        // The index to preselect is the card whose number equals the selected one. It stays 0 when
        // nothing is selected or nothing matches. If several cards share that number, the last one
        // wins.
        int selcIndex = 0;
        for (int i = 0; i < cardVos.size(); i++) {
            SavingCardVo cardVo = cardVos.get(i);
            cardNos[i] = cardVo.getCardNo();
            if (!StrUtil.isEmpty(selcCardNo) && selcCardNo.equals(cardVo.getCardNo())) selcIndex = i;
        }

        optionPicker = new OptionPicker(this, cardNos);
        optionPicker.setDividerColor(ContextCompat.getColor(mContext, R.color.standardAshTextColor));
        optionPicker.setDividerVisible(false);
        optionPicker.setTopLineVisible(false);

        int height = ScreenUtil.getScreenHeight(mContext);
        // The picker takes one third of the screen height; a 1920-pixel screen gives 640.
        optionPicker.setHeight(height / 3);

        optionPicker.setTextColor(ContextCompat.getColor(mContext, R.color.primary), ContextCompat.getColor(mContext, R.color.standardTextColor));
        optionPicker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.primary));
        optionPicker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.standardTextColor));

        optionPicker.setSelectedIndex(selcIndex);
        optionPicker.setTextSize(18);
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                if (transferCardNoTxv != null)
                    transferCardNoTxv.setText(item);
                // The picked index maps straight back into cardVos, because cardNos was filled in
                // the same order.
                SavingCardVo cardVo = cardVos.get(index);
                transferFormPresnr.setSelcCard(cardVo);
            }
        });
        optionPicker.show();
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        transferFormPresnr = new TransferFormPresnr();
        transferPayPresnr = new TransferPayPresnr();
        return new MvpPresnr[]{transferFormPresnr, transferPayPresnr};
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_transferform;
    }

    @Override
    protected void parseArgumentsFromIntent(Intent mIntent) {
        // The launch Intent must carry a card under KEY_CARDVO. It is stored in the presenter and
        // its number is shown in the paying-card field.
        Bundle bundle = mIntent.getExtras();
        SavingCardVo cardVo = bundle.getParcelable(KEY_CARDVO);
        transferFormPresnr.setPaymentCardVo(cardVo);
        inputPaymentCardnoEdt.setText(cardVo.getCardNo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in initMoneyInputDialog.
        if (moneyInputTextHelper != null) moneyInputTextHelper.release();
    }

    @Override
    public void refreshTransferInfoView(TransferTargetVo targetVo) {
        if (targetVo == null) return;
        queryResultLl.setVisibility(View.VISIBLE);
        String name = StrUtil.isEmpty(targetVo.getName()) ? "无" : targetVo.getName();
        transferMemberNameTxv.setText(name);
        String plateNo = StrUtil.isEmpty(targetVo.getPlateNumber()) ? "无" : targetVo.getPlateNumber();
        transferPlateNoTxv.setText(plateNo);
        String address = StrUtil.isEmpty(targetVo.getAddress()) ? "无" : targetVo.getAddress();
        transferAddressTxv.setText(address);

        String transferCount = String.valueOf(targetVo.getTransferCount());
        transferCountTxv.setText(transferCount);

        // If no card is selected yet, the picker opens by itself. If a card was kept by the
        // presenter, its number is shown instead.
        SavingCardVo cardVo = transferFormPresnr.getSelcCard();
        if (cardVo == null) {//主动弹出卡列表
            showCardListDialog();
        }else{
            refreshTransferCardNo();
        }

    }

    /**
     * Shows the selected card number, or empty text when no card is selected. The TextWatcher
     * calls this so the card field empties as soon as the phone changes.
     */
    private void refreshTransferCardNo() {
        SavingCardVo selcCardVo = transferFormPresnr.getSelcCard();
        String selcCardNo = selcCardVo == null ? "" : selcCardVo.getCardNo();
        transferCardNoTxv.setText(selcCardNo);
    }

    @Override
    public void noticeTransferSuccess(TransferResultVo resultVo) {
        PayPwdEditText passwdEt = (PayPwdEditText) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_ppet);
        passwdEt.clearText();
        passwdEt.clearFocus();

        goneKeyboard();
        dismissDialog(mPasswordInputDialog);

        TransferRecordDetailActivity.start(mContext,resultVo.getId());
        finish();
    }

    /**
     * 转账失败提示
     * @param errorMsg    错误提示
     * @param isPasswdErr 是否密码错误
     */

    @Override
    public void noticeTransferFail(String errorMsg, boolean isPasswdErr) {
        // A wrong password while the dialog is open is shown inside the dialog, so the user can
        // retry there. Any other failure, or a closed dialog, dismisses it and shows a toast.
        if (isPasswdErr && mPasswordInputDialog != null && mPasswordInputDialog.isShowing()) {
            TextView noticeTxv = (TextView) mPasswordInputDialog.getCustomView().findViewById(R.id.passwdialog_notice);
            if (noticeTxv != null) {
                noticeTxv.setText(errorMsg);
                noticeTxv.setVisibility(View.VISIBLE);
            }
        } else {
            dismissDialog(mPasswordInputDialog);
            showShortToast(errorMsg);
        }
    }

    @Override
    public void noticeRequestRecipientFail() {
        // Clearing the phone text also fires the TextWatcher, which drops the stored recipient and
        // card. Blanking the card text then matches that state.
        queryResultLl.setVisibility(View.GONE);
        inputPhoneEdt.getText().clear();
        transferCardNoTxv.setText("");
    }

    @Override
    public void isUserHasPasswd(boolean hasPasswd) {
        if (hasPasswd) {
            showPasswdInputDialog();
        } else {
            showSetupPasswdDialog();
        }
    }

}
