/*
 * Sends the hit-count and share requests through the HttpRetrofit singleton's API. Each call puts
 * the article id under "id" in a new parameter map.
 */
package upzy.oil.renlarex.com.oil_app.module.home.web;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

public class WebModel implements WebContract.Model {
    @Override
    public Observable<String> addHitCount(String id) {
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        // Here toSubscribe is composed before toTransformer. retryWhen comes last, so each retry
        // resubscribes the whole chain from the request onward.
        return HttpRetrofit.getInstance().getApi().addHitCount(map)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<String> shareArticle(String articleid,String memberId){
        Map<String,Object> map=new HashMap<>();
        // Only the article id goes into the map under "id"; memberId is not placed in it.
        map.put("id",articleid);
        return HttpRetrofit.getInstance().getApi().shareArticle(map)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }
}
