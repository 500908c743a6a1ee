/*
 * Drives the card-to-card transfer form: it holds the paying card set from outside, looks up a
 * recipient and the cards that may receive money, keeps the chosen receiving card and amount, and
 * submits the transfer. requestRecipient first clears the recipient, the allowed cards and the
 * selection, then asks the model. On success it fills allowCards and may preselect a card by its
 * number. isOkToTransfer repeats the checks of requestSaveTransfer except the password, so the
 * view can validate before asking for one. Each network subscription is added to mRxManage, and
 * results return through the view's refresh and notice callbacks.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.p;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.m.TransferFormModel;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferResultVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferTargetVo;

/**
 * TransferFormModel is supplied as the model through getModelClazz. mView, mModel, mRxManage,
 * currLoginBean and checkUser are inherited, not declared here.
 */
public class TransferFormPresnr extends MvpPresnr<TransferContract.ITransferFormView, TransferContract.ITransferFormModel> implements TransferContract.ITransferFormPresnr {

    //外部传入,转赠卡信息
    private SavingCardVo paymentCardVo;

    //根据输入信息,获取可被转账的卡的列表
    private List<SavingCardVo> allowCards;

    //收款人信息
    private TransferTargetVo targetVo;

    //用户选中的收款卡
    private SavingCardVo selcCard;

    //转账金额
    private double inputAmount = 0.0;


    public TransferFormPresnr() {
    }

    @Override
    public void init(@NonNull TransferContract.ITransferFormView viewContext) {
        super.init(viewContext);
        // The list is only created here, so init must run before requestRecipient, whose first
        // step clears it.
        allowCards = new ArrayList<>();
    }

    @Override
    protected Class<? extends TransferContract.ITransferFormModel> getModelClazz() {
        return TransferFormModel.class;
    }

    /**
     * 获取转账对象信息
     * @param key
     */
    @Override
    public void requestRecipient(String key, String phone, String selCardNo) {

        //重置数据,清空输入信息
        allowCards.clear();
        // The reset comes before any validation, so a rejected or failed lookup still leaves no
        // recipient and no selected card. isOkToTransfer and requestSaveTransfer then refuse until
        // a new lookup succeeds or setSelcCard is called.
        targetVo = null;
        selcCard = null;

        // Either key or phone is enough; the lookup is refused only when both are empty.
        if(StrUtil.isEmpty(key) && StrUtil.isEmpty(phone)){
            mView.showShortToast("转账对象不能为空");
            mView.noticeRequestRecipientFail();
            return;
        }

        //转赠卡账户类型
        String cardNo = "";
        if(paymentCardVo != null){
            // The paying card's account type is what the lookup sends as its card-type argument,
            // so without a paying card no lookup is possible.
            cardNo = paymentCardVo.getAccountType();
        }else {
            mView.showShortToast("转赠卡类型不明，无法查询转账人信息");
            mView.noticeRequestRecipientFail();
            return;
        }

        if(!checkUser()){
            mView.noticeRequestRecipientFail();
            return;
        }

        mView.showDelayedLoadingDialog("获取收款人信息中，请稍后....");

        //格式化参数
        key = StrUtil.isEmpty(key) ? "" : key;
        // Whichever of key or phone was empty, including null, reaches the model as an empty
        // string.
        phone = StrUtil.isEmpty(phone) ? "" : phone;

        //获取数据
        Subscription subscription = mModel.findRecipient(currLoginBean.getStoreId(), currLoginBean.getMemberId(), key, phone, cardNo, new Observer<BaseMsg<TransferTargetVo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast("获取卡信息失败，请重试");
                mView.noticeRequestRecipientFail();
            }

            @Override
            public void onNext(BaseMsg<TransferTargetVo> msg) {
                mView.dismissLoadingDialog();
                boolean result = isResultOk(msg);
                if(result){
                    // The recipient is stored and the view refreshed even when it has no allowed
                    // cards.
                    TransferFormPresnr.this.targetVo = msg.getData();
                    List<SavingCardVo> cards = targetVo.getAllowCards();
                    if(cards != null && !cards.isEmpty()) {
                        TransferFormPresnr.this.allowCards.addAll(cards);
                        // selCardNo is used only to preselect a card; with no match, selcCard
                        // stays null from the reset above.
                        identifyDefaultSelcCard(TransferFormPresnr.this.allowCards, selCardNo);
                    }

                    mView.refreshTransferInfoView(targetVo);
                }else {
                    //默认提示
                    String defTip = "获取卡信息失败，请重试";
                    // getResultMsg is given defTip to fall back on when building the toast text.
                    String tip = getResultMsg(msg, defTip);
                    mView.showShortToast(tip);
                    mView.noticeRequestRecipientFail();
                }
            }
        });
        mRxManage.add(subscription);
    }

    /**
     * 根据卡号,标识卡是否是默认卡
     * @param cards
     * @param selcCardNo
     */
    private void identifyDefaultSelcCard(List<SavingCardVo> cards, String selcCardNo) {
        // The loop never breaks, so when card numbers repeat the last match wins. An empty
        // selcCardNo leaves the selection untouched, which is null after the reset in
        // requestRecipient.
        if(cards != null && !cards.isEmpty() && !StrUtil.isEmpty(selcCardNo)){
            for (SavingCardVo card : cards) {
                if(selcCardNo.equals(card.getCardNo())){
                    selcCard = card;
                }
            }
        }
    }

    /**
     * 转账请求
     */
    @Override
    public void requestSaveTransfer(String passwd) {
        // Checks run in the order user, paying card, receiving card, amount, password. The first
        // failure shows its toast and returns without any view failure callback.
        if(!checkUser()){
            return;
        }

        if(paymentCardVo == null || StrUtil.isEmpty(String.valueOf(paymentCardVo.getCardId()))){
            mView.showShortToast("付款卡不能为空");
            return;
        }
        String payId = String.valueOf(paymentCardVo.getCardId());

        if(selcCard == null || StrUtil.isEmpty(String.valueOf(selcCard.getCardId()))){
            mView.showShortToast("收款卡不能为空");
            return;
        }
        String recId = String.valueOf(selcCard.getCardId());

        // The amount starts at 0.0 and changes only through setInputAmount, so a transfer is
        // refused until the view sets a positive value; zero and negative amounts are both treated
        // as empty.
        if(inputAmount <= 0){
            mView.showShortToast("转账金额不能为空");
            return;
        }

        if(StrUtil.isEmpty(passwd)){
            mView.showShortToast(R.string.passwd_nonnull);
            return;
        }

        //转账中
        mView.showDelayedLoadingDialog("转账中，请稍后....");

        // payId and recId are card ids, not card numbers; the amount is passed as the raw double.
        Subscription subscription = mModel.saveTransfer(currLoginBean.getStoreId(), payId, recId, inputAmount, passwd, new Observer<BaseMsg<TransferResultVo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast("转账失败，请重试");
                // A network error passes false, so it is presented like an ordinary failure code.
                mView.noticeTransferFail("转账失败，请重试", false);
            }

            @Override
            public void onNext(BaseMsg<TransferResultVo> msg) {
                mView.dismissLoadingDialog();
                boolean result = isResultOk(msg);
                if(result){
                    //如果成功,通知界面
                    TransferResultVo resultVo = msg.getData();
                    mView.noticeTransferSuccess(resultVo);
                    mView.showShortToast("转账成功！");
                }else {
                    String defTip = "转账失败，请重试";
                    String tip = getResultMsg(msg, defTip);

                    // Only code "2" sets the flag: "2" gives true, while "1" or null gives false.
                    String code = msg.getCode();
                    boolean isCodeTwo = "2".equals(code);

                    //返回信息,并标识对话框还是直接toast
                    mView.noticeTransferFail(tip, isCodeTwo);
                }
            }
        });
        mRxManage.add(subscription);
    }

    /**
     * 尝试转账,判断数据是否充足
     * @return true 则可以转账,false则直接提示即可
     */
    @Override
    public boolean isOkToTransfer() {
        // Same checks and messages as requestSaveTransfer minus the password, so true means only
        // the password is still needed.
        if(!checkUser()){
            return false;
        }

        if(paymentCardVo == null || StrUtil.isEmpty(String.valueOf(paymentCardVo.getCardId()))){
            mView.showShortToast("付款卡不能为空");
            return false;
        }

        if(selcCard == null || StrUtil.isEmpty(String.valueOf(selcCard.getCardId()))){
            mView.showShortToast("收款卡不能为空");
            return false;
        }

        if(inputAmount <= 0){
            mView.showShortToast("转账金额不能为空");
            return false;
        }

        return true;
    }









    /**
     * Must be set before requestRecipient, which otherwise refuses the lookup, and before any
     * transfer check.
     */
    public void setPaymentCardVo(SavingCardVo paymentCardVo) {
        this.paymentCardVo = paymentCardVo;
    }

    /**
     * Returns the live list, which each requestRecipient clears and refills.
     */
    public List<SavingCardVo> getAllowCards() {
        return allowCards;
    }

    public SavingCardVo getPaymentCardVo() {
        return paymentCardVo;
    }

    public TransferTargetVo getTargetVo() {
        return targetVo;
    }

    public void setTargetVo(TransferTargetVo targetVo) {
        this.targetVo = targetVo;
    }

    public SavingCardVo getSelcCard() {
        return selcCard;
    }

    /**
     * Lets the view pick a receiving card directly, replacing any preselection; requestRecipient
     * resets it to null.
     */
    public void setSelcCard(SavingCardVo selcCard) {
        this.selcCard = selcCard;
    }

    public void setInputAmount(double inputAmount) {
        this.inputAmount = inputAmount;
    }

    public double getInputAmount() {
        return inputAmount;
    }
}
