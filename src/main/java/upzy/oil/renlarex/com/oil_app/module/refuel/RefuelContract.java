/*
 * Declares the MVP contracts for the refuel screen: one view shared by two presenters and two
 * models. The oil-gun side loads store data and remembers the selected gun, and its model returns
 * Observables for the presenter to subscribe to. The payment side validates the entered amount,
 * picks a coupon, then fetches pay ways and goods before handing both lists to the view. Its model
 * subscribes the caller's Observer itself and returns the Subscription, so the presenter can track
 * and cancel each request.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.OilGunBean;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.StoreBean;

public class RefuelContract {
    public interface IRefuelView extends MvpViewInfc {
        void refrashStoreName(String storeName);

        void refrashStoreLogo(String logoUrl);

        void showOilGunsView(List<OilGunBean> oilGuns, boolean withAnim);

        String getHBTeamDetlId();

        /**
         * PaymentPresnr calls this only after both the pay-way and the goods requests succeed,
         * passing its own retained lists.
         */
        void okToPay(List<ShopGoodVo> goods, List<PaywayBean> payways);

        void noticeSelcOilGunError(int msgResId);

        void noticeInputAmountError(int msgResId);

        /**
         * balancePay asks this only after the amount check passes, and stops with
         * noticeSelcOilGunError when it returns false.
         */
        boolean checkSelcOilGun();

        void noticeHasNoWayToPay();

       /**
        * PaymentPresnr calls this after every coupon request outcome (a coupon chosen, an empty
        * list, not usable, a failed result or an error), so the view should re-read getSelcCoupon
        * each time.
        */
       void refrashCouponViewInfo();
    }

    public interface IOilGunsModel extends MvpModelInfc {
        Observable<BaseMsg<StoreBean>> getStoreData(String series, String hbTeamDetailId);
        Observable<BaseMsg<StoreBean>> initCoupons(String storeId, String openId);

        OilGunBean getCurrSelcOilGun();

        void setCurrSelcOilGun(OilGunBean currSelcOilGun);
    }

    public interface IOilGunsPresnr extends MvpPresnrInfc<IRefuelView, IOilGunsModel> {
        void showOilGunsData(String hbTeamDetlId, boolean isFirst, boolean showLoadingView);

        OilGunBean getCurrSelcOilGun();

        void setCurrSelcOilGun(OilGunBean currSelcOilGun);

        void cleanData();
    }

    public interface IPaymentModel extends MvpModelInfc {
        /**
         * In PaymentModel the observer is called back on the Android main thread, so it may update
         * views directly.
         */
        Subscription getGoods(String storeId, Observer<BaseMsg<List<ShopGoodVo>>> observer);

        Subscription getPayWays(String serialNumber, String openId, double oilPrice,
                                double oilMoney, double otherMoney, String oilGunId, String
                                        couponId, String groupBuyTeamDetailId, Observer<BaseMsg<List<PaywayBean>>> observer);


        Subscription getCouponList(String merchantId, String openId,int curPage,double enableAmount,String oilGunId, Observer<BaseMsg<CouponsBean>> observer);
    }

    public interface IPaymentPresnr extends MvpPresnrInfc<IRefuelView, IPaymentModel> {
         void readyToPay(String serialNumber, String openId, String storeId, OilGunBean currSelcOilGun);

         void setInputAmount(double inputAmount) ;
         /**
          * 余额支付
          */
         boolean balancePay() ;

        double getInputAmount() ;

        void requestCoupons(String storeId, String openId, String oilGunId);

        void cleanData();

        void setSelcCoupon(CouponVo coupon);

        CouponVo getSelcCoupon();

        /**
         * In PaymentPresnr this is the entered amount minus the selected coupon's value, never
         * below zero, and 0 when no positive amount is entered.
         */
        double getPayAmount() ;
    }
}
