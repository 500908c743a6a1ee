/*
 * Hands out process-wide Retrofit service proxies that are created lazily, with one static field
 * per API interface. Each getter builds its proxy on the first call from the shared HttpRetrofit
 * instance and returns the cached proxy afterwards. buildNetApi dispatches on a Class object to
 * those same getters, so both access routes return the same instance.
 */
package upzy.oil.renlarex.com.oil_app.http;

import android.support.annotation.NonNull;

import upzy.oil.renlarex.com.oil_app.http.api.ExchangeApi;
import upzy.oil.renlarex.com.oil_app.http.api.ShopGoodsApi;
import upzy.oil.renlarex.com.oil_app.module.coupon.m.CouponApi;
import upzy.oil.renlarex.com.oil_app.module.invitation.m.InviteApi;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.LoginApi;
import upzy.oil.renlarex.com.oil_app.module.pay.m.DoPayApi;
import upzy.oil.renlarex.com.oil_app.module.refuel.m.StoreApi;
import upzy.oil.renlarex.com.oil_app.module.regis.m.netapi.RegisApi;

public class NetApiFactory{
    private static LoginApi loginApi;
    private static RegisApi regisApi;
    private static ShopGoodsApi shopGoodsApi;
    private static StoreApi storeApi;
    private static CouponApi couponApi;
    private static DoPayApi doPayApi;
    private static ExchangeApi exchangeApi;
    private static InviteApi inviteApi;
    /**
     * Unlike the other fields, this one is filled through HttpRetrofit.getApi instead of a create
     * call on its Retrofit, so its setup is whatever that method applies.
     */
    private static HttpServerApi httpService;

    public static LoginApi getLoginApi(){
        if(loginApi == null){
            // Retrofit.create builds the proxy from the interface annotations. Caching the proxy
            // means later changes to the Retrofit held by HttpRetrofit do not reach a proxy that
            // was already created.
            loginApi = HttpRetrofit.getInstance().getRetrofit().create(LoginApi.class);
        }
        return loginApi;
    }
    public static RegisApi getRegisApi(){
        if(regisApi == null){
            regisApi = HttpRetrofit.getInstance().getRetrofit().create(RegisApi.class);
        }
        return regisApi;
    }
    public static ShopGoodsApi getShopGoodsApi(){
        if(shopGoodsApi == null){
            shopGoodsApi = HttpRetrofit.getInstance().getRetrofit().create(ShopGoodsApi.class);
        }
        return shopGoodsApi;
    }
    public static StoreApi getStoreApi(){
        if(storeApi == null){
            storeApi = HttpRetrofit.getInstance().getRetrofit().create(StoreApi.class);
        }
        return storeApi;
    }
    public static CouponApi getCouponApi(){
        if(couponApi == null){
            couponApi = HttpRetrofit.getInstance().getRetrofit().create(CouponApi.class);
        }
        return couponApi;
    }
    public static DoPayApi getDoPayApi(){
        if(doPayApi == null){
            doPayApi = HttpRetrofit.getInstance().getRetrofit().create(DoPayApi.class);
        }
        return doPayApi;
    }
    public static ExchangeApi getExchangeApi(){
        if(exchangeApi == null){
            exchangeApi = HttpRetrofit.getInstance().getRetrofit().create(ExchangeApi.class);
        }
        return exchangeApi;
    }
    public static InviteApi getInviteApi(){
        if(inviteApi == null){
            inviteApi = HttpRetrofit.getInstance().getRetrofit().create(InviteApi.class);
        }
        return inviteApi;
    }

    public static HttpServerApi getHttpService(){
        if(httpService == null){
            httpService = HttpRetrofit.getInstance().getApi();
        }
        return httpService;
    }

    /**
     * Matches the class by exact equals, so subinterfaces and unlisted interfaces fall through.
     * The Object result must be cast by the caller. For example, buildNetApi(CouponApi.class) runs
     * getCouponApi and returns the same cached instance on every call.
     */
    public static Object buildNetApi(@NonNull Class<?> apiClazz){
        if(apiClazz.equals(LoginApi.class)){
            return getLoginApi();
        }else if(apiClazz.equals(RegisApi.class)){
            return getRegisApi();
        }
        else if(apiClazz.equals(ShopGoodsApi.class)){
            return getShopGoodsApi();
        }
        else if(apiClazz.equals(StoreApi.class)){
            return getStoreApi();
        }
        else if(apiClazz.equals(CouponApi.class)){
            return getCouponApi();
        }
        else if(apiClazz.equals(DoPayApi.class)){
            return getDoPayApi();
        }
        else if(apiClazz.equals(ExchangeApi.class)){
            return getExchangeApi();
        }
        else if(apiClazz.equals(StoreApi.class)){
            return getStoreApi();
        }
        else if(apiClazz.equals(InviteApi.class)){
            return getInviteApi();
        }
        else if(apiClazz.equals(HttpServerApi.class)){
            return getHttpService();
        }
        // Reached for any class not listed above, in which case the caller receives null rather
        // than an exception.
        return null;
    }
}
