/*
 * Requests the pickup code of a redeemed goods item from the exchange API and delivers the reply
 * to the caller's observer on the Android main thread.
 */
package upzy.oil.renlarex.com.oil_app.module.goods.m;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.api.ExchangeApi;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.goods.ExchangeContract;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.PickUpCodeVo;

/**
 * 兑换商品的取件码
 */
public class GoodsPickupModel extends NetDirectApiModel<ExchangeApi> implements ExchangeContract.IGoodsPickupCodeModel {

    /**
     * GoodsPickupPresnr 传入 (openId, goodsId)；openid 由拦截器加入请求。
     */
    @Override
    public Subscription getPickupCode(String openId, String goodsId, Observer<BaseMsg<PickUpCodeVo>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
        // The request runs on a new thread and the result comes back on the main thread, so the
        // observer can touch views. The returned Subscription lets the caller cancel the request,
        // for example when the screen closes.
        return netApi.pickupCode(params)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
