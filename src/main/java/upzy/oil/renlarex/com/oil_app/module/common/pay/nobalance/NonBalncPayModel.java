/*
 * Wraps the three non-balance payment endpoints of the inherited netApi as Observables: save an
 * order, pay it, and query its state. Each call passes its response through
 * HttpRetrofit.toSubscribe() and then retryWhen with a new RetryWhenNetworkException. Errors
 * therefore go first to that retry rule and reach the subscriber only when it stops retrying.
 * NonBalncPayPresnr subscribes to these Observables and turns their results into view callbacks.
 */
package upzy.oil.renlarex.com.oil_app.module.common.pay.nobalance;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.QueryPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.SaveNonBalncPayOrderResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.param.DoNonBalncPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.param.SaveNonBalncPayOrderDo;
import upzy.oil.renlarex.com.oil_app.module.common.pay.nobalance.NonBalncPayWectContract.INonBalncPayModel;

/**
 * Named as the model class by NonBalncPayPresnr.getModelClazz(); netApi comes from NetApiModel.
 */
public class NonBalncPayModel extends NetApiModel implements INonBalncPayModel {

    @Override
    public Observable<BaseMsg<SaveNonBalncPayOrderResultBean>> saveNonBalncPayOrder(SaveNonBalncPayOrderDo snbpod) {
        return netApi.postSaveNonBalncPayOrder(snbpod)
                .compose(HttpRetrofit.<BaseMsg<SaveNonBalncPayOrderResultBean>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<String>> doNonBalncPay(DoNonBalncPayDo dnbpd) {
        return netApi.postDoNonBalncPay(dnbpd)
                .compose(HttpRetrofit.<BaseMsg<String>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<QueryPayResultBean>> queryNonBalncOrderState(String orderId) {
        // The state endpoint takes a parameter map whose single key "id" holds the order id, e.g.
        // {id=orderId}.
        Map<String,Object> map = new HashMap<>();
        map.put("id",orderId);
        return netApi.getNonBalncOrderState(map)
                .compose(HttpRetrofit.<BaseMsg<QueryPayResultBean>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

}
