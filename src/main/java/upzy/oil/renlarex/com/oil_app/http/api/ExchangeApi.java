/*
 * Declares the Retrofit endpoints for reserving goods bought with points: the store's goods list,
 * one item's reservation details, pickup time slots, saving a reservation and fetching its pickup
 * code. The GET calls send their map entries as URL query parameters, while saveReserveGoods sends
 * its map as the request body. Every response is wrapped in BaseMsg and returned as an RxJava
 * Observable.
 */
package upzy.oil.renlarex.com.oil_app.http.api;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.ExchangeGoodsVo;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.PickUpCodeVo;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.TimeSlotVo;
import upzy.oil.renlarex.com.oil_app.module.mall.vo.ExchangeInfoBean;

public interface ExchangeApi {

    /**
     * Returns the store's exchangeable goods as a single ExchangeInfoBean rather than a list.
     */
    @GET("reserveGoods/store/integralGoodsList")
    Observable<BaseMsg<ExchangeInfoBean>> getExchangeGoods(@QueryMap Map<String, Object> params);


    /**
     * 获取积分兑换商品预约信息(商品标题+ 取货时间消息)
     * @param params
     * @return
     */
    @GET("reserveGoods/initializeReserve")
    Observable<BaseMsg<ExchangeGoodsVo>> getExchangeGoodsReserve(@QueryMap Map<String, Object> params);


    /**
     * 初始化时间表列表
     * @return
     */
    @GET("reserveGoods/prickupDayPart")
    Observable<BaseMsg<List<TimeSlotVo>>> getPrickupDayPart();

    /**
     * 预约信息 保存
     * @param params
     * @return
     */
    @POST("reserveGoods/save")
    Observable<BaseMsg<String>> saveReserveGoods(@Body Map<String, Object> params);

    /**
     * Fetches the pickup code for a reservation chosen by the query parameters.
     */
    @GET("reserveGoods/pickupCode")
    Observable<BaseMsg<PickUpCodeVo>> pickupCode(@QueryMap Map<String, Object> params);
}
