package upzy.oil.renlarex.com.oil_app.http.api;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;

/**
 * 和商品相关
 */

public interface ShopGoodsApi {
    //获取付款方式
    @GET("payment/getPromotionMoney")
    Observable<BaseMsg<List<PaywayBean>>> getPayWays(@QueryMap Map<String, Object> body);

    //获取最佳优惠券
    @GET("memberCoupon/oilBestChoiceCache")
    Observable<BaseMsg<CouponsBean>> getBestCouponChoice(@QueryMap Map<String, Object> body);



    /**
     * 获取商品
     * @param params
     * @return
     */
    @GET("goods/recommendGoods")
    Observable<BaseMsg<List<ShopGoodVo>>> getGoods(@QueryMap Map<String, Object> params);
}
