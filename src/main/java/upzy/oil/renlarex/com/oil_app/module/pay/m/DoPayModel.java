/*
 * Turns payment arguments into parameter maps and sends them through the inherited netApi proxy,
 * returning the RxJava Subscription so the caller can cancel a request. Every method follows the
 * same path: build a fresh HashMap, call one DoPayApi endpoint, run it on a new thread and deliver
 * the BaseMsg result to the given Observer on the Android main thread. No state is kept between
 * calls apart from netApi.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.m;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pwd.IsHasPwdBean;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.pay.PayContract;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.GoodsBuyVo;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.PayResultVo;

public class DoPayModel extends NetDirectApiModel<DoPayApi>
        implements PayContract.IDoPayModel, TransferContract.IPayModel {

    @Override
    public Subscription getPayWays(String userId, String serialNumber, double otherMoney, double saleMoney, double oilPrice, String oilGunId,
                                   String couponId,String groupBuyTeamDetailId, Observer<BaseMsg<List<PaywayBean>>> subscriber) {

        // This map goes out as query parameters, and Retrofit's QueryMap rejects null values. So
        // oilGunId, couponId and groupBuyTeamDetailId must be non-null, or the request fails with
        // an error instead of being sent.
        HashMap<String, Object> parasMap = new HashMap<>();
        parasMap.put("serialNumber", serialNumber);
        parasMap.put("oilPrice", oilPrice);
        // The saleMoney argument is sent under the oilMoney key, the same key requestBalancePay
        // uses for its oil amount.
        parasMap.put("oilMoney", saleMoney);
        parasMap.put("otherMoney", otherMoney);
        parasMap.put("oilGunId", oilGunId);
        parasMap.put("couponId", couponId);
        // orderSource is the literal APP for every pay-way request made here.
        parasMap.put("orderSource", "APP");

        parasMap.put("groupBuyTeamDetailId",groupBuyTeamDetailId);


        // subscribeOn(newThread) starts a fresh thread per request. observeOn(mainThread) makes
        // the Observer's callbacks run on the UI thread so they can touch views. unsubscribeOn(io)
        // moves teardown work off the caller's thread.
        return netApi.getPayWays(parasMap)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);



    }

    @Override
    public Subscription postPaswdCheck(String userId,String payment,
                                       Observer<BaseMsg<String>> subscriber) {
        HashMap<String, Object> parasMap = new HashMap<>();
        parasMap.put("payment", payment);
        return netApi.postPaswdCheck(parasMap)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public Subscription requestBalancePay(String userId, String serialNumber, String payment,
                                          double oilMoney, double otherMoney, String oilGunId,
                                          double oilPrice, String cardId, double
                                              cheapAmount,String couponId, List<GoodsBuyVo> paymentGoods,
                                          String groupBuyTeamDetailId, Observer<BaseMsg<PayResultVo>> subscriber) {
        // This map is sent as the request body, so null values are not rejected up front as in the
        // query map. The paymentGoods list is nested in the body as it stands, and the amounts are
        // boxed as Double values.
        HashMap<String, Object> parasMap = new HashMap<>();
        parasMap.put("serialNumber", serialNumber);
        parasMap.put("payment", payment);
        parasMap.put("oilMoney", oilMoney);
        parasMap.put("otherMoney", otherMoney);
        parasMap.put("oilGunId", oilGunId);
        parasMap.put("oilPrice", oilPrice);
        parasMap.put("cardId", cardId);
        parasMap.put("cheapAmount", cheapAmount);
        parasMap.put("couponId", couponId);
        parasMap.put("paymentGoods",paymentGoods);

        parasMap.put("groupBuyTeamDetailId",groupBuyTeamDetailId);

        return netApi.postBalacePay(parasMap)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public Subscription requestCheckHasPasswd(String memeberId, Observer<BaseMsg<IsHasPwdBean>> subscriber) {
        HashMap<String, Object> parasMap = new HashMap<>();

        return netApi.postCheckHasPasswd(parasMap)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
