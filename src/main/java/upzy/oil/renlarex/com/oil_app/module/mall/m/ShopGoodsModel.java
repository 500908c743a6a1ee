/*
 * Fetches points-mall data from the exchange API: a page of goods for a store, and the reservation
 * details of one goods item. Both requests run on a new thread, are unsubscribed on the io
 * scheduler and deliver their results to the observer on the Android main thread. Each returns its
 * Subscription so the caller can cancel the request.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.m;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.api.ExchangeApi;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.ExchangeGoodsVo;
import upzy.oil.renlarex.com.oil_app.module.mall.IntegralShopContract;
import upzy.oil.renlarex.com.oil_app.module.mall.vo.ExchangeInfoBean;

/**
 * 积分商城：可预定兑换的商品（分页）与商品的预定信息
 */
public class ShopGoodsModel extends NetDirectApiModel<ExchangeApi> implements IntegralShopContract.IExchangeGoodsModel {

    @Override
    public Subscription getExchangeGoods(String storeId, int pageNum, int eachNum, Observer<BaseMsg<ExchangeInfoBean>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        // pageNum and eachNum are sent as curPage and pageSize; for example, page 2 with 10 items
        // per page sends curPage 2 and pageSize 10.
        params.put("curPage", pageNum);
        params.put("pageSize", eachNum);
        return netApi.getExchangeGoods(params)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription getExchangeReserve(String openId, String goodsId, Observer<BaseMsg<ExchangeGoodsVo>> observer) {
        // openid 由拦截器加入请求
        Map<String, Object> params = new HashMap<>();
        // The goods id is sent under integralGoodsId here, not under id as in the pickup code
        // request.
        params.put("integralGoodsId", goodsId);
        return netApi.getExchangeGoodsReserve(params)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
