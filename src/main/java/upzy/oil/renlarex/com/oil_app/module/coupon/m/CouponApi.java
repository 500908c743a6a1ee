/*
 * Retrofit GET endpoint memberCoupon/oilChoicesCache. Its query string is built from the map's
 * entries, and it returns the wrapped CouponsBean.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.m;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;

public interface CouponApi {
    @GET("memberCoupon/oilChoicesCache")
    Observable<BaseMsg<CouponsBean>> findMemberCouponList(@QueryMap Map<String, Object> paramMap);
}
