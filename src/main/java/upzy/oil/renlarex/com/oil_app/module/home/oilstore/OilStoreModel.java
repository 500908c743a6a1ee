/*
 * Implements the oil store model by sending the arguments as a key–value map to the HTTP API from
 * HttpRetrofit. Each call runs through HttpRetrofit's toTransformer and toSubscribe transformers
 * and retries with RetryWhenNetworkException. The returned Observable is cold, so nothing is sent
 * until the presenter subscribes.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public class OilStoreModel implements OilStoreContract.Model{

    @Override
    public Observable<ArrayList<OilStoreBean>> memberStore(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The map keys are the request field names the API reads; memberStore sends only the phone
        // number.
        return HttpRetrofit.getInstance().getApi().memberStore(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<LoginBean> bindNewStore(String phone, String refereePerson, String refereeType, String seriesNumber) {
        // A new map per call keeps requests independent of each other.
        Map<String, Object> map = new HashMap<>();
        map.put("refereePerson", refereePerson);
        map.put("refereeType", "user");
        map.put("seriesNumber", seriesNumber);
        return HttpRetrofit.getInstance().getApi().bindNewStore(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
