/*
 * Fetches one merchant's details by sending the partner id as the "id" query, applying the shared
 * HttpRetrofit transformer, and retrying on network errors. init and release are empty because the
 * model holds no state.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.shop;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantDetailBean;

public class MallShopModel implements MallShopContract.Model {

    @Override
    public void init() {

    }

    @Override
    public Observable<BaseMsg<MerchantDetailBean>> getMallShop(String partnerId) {
        Map<String, Object> queries = new HashMap<>();
        queries.put("id", partnerId);
        // Nothing is sent until someone subscribes; retryWhen resubscribes, and so repeats the
        // request, when RetryWhenNetworkException allows it.
        return HttpRetrofit.getInstance().getApi().
                getMerchantDetail(queries).compose(HttpRetrofit.<BaseMsg<MerchantDetailBean>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public void release() {

    }
}
