/*
 * Builds the HTTP requests for store details and for a page of store comments. Each method puts
 * its arguments in a parameter map and calls the shared API instance. The response then passes
 * through the two HttpRetrofit transformers, and the request is retried when a network exception
 * occurs.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

public class OilStoreDetailModel implements OilStoreDetailContract.Model {

    @Override
    public Observable<OilStoreDetailBean> getStorePromotions(String id) {
        Map<String, Object> map = new HashMap<>();
        // The store id is sent under the key "id".
        map.put("id", id);
        return HttpRetrofit.getInstance().getApi()
                .getStorePromotions(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<StoreCommentBean> queryStoreCommentList(String gasStationID, int curPage) {
        Map<String, Object> map = new HashMap<>();
        // The page number is sent under the key "curPage".
        map.put("curPage", curPage);
        return HttpRetrofit.getInstance().getApi()
                .queryStoreCommentList(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
