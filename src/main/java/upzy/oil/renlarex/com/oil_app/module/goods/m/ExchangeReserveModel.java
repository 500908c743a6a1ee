/*
 * Wraps two ExchangeApi calls used when booking an exchange: fetching the pickup day parts and
 * saving a reservation. Each call subscribes the caller's Observer, runs the request on a new
 * thread and delivers results on the Android main thread. It returns the Subscription so the
 * caller can cancel the request.
 */
package upzy.oil.renlarex.com.oil_app.module.goods.m;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.api.ExchangeApi;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.goods.ExchangeContract;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.TimeSlotVo;

public class ExchangeReserveModel extends NetDirectApiModel<ExchangeApi> implements ExchangeContract.IExchangeReserveModel {


    @Override
    public Subscription getPrickupDayPart(Observer<BaseMsg<List<TimeSlotVo>>> observer) {
        // netApi is supplied by NetDirectApiModel; unsubscribeOn runs the cancellation work on an
        // IO thread instead of the main thread.
        return netApi.getPrickupDayPart()
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription postSaveReserveGoods(String storeId, String openId, String goodsId, String exchangeNumber, String theExchangeDate, String timePartId, String phoneNum, Observer<BaseMsg<String>> observer) {
        // Parameters map to request keys: goodsId to integralGoodsId, exchangeNumber to amount,
        // theExchangeDate to reservePickupDate, timePartId to reservePickupDayPart, and phoneNum
        // to phone.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("integralGoodsId", goodsId);
        paramsMap.put("amount", exchangeNumber);
        paramsMap.put("reservePickupDate", theExchangeDate);
        paramsMap.put("reservePickupDayPart", timePartId);
        paramsMap.put("phone", phoneNum);
        return netApi.saveReserveGoods(paramsMap)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
