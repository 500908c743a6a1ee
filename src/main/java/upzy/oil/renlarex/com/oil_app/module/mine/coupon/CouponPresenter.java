/*
 * Runs the coupon screen's requests: each public method checks its input, asks the model for an
 * Observable, subscribes, and hands the result or an error text to the view. Every subscription is
 * added to mRxManage, so it can be dropped along with the presenter's other requests. Two helpers
 * decide whether a BaseMsg reply counts as success and which message to show. mView and mModel
 * come from the base presenter and must be attached before any method runs.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.coupon;

import android.support.annotation.NonNull;

import rx.Observer;

import upzy.oil.renlarex.com.oil_app.common.bean.CouponTypeBean;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponRulesVo;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;

public class CouponPresenter extends CouponContract.Presenter {

    /**
     * The first load is left to the view's getData, so the view picks the parameters it sends back
     * through memberCoupon.
     */
    @Override
    public void onStart() {
        mView.getData();
    }

    @Override
    public void memberCoupon(String openid,String status,int curPage,String agentCouponType) {
        mView.showLoading();
        mRxManage.add(mModel.memberCoupon(openid,status,curPage,agentCouponType)
                .subscribe(new HttpResultSubscriber<CouponsBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(CouponsBean couponsBean) {
                mView.hideLoading();
                mView.memberCoupon(couponsBean);
            }
        }));
    }

    @Override
    public void baseCouponDictList() {
        // No loading is shown for this request, yet both outcomes still call hideLoading.
        mRxManage.add(mModel.baseCouponDictList().subscribe(new HttpResultSubscriber<CouponTypeBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(CouponTypeBean couponTypeBean) {
                mView.hideLoading();
                mView.baseCouponDictList(couponTypeBean);
            }
        }));
    }

    @Override
    public void useIntegralCoupon(String integralCouponId) {

        // An empty id is rejected locally with a message, and no request is made.
        if (StrUtil.isEmpty(integralCouponId)) {
            mView.showMessage("积分券ID不能为空");
            return;
        }

        mRxManage.add(mModel.useIntegralCoupon(integralCouponId)
                .subscribe(new HttpResultSubscriber<BaseMsg<String>>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        mView.showMessage(throwable.ErrorInfo);
                    }

                    @Override
                    public void onNext(BaseMsg<String> msg) {
                        mView.hideLoading();
                        // Getting onNext is not enough for success: the reply's code must be "0",
                        // otherwise the server's msg or the default text is shown.
                        if (isResultOk(msg)) {
                            mView.noticeUseIntegralCouponSuccess();
                        } else {
                            mView.showMessage(getResultMsg(msg, "使用积分券失败，请重试"));
                        }
                    }
                }));
    }

    @Override
    public void getCouponUseRules(int couponId) {

        // Ids of zero or below count as missing. For example, 0 shows the message and returns
        // before the model is called.
        if (couponId <= 0) {
            mView.showMessage("优惠券ID不能为空");
            return;
        }

        mView.showLoadingDialog();
        mRxManage.add(mModel.getCouponUseRules(couponId)
                .subscribe(new Observer<BaseMsg<CouponRulesVo>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showMessage("获取优惠券使用规则失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<CouponRulesVo> msg) {
                        mView.hideLoading();

                        // On success the view gets true, the data and a null message. On failure
                        // it gets false, null data and the message, so the view branches on the
                        // flag.
                        if (isResultOk(msg)) {
                            CouponRulesVo rulesVo = msg.getData();

                            mView.noticeGetCouponUseRulesResult(true, rulesVo, null);
                        } else {
                            String errMsg = getResultMsg(msg, "获取优惠券使用规则失败，请重试");

                            mView.noticeGetCouponUseRulesResult(false, null, errMsg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Success means a non-null message whose code is exactly the string "0". A null code or a code
     * of "1" both give false.
     */
    protected boolean isResultOk(BaseMsg<?> msg) {
        return msg != null
                && "0".equals(msg.getCode());
    }

    /**
     * The server's msg is preferred when it is non-empty. A null reply or empty text falls back to
     * defaultMsg, so the result is non-null whenever defaultMsg is.
     */
    protected String getResultMsg(BaseMsg<?> msg, @NonNull String defaultMsg) {
        if (msg != null
                && !StrUtil.isEmpty(msg.getMsg())) {
            return msg.getMsg();
        }
        return defaultMsg;
    }
}
