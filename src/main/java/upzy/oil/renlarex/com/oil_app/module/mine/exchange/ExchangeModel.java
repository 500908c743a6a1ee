/*
 * Builds the exchange requests: each method puts its parameters into a map, calls the shared
 * HttpRetrofit API, and passes the result through the two HttpRetrofit transformers before adding
 * a retry policy. The status and page go into the list request, and only id goes into the cancel
 * and pickup-code requests.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.exchange;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.BaseListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExchangeBean;
import upzy.oil.renlarex.com.oil_app.common.bean.PickupCodeBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

public class ExchangeModel implements ExchangeContract.Model {
    @Override
    public Observable<BaseListBean<ExchangeBean>> reserveGoods(String openid, String status, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        // The page number is sent under the key "curPage".
        map.put("curPage", pageNum);
        // retryWhen sits last, so when RetryWhenNetworkException's handler asks for a retry, the
        // whole chain above it is subscribed again, transformers included.
        return HttpRetrofit.getInstance().getApi().reserveGoods(map)
                .compose(HttpRetrofit.<BaseListBean<ExchangeBean>>toTransformer())
                .compose(HttpRetrofit.<BaseListBean<ExchangeBean>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<String> reserveGoodsCancel(String openid, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return HttpRetrofit.getInstance().getApi().reserveGoodsCancel(map)
                .compose(HttpRetrofit.<String>toTransformer())
                .compose(HttpRetrofit.<String>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<PickupCodeBean> pickupCode(String openid, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return HttpRetrofit.getInstance().getApi().pickupCode(map)
                .compose(HttpRetrofit.<PickupCodeBean>toTransformer())
                .compose(HttpRetrofit.<PickupCodeBean>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
