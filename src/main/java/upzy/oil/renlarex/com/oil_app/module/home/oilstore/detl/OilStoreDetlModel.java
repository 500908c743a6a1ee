/*
 * Builds a request parameter map for each call and turns it into an Observable from the inherited
 * netApi. Each Observable runs through the same two HttpRetrofit transformers, then through a
 * network retry policy.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detl;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

/**
 * describe model层
 */
public class OilStoreDetlModel extends NetApiModel implements OilStoreDetlContract.IStoreDetlModel {
    @Override
    public Observable<OilStoreDetailBean> getStorePromotions(String id) {
        // A fresh HashMap is built per call, so concurrent requests never share parameters; the
        // key "id" is the parameter name the API receives.
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        // toTransformer is composed before toSubscribe here. retryWhen sits last, so each retry
        // resubscribes through the request and both transformers.
        return netApi.getStorePromotions(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<StoreCommentBean> queryStoreCommentList(String id,int curPage) {
        Map<String,Object> map=new HashMap<>();
        map.put("curPage",curPage);
        return netApi.queryStoreCommentList(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
