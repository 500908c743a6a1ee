/*
 * Presenter for the fuel payment screen. It holds what the user has picked (oil gun, coupon,
 * payment way, entered amount) and the payment password that passed the server check. It loads the
 * available payment ways, checks the password, asks whether one exists, and submits a balance
 * payment built from those selections. Each request runs through the model with an Observer that
 * updates the view, and its Subscription goes into mRxManage. init must run first because it
 * creates the payment-way list. requestBalancePay sends whatever password the last successful
 * requestPasswdCheck stored.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.p;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.DoubleUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pwd.IsHasPwdBean;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;
import upzy.oil.renlarex.com.oil_app.module.pay.PayContract;
import upzy.oil.renlarex.com.oil_app.module.pay.m.DoPayModel;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.GoodsBuyVo;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.PayResultVo;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.OilGunBean;

/**
 * 支付方式Presenter实现类
 */
public class DoPayPresnr extends MvpPresnr<PayContract.IPayView, PayContract.IDoPayModel>
        implements PayContract.IDoPayPresnr {
    OilGunBean oilGunBean;/*当前的油枪bean*/
    List<PaywayBean> payways;/*当前的支付方式集合*/
    CouponVo couponVo;/*选中的优惠券*/
    PaywayBean selcPaywayVo;/*选中的支付方式*/
    /**
     * Payment password that the server accepted. It is null until the first check, is reset to ""
     * at the start of every requestPasswdCheck, and is set only when the server answers "0".
     * requestBalancePay sends it unchanged.
     */
    String thePaymentWd;

    @Override
    protected Class<? extends PayContract.IDoPayModel> getModelClazz() {
        return DoPayModel.class;
    }

    @Override
    public void init(@NonNull PayContract.IPayView contract) {
        super.init(contract);
        // The list exists only after init, so calling requestPayWays, setPayWays or whenDestroy
        // before init throws a NullPointerException.
        payways = new ArrayList<>();
    }

    @Override
    public void whenDestroy() {
        super.whenDestroy();
        // Only the payment-way list is emptied; the selected gun, coupon, payment way, amount and
        // stored password keep their values.
        payways.clear();
    }

    /*金额*/
    double inputAmount;

    @Override
    public void setInputAmount(double amount) {
        inputAmount = amount;
    }

    @Override
    public void setSelcOilGun(OilGunBean oilGunBean) {
        this.oilGunBean = oilGunBean;
    }


    @Override
    public OilGunBean getSelcOilGun() {
        return this.oilGunBean;
    }

    @Override
    public void setSelcCoupon(CouponVo couponVo) {
        this.couponVo = couponVo;
    }

    @Override
    public void setSelcPayway(PaywayBean payway) {
        this.selcPaywayVo = payway;
    }

    @Override
    public PaywayBean getSelcPayway() {
        return this.selcPaywayVo;
    }

    public CouponVo getSelcCoupon() {
        return this.couponVo;
    }


    @Override
    public double getPayAmount() {
        // Starts from the raw entered amount, then subtracts the converted coupon value and the
        // selected way's discount. Example: with input 100, a coupon converting to 10 and a
        // discount converting to 5, the result is 100 - 10 - 5 = 85. Nothing here keeps the result
        // at or above zero.
        double payAmount = inputAmount;
        /*有选择优惠券就减去优惠券的额度*/
        if (this.couponVo != null) {
            double couponAmount = ArithUtil.convertMoney(this.couponVo.getValue());
            payAmount = DoubleUtil.sub(payAmount, couponAmount);
        }
        /*有选择支付方式就减去优惠的金额*/
        if (this.selcPaywayVo != null) {
            double discountAmount = ArithUtil.convertMoney(this.selcPaywayVo.getDiscountAmount());
            payAmount = DoubleUtil.sub(payAmount, discountAmount);
        }
        return payAmount;
    }

    @Override
    public void requestPayWays(String serialNo, String openId, double betPoints, boolean needShowImmediately) {
        // The checks run in order and the first empty value shows its toast and returns before any
        // request is made.
        if (StrUtil.isEmpty(serialNo)) {
            mView.showShortToast(R.string.serial_nonnull);
            return;
        }
        if (StrUtil.isEmpty(openId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }
        /*获取油枪单价*/
        double price = ArithUtil.convertMoney(this.oilGunBean != null ? this.oilGunBean.getPrice() : "");
        String oilId = this.oilGunBean != null ? this.oilGunBean.getId() : "";
        /*选中的优惠券*/
        String couponId = this.couponVo != null ? String.valueOf(this.couponVo.getId()) : "";
        /*获取战队明细id*/
        String hbTeamDetlId = mView.getHBTeamDetlId();
        // The callbacks dismiss the view's loading dialog, although this method does not show one
        // itself.
        Subscription subs = mModel.getPayWays(openId, serialNo, betPoints, this.inputAmount, price, oilId,
                couponId, hbTeamDetlId, new Observer<BaseMsg<List<PaywayBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.showShortToast(R.string.request_payways_error);
                    }

                    @Override
                    public void onNext(BaseMsg<List<PaywayBean>> msg) {
                        // The list is cleared before the result is checked. A non-OK response
                        // therefore leaves it empty while selcPaywayVo keeps its previous value.
                        payways.clear();
                        mView.dismissLoadingDialog();
                        if (isResultOk(msg)) {
                            List<PaywayBean> list = msg.getData();
                            // PaywayHelper.handle receives the previous selection. Its result is
                            // used only when the returned list is non-empty.
                            PaywayBean selcPaywayBean = PaywayHelper.handle(list, selcPaywayVo);
                            if (list == null || list.isEmpty()) {
                                // Status 0 means no payment ways. The selection is dropped so
                                // getPayAmount stops subtracting a payment-way discount.
                                mView.showPayWays(0, null, null, needShowImmediately);
                                selcPaywayVo = null;
                            } else {
                                payways.addAll(list);
                                selcPaywayVo = selcPaywayBean;
                                // Status 1 hands the view the presenter's own list object rather
                                // than the response list.
                                mView.showPayWays(1, payways, selcPaywayVo, needShowImmediately);
                            }
                        } else {
                            String errMsg = getResultMsg(msg, "获取支付方式失败，请重试");
                            mView.showShortToast(errMsg);
                        }
                    }
                });
        mRxManage.add(subs);
    }

    @Override
    public void requestPasswdCheck(String openId, String password) {
        // The reset happens before validation, so even a call rejected for empty input discards a
        // previously verified password.
        thePaymentWd = "";/*重置输入的支付密码*/
        if (StrUtil.isEmpty(openId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(password)) {
            mView.showShortToast(R.string.passwd_nonnull);
            return;
        }
        // The view is captured once, so the callbacks use the view that was attached when the
        // request started.
        PayContract.IPayView view = mView;
        view.showLoadingDialog(null);
        Subscription postPaswdCheckSubs = mModel.postPaswdCheck(openId,
                password, new Observer<BaseMsg<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        view.showShortToast("网络请求失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<String> stringBaseMsg) {
                        view.dismissLoadingDialog();
                        if (isResultOk(stringBaseMsg)) {
                            String data = stringBaseMsg.getData();
                            if (StrUtil.isEmpty(data)) {
                                view.checkPasswdFailed();
                            } else {
                                // Only the exact string "0" counts as a correct password. Empty
                                // data or any other value calls checkPasswdFailed. A non-OK result
                                // only shows a toast and calls neither view callback.
                                if ("0".equals(data)) {
                                    thePaymentWd = password;/*记录输入的密码*/
                                    view.checkPasswdSuccess();
                                } else {
                                    view.checkPasswdFailed();
                                }
                            }
                        } else {
                            String msg = getResultMsg(stringBaseMsg, "网络请求失败，请重试");
                            view.showShortToast(msg);
                        }
                    }
                });
        mRxManage.add(postPaswdCheckSubs);
    }

    @Override
    public void requestBalancePay(final String openId, String serialNo) {
        if (StrUtil.isEmpty(openId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(serialNo)) {
            mView.showShortToast(R.string.serial_nonnull);
            return;
        }
        /*油枪不能为空*/
        if (this.oilGunBean == null) {
            mView.showShortToast("油枪不能为空");
            return;
        }
        /*支付方式不能为空*/
        if (this.selcPaywayVo == null) {
            mView.showShortToast("支付方式不能为空");
            return;
        }

        /*选中的优惠券*/
        String couponId = couponVo == null ? "" : String.valueOf(couponVo.getId());
        /*油枪单价*/
        double consolePrice = ArithUtil.convertMoney(this.oilGunBean.getPrice());
        /*支付方式的卡id*/
        String outCardId = String.valueOf(selcPaywayVo.getCardId());
        /*支付方式的优惠金额*/
        double outCardDisAmount = ArithUtil.convertMoney(selcPaywayVo.getDiscountAmount());
        /*商品总额*/
        double totalAmount = 0;
        /*油枪id*/
        String consoleOilId = oilGunBean.getId();

        PayContract.IPayView view = mView;
        /*获取其他商品*/
        List<ShopGoodVo> otherBuyGoods = view.getOtherBuyGoods();

        // Builds one purchase entry per extra good and adds price × count to totalAmount. Example:
        // goods at 3.5 × 2 and 2 × 1 give 7 + 2 = 9. The entered amount is sent separately and
        // unreduced, together with the card discount and coupon id; getPayAmount is not used.
        List<GoodsBuyVo> goodBuys = new ArrayList<>();
        if (otherBuyGoods != null && !otherBuyGoods.isEmpty()) {
            for (int i = 0; i < otherBuyGoods.size(); i++) {
                ShopGoodVo shopGoodVo = otherBuyGoods.get(i);

                /*加上商品的总额*/
                double goodPrice = ArithUtil.convertMoney(shopGoodVo.getPrice());
                totalAmount = DoubleUtil.sum(totalAmount, goodPrice * shopGoodVo.getCount());

                GoodsBuyVo goodsBuyVo = new GoodsBuyVo();
                goodsBuyVo.setGoodsId(shopGoodVo.getId());
                goodsBuyVo.setGoodsCount(shopGoodVo.getCount());
                goodBuys.add(goodsBuyVo);
            }
        }

        /*获取战队明细id*/
        String hbTeamDetlId = view.getHBTeamDetlId();

        view.showLoadingDialog(null);
        // thePaymentWd is sent as stored, so it is null if no check has run and "" if the last
        // check did not succeed.
        Subscription subs = mModel.requestBalancePay(
                openId,
                serialNo,
                thePaymentWd,
                inputAmount,
                totalAmount,
                consoleOilId,
                consolePrice,
                outCardId,
                outCardDisAmount,
                couponId,
                goodBuys, /*商品*/
                hbTeamDetlId,
                new Observer<BaseMsg<PayResultVo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        view.noticeBalancePayResult(false, null, "网络请求失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<PayResultVo> payResultVoBaseMsg) {
                        view.dismissLoadingDialog();
                        if (isResultOk(payResultVoBaseMsg)) {
                            PayResultVo data = payResultVoBaseMsg.getData();
                            // An OK response without a result body is still reported as a failed
                            // payment.
                            if (data == null) {
                                view.noticeBalancePayResult(false, null, "支付失败，请重试");
                            } else {
                                view.noticeBalancePayResult(true, data, null);
                            }
                        } else {
                            String msg = getResultMsg(payResultVoBaseMsg, "支付失败");
                            view.noticeBalancePayResult(false, null, msg);
                        }
                    }
                });
        mRxManage.add(subs);
    }


    @Override
    public void hasPasswd(String openId) {
        if (StrUtil.isEmpty(openId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }
        mView.showDelayedLoadingDialog(null);
        Subscription subscription = mModel.requestCheckHasPasswd(openId, new Observer<BaseMsg<IsHasPwdBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast(R.string.network_error);
            }

            @Override
            public void onNext(BaseMsg<IsHasPwdBean> isHasPwdBeanBaseMsg) {
                mView.dismissLoadingDialog();
                if (isResultOk(isHasPwdBeanBaseMsg)) {
                    // A check value of "0" means the user has a payment password, and anything
                    // else, or missing data, means none. A non-OK result toasts the raw message,
                    // with no fallback text.
                    IsHasPwdBean hasPwdBean = isHasPwdBeanBaseMsg.getData();
                    String check = hasPwdBean == null ? null : hasPwdBean.getCheck();
                    if ("0".equals(check)) {
                        mView.isUserHasPasswd(true);
                    } else {
                        mView.isUserHasPasswd(false);
                    }
                } else {
                    String msg = isHasPwdBeanBaseMsg.getMsg();
                    mView.showShortToast(msg);
                }
            }
        });
        mRxManage.add(subscription);
    }


    /**
     * Replaces the contents but keeps the same list object, so a list passed earlier to
     * showPayWays reflects the change. A null argument makes addAll throw.
     */
    @Override
    public void setPayWays(List<PaywayBean> list) {
        payways.clear();
        payways.addAll(list);
    }

    @Override
    public List<PaywayBean> getPayways() {
        // Returns the internal list itself, so changes made by the caller alter the presenter's
        // state.
        return payways;
    }

    /**
     * The raw entered amount, before any coupon or payment-way deduction.
     */
    public double getInputAmount() {
        return inputAmount;
    }
}
