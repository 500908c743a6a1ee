/*
 * Loads one page of stores for the store selection screen. It sends location, phone, a filter text
 * and a page number to StoreApi, runs the request on a new thread and delivers the result to the
 * Observer on the main thread.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.m;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.refuel.m.StoreApi;
import upzy.oil.renlarex.com.oil_app.module.regis.SelcStoreContract;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreArryData;

public class SelcStoreModel extends NetDirectApiModel<StoreApi> implements SelcStoreContract.ISelcStoreModel {
    @Override
    public Subscription getStoreData(String distance, double longitude, double latitude, String phone, int curPage, Observer<BaseMsg<StoreArryData>> subscriber) {
        // longitude and latitude go in as boxed Double values and curPage as an Integer. The
        // distance argument is sent under the key name.
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("phone", phone);
        params.put("name", distance);
        params.put("curPage", curPage);
        return
                netApi
                        .getStorList(params)
                        .subscribeOn(Schedulers.newThread())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);


    }

}
