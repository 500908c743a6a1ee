/*
 * Builds request parameters for two advert endpoints and returns netApi's Observables for them.
 * Each one is composed with HttpRetrofit.toSubscribe() and retried through
 * RetryWhenNetworkException. Nothing is executed until the presenter subscribes.
 */
package upzy.oil.renlarex.com.oil_app.module.common.advert;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.advert.AdvertBean;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

public class AdvertModel extends NetApiModel implements AdvertWectContract.IAdvertModel {

    public AdvertModel() {
    }

    @Override
    public Observable<BaseMsg<HomeBean>> getRecomdAdvertList(String storeId) {
        // The storeId argument is not added here, so this request is sent with an empty parameter
        // map.
        Map<String, Object> params = new HashMap<>();

        return netApi.getRecomdAdvertList(params)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<PageListBean<AdvertBean>>> getOutAdvertPage(String storeId, String orderId, int curPage) {
        Map<String, Object> params = new HashMap<>();
        // orderId is sent under the key "seriesNumber"; the presenter passes the login's series
        // number here, and storeId is not sent.
        params.put("seriesNumber", orderId);
        params.put("curPage", curPage);

        return netApi.getOutAdvertPage(params)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

}
