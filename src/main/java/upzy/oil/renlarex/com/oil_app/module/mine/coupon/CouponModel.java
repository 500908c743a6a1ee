/*
 * Implements the coupon Model by putting request parameters into maps and returning Observables
 * from HttpRetrofit's shared api. Every chain applies HttpRetrofit.toSubscribe and retries through
 * RetryWhenNetworkException. The two list queries also apply toTransformer and are typed as the
 * bare CouponsBean and CouponTypeBean, while the exchange and rules calls stay typed as BaseMsg.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.coupon;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.CouponTypeBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponRulesVo;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;

public class CouponModel implements CouponContract.Model {
    @Override
    public Observable<CouponsBean> memberCoupon(String name, String acquireChannel, int curPage, String statusId) {
        Map<String,Object> paramsMap = new HashMap<>();
        // Only the page number and the status are placed in the map, and statusId is sent under
        // the key "status".
        paramsMap.put("curPage",curPage);
        paramsMap.put("status",statusId);
        // retryWhen comes last, so a retry subscribes again to the whole chain, request included.
        return HttpRetrofit.getInstance()
                    .getApi()
                    .memberCoupon(paramsMap)
                    .compose(HttpRetrofit.toTransformer())
                    .compose(HttpRetrofit.toSubscribe())
                    .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<CouponTypeBean> baseCouponDictList() {
        return HttpRetrofit.getInstance().getApi()
                .baseCouponDictList()
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<String>> useIntegralCoupon(String couponId) {
        Map<String,Object> paramsMap = new HashMap<>();
        // The id goes in as a String here, while the rules request puts an int under the same "id"
        // key.
        paramsMap.put("id",couponId);
        // toTransformer is not applied, so the returned type keeps the BaseMsg wrapper for the
        // caller to inspect.
        return HttpRetrofit.getInstance().getApi()
                .useIntegralCoupon(paramsMap)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<CouponRulesVo>> getCouponUseRules(int couponId){
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("id",couponId);
        return HttpRetrofit.getInstance().getApi()
                .getCouponUseRules(paramsMap)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
