/*
 * Wraps the three hugsbuy pay requests as observables for the presenter: opening a group purchase,
 * joining one, and querying an order's state. Each method passes its parameter to netApi, composes
 * the result with HttpRetrofit.toSubscribe and attaches a RetryWhenNetworkException retry rule, so
 * callers only subscribe.
 */
package upzy.oil.renlarex.com.oil_app.module.common.pay.hugsbuy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.QueryPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.HBPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param.OpenHugsbuyPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param.TakepartInHBPayDo;

public class HugsbuyPayModel extends NetApiModel implements HugsbuyPayWectContract.IHugsbuyPayModel {
    public HugsbuyPayModel() {
    }

    @Override
    public Observable<BaseMsg<HBPayResultBean>> openHBPay(OpenHugsbuyPayDo ohpd) {
        // A new RetryWhenNetworkException instance is built for every request, so no retry object
        // is shared between calls.
        return netApi.postOpenHBPay(ohpd).compose(HttpRetrofit.<BaseMsg<HBPayResultBean>>toSubscribe()).retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<HBPayResultBean>> takepartInHBPay(TakepartInHBPayDo tihbpd) {
        return netApi.postTakepartInHBPay(tihbpd).compose(HttpRetrofit.<BaseMsg<HBPayResultBean>>toSubscribe()).retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<QueryPayResultBean>> queryHBOrderState(String orderId) {
        Map<String, Object> map = new HashMap<>();
        // The query sends the order ID as a single parameter keyed "id"; the team ID that the
        // presenter holds is not sent.
        map.put("id", orderId);
        return netApi.getHugsbuyOrderState(map).compose(HttpRetrofit.<BaseMsg<QueryPayResultBean>>toSubscribe()).retryWhen(new RetryWhenNetworkException());
    }
}
