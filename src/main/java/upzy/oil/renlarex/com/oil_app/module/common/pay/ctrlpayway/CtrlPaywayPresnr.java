/*
 * Loads the payment methods for a refueling order or a group-buy order and keeps the list and the
 * current choice for the screen. Each load validates its input, clears enablePayways and calls the
 * model. On success it appends the returned methods, lets PaywayHelper.handle pick selcPayway from
 * the new list and the previous choice, and notifies the view. init creates the list and
 * whenDestroy clears and nulls both fields, so loads belong between those two calls. setSelcPayway
 * and getSelcPayway let the screen change and read the choice.
 */
package upzy.oil.renlarex.com.oil_app.module.common.pay.ctrlpayway;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.param.GetHugsbuyPaywayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.param.GetRefulePaywayDo;
import upzy.oil.renlarex.com.oil_app.module.pay.p.PaywayHelper;

/**
 * 控制支付方式presnr
 */

public class CtrlPaywayPresnr extends MvpPresnr<CtrlPaywayWectContract.ICtrlPaywayView,
        CtrlPaywayWectContract.ICtrlPaywayModel>
        implements CtrlPaywayWectContract.ICtrlPaywayPresnr {
    /**
     * The view is passed this same list instance, not a copy, so later clears and additions change
     * what it holds.
     */
    List<PaywayBean> enablePayways;
    /**
     * Current choice; fed back into PaywayHelper.handle as the previous selection and may be null.
     */
    PaywayBean selcPayway;

    @Override
    public void init(@NonNull CtrlPaywayWectContract.ICtrlPaywayView view) {
        super.init(view);

        // The list exists only from here on, so init must run before any load.
        enablePayways = new ArrayList<>();
    }

    @Override
    protected Class<? extends CtrlPaywayWectContract.ICtrlPaywayModel> getModelClazz() {
        return CtrlPaywayModel.class;
    }

    @Override
    public void whenDestroy() {
        super.whenDestroy();

        // Clearing before nulling also empties the list instance the view was last given.
        enablePayways.clear();
        enablePayways = null;

        selcPayway = null;
    }

    @Override
    public void getRefulePayways(String serialNumber, double oilMoney, String couponId, String oilGunId,
                                 double oilPrice, double otherMoney) {
        // When checkUser fails, no request is made and the view gets no callback.
        if (!checkUser())
            return;

        // Checks run in order: serial, gun, then amount; the first failure shows a toast and
        // stops.
        if (StrUtil.isEmpty(serialNumber)) {//流水号为空
            mView.showShortToast(R.string.serial_nonnull);
            return;
        }

        if (StrUtil.isEmpty(oilGunId)) {
            mView.showShortToast(R.string.oilgun_notice_error);
            return;
        }

        // Zero or negative amounts are rejected, e.g. 0.0 fails and 0.01 passes; couponId,
        // oilPrice and otherMoney are not checked.
        if (oilMoney <= 0) {//加油金额不合法
            mView.showShortToast(R.string.inputamount_notice);
            return;
        }

        // Resetting the selection means handle starts with no previous choice on this path.
        enablePayways.clear();
        selcPayway = null;

        GetRefulePaywayDo grpd = new GetRefulePaywayDo(oilPrice, oilMoney, otherMoney, oilGunId, couponId, "APP", "");

        Subscription subscription = mModel.getRefulePayways(grpd)
                .subscribe(new Observer<BaseMsg<List<PaywayBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error yields the fixed message; ResponeThrowable text is not used
                        // here.
                        mView.noticeGetRefulePaywaysResult(false, null, null, "获取支付方式失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<List<PaywayBean>> srl) {
                        if (isResultOk(srl)) {
                            List<PaywayBean> data = srl.getData();

                            // Null data leaves the list empty but is still reported as success.
                            if (data != null) {
                                enablePayways.addAll(data);
                            }

                            selcPayway = PaywayHelper.handle(enablePayways, selcPayway);

                            mView.noticeGetRefulePaywaysResult(true, enablePayways, selcPayway, null);
                        } else {
                            String errorMsg = getResultMsg(srl, "获取支付方式失败，请重试");
                            mView.noticeGetRefulePaywaysResult(false, null, null, errorMsg);
                        }
                    }
                });

        mRxManage.add(subscription);
    }

    @Override
    public boolean getHugsbuyPayways(String groupBuyDetailId, String source) {
        if (!checkUser())
            return false;

        if (StrUtil.isEmpty(groupBuyDetailId) || StrUtil.isEmpty(source)) {//拼团活动信息缺失
            mView.showShortToast("拼团活动信息缺失");
            return false;
        }

        // Unlike the refueling path, selcPayway is kept, so handle receives the prior choice or
        // whatever setSelcPayway stored.
        enablePayways.clear();

        GetHugsbuyPaywayDo ghpd = new GetHugsbuyPaywayDo(currLoginBean.getMemberId(), groupBuyDetailId, source);

        // The dialog is shown only after validation, and both onError and onNext dismiss it before
        // reporting.
        mView.showDelayedLoadingDialog("获取支付方式中，请稍后");

        Subscription subscription = mModel.getHugsbuyPayways(ghpd)
                .subscribe(new Observer<BaseMsg<List<PaywayBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.noticeGetHugsbuyPaywaysResult(false, null, null, "获取支付方式失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<List<PaywayBean>> srl) {
                        mView.dismissLoadingDialog();

                        if (isResultOk(srl)) {
                            List<PaywayBean> data = srl.getData();

                            if (data != null) {
                                enablePayways.addAll(data);
                            }

                            selcPayway = PaywayHelper.handle(enablePayways, selcPayway);

                            mView.noticeGetHugsbuyPaywaysResult(true, enablePayways, selcPayway, null);
                        } else {
                            String errorMsg = getResultMsg(srl, "获取支付方式失败，请重试");
                            mView.noticeGetHugsbuyPaywaysResult(false, null, null, errorMsg);
                        }
                    }
                });

        mRxManage.add(subscription);

        return true;
    }

    /**
     * A value stored here is used by the next getHugsbuyPayways but discarded by getRefulePayways.
     */
    public void setSelcPayway(PaywayBean pb) {
        selcPayway = pb;
    }

    public PaywayBean getSelcPayway() {
        return selcPayway;
    }
}
