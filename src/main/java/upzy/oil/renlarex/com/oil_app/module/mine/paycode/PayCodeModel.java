/*
 * Builds the three network requests for the payment-code screen. Each one puts its parameters into
 * a map and calls the HttpRetrofit API. The result goes through the shared HttpRetrofit
 * transformers, and RetryWhenNetworkException resubscribes on network errors.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.paycode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.PayCodeBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;

public class PayCodeModel implements PayCodeContract.Model {

    @Override
    public Observable<ArrayList<PayCodeBean>> cardList(String openId) {
        Map<String, Object> params = new HashMap<>();
        // Only this call adds toTransformer; its result is the bean list itself, while the other
        // two return a BaseMsg wrapper.
        return HttpRetrofit.getInstance().getApi()
                .cardList(params)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<String>> paymentCode(String cardId, String openId) {
        Map<String, Object> params = new HashMap<>();
        // cardId is the only entry placed in the request map.
        params.put("cardId", cardId);
        return HttpRetrofit.getInstance().getApi()
                .getPaymentCode(params)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<String>> openECards(String memberId, String storeId) {
        // The map stays empty, so memberId and storeId are not sent with this request.
        Map<String,Object> map = new HashMap<>();
        return HttpRetrofit.getInstance().getApi()
                .openECards(map)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
