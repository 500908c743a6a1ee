/*
 * Drives the payment half of the refuel screen. It holds the entered amount and the chosen coupon,
 * computes what is left to pay, and runs a two-step chain: pay ways first, then goods, then the
 * view's okToPay with both lists. Coupons are fetched separately, and the first one returned
 * becomes the selection when the response marks them usable. Every Subscription is added to
 * mRxManage. The lists are created in init, so init must run before any request, cleanData or
 * whenDestroy.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.p;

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
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;
import upzy.oil.renlarex.com.oil_app.module.pay.p.PaywayHelper;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;
import upzy.oil.renlarex.com.oil_app.module.refuel.RefuelContract;
import upzy.oil.renlarex.com.oil_app.module.refuel.m.PaymentModel;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.OilGunBean;

public class PaymentPresnr extends MvpPresnr<RefuelContract.IRefuelView, RefuelContract.IPaymentModel>
        implements RefuelContract.IPaymentPresnr {
    /**
     * Any different value set through setInputAmount clears couponVo, so a coupon chosen for the
     * old amount is not kept.
     */
    double inputAmount=0.00;
    CouponVo couponVo;
    private List<ShopGoodVo> goods;
    private List<PaywayBean> payways;
    /**
     * Starts false. It is set only by a successful coupon response: true when the response carries
     * no data or says usable.
     */
    private boolean isCouponUseable=false;

    @Override
    public void setInputAmount(double inputAmount) {
        // Compares the doubles exactly. Setting 50.0 twice keeps the coupon; going from 50.0 to
        // 50.01 clears it.
        boolean isChagnd = (this.inputAmount != inputAmount);
        this.inputAmount = inputAmount;
        if (isChagnd)
            this.couponVo=null;
    }

    @Override
    public void setSelcCoupon(CouponVo coupon) {
        this.couponVo = coupon;
    }

    @Override
    public CouponVo getSelcCoupon() {
        return couponVo;
    }

    @Override
    public double getPayAmount() {
        // Zero, negative and NaN amounts all return 0 before any coupon is considered.
        if (!(inputAmount>0.0))return 0.0;
        if (couponVo==null)return inputAmount;
        // The coupon value is turned into a string, parsed by ArithUtil.convertMoney, and
        // subtracted from the amount with DoubleUtil.sub. If the coupon exceeds the amount (120
        // against 100), the negative difference is clamped to 0.
        double amount=ArithUtil.convertMoney(String.valueOf(couponVo.getValue()));
        amount=DoubleUtil.sub(inputAmount,amount);
        if (amount<0.0)return 0.0;
        return  amount ;
    }

    @Override
    public double getInputAmount() {
        return inputAmount;
    }

    /**
     * 余额支付
     */
    @Override
    public boolean balancePay() {
        // The amount is checked before the gun, so when both are missing only the amount error is
        // shown.
        if (!checkInputAmount()) {
            mView.noticeInputAmountError(R.string.inputamount_notice);
            return false;
        }
        if (!mView.checkSelcOilGun()) {
            mView.noticeSelcOilGunError(R.string.oilgun_notice);
            return false;
        }

        mView.showLoadingDialog(R.string.balance_paying);

        mView.dismissLoadingDialog();

        return true;
    }


    @Override
    public void init(@NonNull RefuelContract.IRefuelView mView) {
        // The lists are created only after super.init. whenDestroy and cleanData call clear on
        // them, so both would throw a NullPointerException if they ran before init.
        super.init(mView);
        goods=new ArrayList<>();
        payways = new ArrayList<>();
    }

    @Override
    protected Class<? extends RefuelContract.IPaymentModel> getModelClazz() {
        return PaymentModel.class;
    }

    @Override
    public void whenDestroy() {
        super.whenDestroy();

        goods.clear();
        payways.clear();
    }

    /**
     * 准备支付，获取支付方式
     */
    @Override
    public void readyToPay(String serialNumber, String openId, String merchantId, OilGunBean currSelcOilGun) {
        // Checks run in order: merchant id, then open id, then serial number. The first empty one
        // shows its toast and no request is sent.
        if (StrUtil.isEmpty(merchantId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(openId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(serialNumber)) {
            mView.showShortToast(R.string.serial_nonnull);
            return;
        }
        // The dialog stays up through both requests. It is dismissed on any error, when no pay
        // ways come back, or when the goods response arrives.
        mView.showLoadingDialog(null);
        // With no gun selected, the price is parsed from an empty string and the gun id is sent
        // empty. With no coupon, the coupon id is sent empty.
        double oilPrice = ArithUtil.convertMoney(currSelcOilGun != null ? currSelcOilGun.getPrice() : "");
        String oilGunId = currSelcOilGun != null ? currSelcOilGun.getId() : "";
        String couponId=couponVo!=null?String.valueOf(couponVo.getId()):"";
        String hbTeamDetlId=mView.getHBTeamDetlId();
        // The entered amount is sent as oilMoney, and otherMoney is always 0.0.
        Subscription subscription = mModel.getPayWays(
                serialNumber,
                openId,
                oilPrice,
                inputAmount,0.0,
                oilGunId, couponId,hbTeamDetlId,
                new Observer<BaseMsg<List<PaywayBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.showShortToast("网络请求失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<List<PaywayBean>> msg) {
                        if (isResultOk(msg)) {
                            // The field is cleared before the data is checked, so an empty or
                            // failed response never leaves old pay ways behind. The local list
                            // below shadows the field, which is why the add uses
                            // PaymentPresnr.this.
                            payways.clear();
                            List<PaywayBean> payways = msg.getData();
                            PaywayHelper.handle(payways);
                            if (payways == null || payways.isEmpty()) {
                                mView.dismissLoadingDialog();
                                mView.noticeHasNoWayToPay();
                                return;
                            }
                            PaymentPresnr.this.payways.addAll(payways);
                            // Goods are requested only after pay ways succeed, because okToPay
                            // needs both lists.
                            requestGoods(merchantId);
                        } else {
                            mView.dismissLoadingDialog();
                            String errorMsg = getResultMsg(msg, "获取支付方式失败，请重试");
                            mView.showShortToast(errorMsg);
                        }
                    }
                }
        );
        mRxManage.add(subscription);

    }

    private void requestGoods(String merchantId) {
        mView.showLoadingDialog(null);
        Subscription subscription = mModel.getGoods(
                merchantId,
                new Observer<BaseMsg<List<ShopGoodVo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.showShortToast("网络请求失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<List<ShopGoodVo>> msg) {
                        // The dialog is dismissed first on every goods response, whether it
                        // succeeded or failed.
                        mView.dismissLoadingDialog();
                        // Goods are cleared before the result check. When the result is OK but the
                        // data is null or empty, okToPay still runs with an empty goods list.
                        goods.clear();
                        if (isResultOk(msg)) {
                            List<ShopGoodVo> shopGoods = msg.getData();
                            if (shopGoods != null && !shopGoods.isEmpty())
                                goods.addAll(shopGoods);
                            mView.okToPay(goods, payways);
                        } else {
                            String errorMsg = getResultMsg(msg, "网络请求失败，请重试");
                            mView.showShortToast(errorMsg);
                        }
                    }
                }
        );
        mRxManage.add(subscription);

    }

    @Override
    public void cleanData() {
        // Returns the amount, coupon and lists to their state just after init. isCouponUseable
        // keeps its last value.
        inputAmount = 0.00;
        couponVo=null;
        goods.clear();
        payways.clear();

    }

    @Override
    public void requestCoupons(String storeId, String openId, String oilGunId) {
        // The store id is checked first, then the open id, then the oil gun id; the first empty
        // one shows a toast and stops the request.
        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(openId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(oilGunId)) {
            mView.showShortToast("请选择油枪");
            return;
        }
        // The selection is cleared before the request, so a coupon from an earlier amount never
        // survives a refetch. On errors and failed results it stays null.
        couponVo = null;
        //获取models中的数据
        Subscription subscription = mModel.getCouponList(storeId, openId, 1, inputAmount,
                oilGunId, new Observer<BaseMsg<CouponsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.refrashCouponViewInfo();
                    }

                    @Override
                    public void onNext(BaseMsg<CouponsBean> msg) {
                        if (isResultOk(msg)) {
                            CouponsBean couponsBean = msg.getData();
                            // Null data counts as usable and then falls into the empty-list
                            // branch, so no coupon is selected.
                            isCouponUseable= (couponsBean==null ||couponsBean.isUseable());
                            if (!isCouponUseable) {
                                couponVo = null;
                                mView.refrashCouponViewInfo();
                                return;
                            }
                            List<CouponVo> coupons = couponsBean != null ? couponsBean.getList() : null;
                            if (coupons == null || coupons.isEmpty()) {
                                mView.refrashCouponViewInfo();
                                return;
                            }
                            // The first coupon in the order returned becomes the selection, and
                            // getPayAmount then subtracts its value.
                            couponVo = coupons.get(0);
                            mView.refrashCouponViewInfo();
                        } else {
                            mView.refrashCouponViewInfo();
                        }
                    }
                });
        mRxManage.add(subscription);

    }
    private boolean checkInputAmount(){
        // Requires a strictly positive amount; 0 and negative amounts fail.
        return inputAmount>0;
    }

    /**
     * This getter is not declared on IPaymentPresnr, so callers need a PaymentPresnr reference to
     * read it.
     */
    public boolean isCouponUseable() {
        return isCouponUseable;
    }
}
