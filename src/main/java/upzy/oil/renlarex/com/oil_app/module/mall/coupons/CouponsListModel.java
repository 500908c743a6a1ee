/*
 * Builds the two coupon requests on HttpRetrofit's shared API and returns them as RxJava
 * Observables. Both chains pass through HttpRetrofit's two transformers and then retryWhen with
 * RetryWhenNetworkException, so a network error resubscribes and repeats the call. init and
 * release do nothing, and the model holds no state.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.coupons;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantCouponsBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.PostBodyCoupon;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

public class CouponsListModel implements CouponsListContract.Model {


    @Override
    public void init() {

    }

    @Override
    public void release() {

    }


    @Override
    public Observable<PageListBean<MerchantCouponsBean>> getCoupons(String partnerId, String memberId, int pageNum) {
        // Only curPage, as a string, and partnerId go into the query map. Example: page 2 becomes
        // curPage "2".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("curPage", pageNum + "");
        map.put("partnerId", partnerId);

        // The returned Observable is built lazily; the request runs when the presenter subscribes.
        return HttpRetrofit.getInstance()
                .getApi()
                .getMerchantCoupons(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());

    }

    @Override
    public Observable<Object> getMerchantCouponBean(String storeId, String partnerId, String memberId, String couponId) {

        Map<String, String> map = new HashMap<String, String>();
        // The claim posts a PostBodyCoupon body that holds the store, partner, member and coupon
        // ids.
        PostBodyCoupon body = new PostBodyCoupon();
        body.setCouponId(couponId);
        body.setMemberId(memberId);
        body.setPartnerId(partnerId);
        body.setStoreId(storeId);

        map.put("storeId", storeId);
        map.put("partnerId", partnerId);
        map.put("memberId", memberId);
        map.put("couponId", couponId);

        return HttpRetrofit.getInstance()
                .getApi()
                .getMerchantCouponBean(body)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }


}
