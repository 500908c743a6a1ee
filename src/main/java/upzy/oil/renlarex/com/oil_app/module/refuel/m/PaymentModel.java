/*
 * Builds query maps for the pay-way, goods and best-coupon requests and sends them through the
 * ShopGoodsApi held in netApi. The caller's Observer is subscribed directly, with results
 * delivered on the Android main thread. The same class serves the refuel payment contract and the
 * pay module's goods contract. Each method returns the live Subscription, which the caller keeps
 * in order to cancel the request.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.m;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.api.ShopGoodsApi;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;
import upzy.oil.renlarex.com.oil_app.module.pay.PayContract;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;
import upzy.oil.renlarex.com.oil_app.module.refuel.RefuelContract;

public class PaymentModel extends NetDirectApiModel<ShopGoodsApi> implements RefuelContract.IPaymentModel, PayContract.IGoodsModel {

    @Override
    public Subscription getGoods(String merchantId, Observer<BaseMsg<List<ShopGoodVo>>> observer) {

        HashMap<String, Object> map = new HashMap<>();
        // The request runs on a fresh thread and is unsubscribed on the io scheduler. Callbacks
        // are moved to the main thread so the observer can touch views.
        return netApi.getGoods(
                map
        ).subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription getPayWays(String serialNumber, String openId, double oilPrice,
                                   double oilMoney, double otherMoney, String oilGunId, String couponId, String groupBuyTeamDetailId, Observer<BaseMsg<List<PaywayBean>>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("serialNumber", serialNumber);
        map.put("oilPrice", oilPrice);
        map.put("oilMoney", oilMoney);
        map.put("otherMoney", otherMoney);
        map.put("oilGunId", oilGunId);
        map.put("couponId", couponId);
        // orderSource is fixed to "APP" on every pay-way request. The other entries are copied
        // straight from the arguments, and null ids go into the map as null values.
        map.put("orderSource", "APP");
        map.put("groupBuyTeamDetailId", groupBuyTeamDetailId);
        return netApi.getPayWays(
                map
        ).subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription getCouponList(String merchantId, String openId, int curPage, double enableAmount, String oilGunId, Observer<BaseMsg<CouponsBean>> observer) {
        Map<String, Object> map = new HashMap<>();
        // PaymentPresnr passes page 1 and its current entered amount here.
        map.put("curPage", curPage);
        map.put("enableAmount", enableAmount);
        map.put("oilGunId", oilGunId);
        // Unlike the other two calls, this one subscribes on the io scheduler instead of a new
        // thread.
        return netApi.getBestCouponChoice(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
