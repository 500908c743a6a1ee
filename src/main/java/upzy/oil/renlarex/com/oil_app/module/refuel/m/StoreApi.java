/*
 * Retrofit GET endpoints for the refuel screen's store data. Each takes its query parameters as a
 * map and returns an RxJava Observable of a BaseMsg envelope.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.m;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.StoreBean;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.StoreArryData;

public interface StoreApi {
    @GET("store/getStoreAndOilGunList")
    Observable<BaseMsg<StoreBean>> findOilGuns(
            @QueryMap Map<String, Object> queryMap
    );


    @GET("appMember/bindStoreList")
    Observable<BaseMsg<StoreArryData>> getStorList(
            @QueryMap Map<String, Object> queryMap
    );

    /**
     * Returns the same StoreBean envelope as findOilGuns; StoreModel.initCoupons calls it.
     */
    @GET("memberCoupon/init/oilCoupons")
    Observable<BaseMsg<StoreBean>> initCoupons(
            @QueryMap Map<String, Object> queryMap
    );
}
