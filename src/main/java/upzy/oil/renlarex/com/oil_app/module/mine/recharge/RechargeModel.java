/*
 * Builds the recharge-card request for the presenter. The API call's Observable passes through the
 * two HttpRetrofit transformers and then a RetryWhenNetworkException retry policy.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.recharge;

import java.util.HashMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.RechargeCardBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

public class RechargeModel implements RechargeContract.Model{
    @Override
    public Observable<RechargeCardBean> getStoreByIncome(String openid) {
        HashMap<String, Object> map = new HashMap<>();
        // retryWhen comes after both compose steps, so a retry resubscribes to the whole
        // transformed chain and repeats the API call.
        return HttpRetrofit.getInstance().getApi().getStoreByIncome(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
