/*
 * Defines the three roles of the coupon screen. Model returns RxJava Observables for four
 * requests: member coupons, the base coupon list, point exchange and use rules. Presenter is a
 * BasePresenter bound to this Model and View, with void methods that take the same arguments, and
 * View receives each result through a callback.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.coupon;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.CouponTypeBean;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponRulesVo;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;

public interface CouponContract {
    /**
     * Callbacks for each request's outcome; the use-rules callback carries a success flag, the
     * rules and an error text together.
     */
    interface View extends BaseView {
        void showLoadingDialog();

        /**
         * 请求用户的优惠券的返回结果
         */
        void memberCoupon(CouponsBean bean);

        /**
         * 系统返回的基本优惠券的列表
         */
        void baseCouponDictList(CouponTypeBean couponTypeBean);

        /**
         * 系统返回的积分兑换结果
         */
        void noticeUseIntegralCouponSuccess();

        /**
         * 通知客户端积分兑换券的使用规则
         */
        void noticeGetCouponUseRulesResult(boolean b,CouponRulesVo couponRules,String error);

        void getData();

    }
    /**
     * Each abstract method returns nothing, so its result reaches the screen only through the
     * matching View callback.
     */
    abstract class Presenter extends BasePresenter<Model, View>{
        /**
         * 获取用户的优惠券的列表
         */
        public abstract void memberCoupon(String name,String acquireChannel,int curPage,String statusId);

        /**
         * 获取基本优惠券的列表
         */
        public abstract void baseCouponDictList();

        /**
         * 积分兑换优惠券
         */
        public abstract void useIntegralCoupon(String couponId);
        /**
         *   查询优惠券使用规则
         */
        public abstract void getCouponUseRules(int couponId);


    }
    /**
     * The id is a String for the point exchange but an int for the use rules, so callers must pass
     * each in its own type.
     */
    interface Model {
        Observable<CouponsBean> memberCoupon(String name, String acquireChannel, int curPage, String statusId);
        /**
         * 获取基本优惠券的列表
         */
        Observable<CouponTypeBean> baseCouponDictList();
        /**
         * 积分兑换优惠券
         */
        Observable<BaseMsg<String>> useIntegralCoupon(String couponId);
        /**
         *   查询优惠券使用规则
         */
        Observable<BaseMsg<CouponRulesVo>> getCouponUseRules(int couponId);
    }
}
