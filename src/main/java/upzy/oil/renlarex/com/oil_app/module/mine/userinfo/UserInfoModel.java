/*
 * Packs each profile update into a map of form fields keyed by their request names and sends it
 * through the shared Retrofit API. The resulting Observable is returned for the caller to
 * subscribe to. Both methods apply HttpRetrofit's two transformers in the same order and retry on
 * network failures through RetryWhenNetworkException.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

public class UserInfoModel implements UserInfoContract.Model {

    /**
     * Kept for the deprecated contract method. It sends phone and code but no birthday.
     */
    @Deprecated
    @Override
    public Observable<String> update(String userName, String gender, String address, String phone, String code, String idCard) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", userName);
        map.put("gender", gender);
        map.put("address", address);
        map.put("phone", phone);
        map.put("code",code);
        map.put("idCard",idCard);

        return HttpRetrofit.getInstance().getApi().update(map)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<String> updatePart(String userName, String gender, String address, String birthday, String IdCard) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", userName);
        map.put("gender", gender);
        map.put("address", address);
        map.put("birthday", birthday);
        map.put("idCard", IdCard);

        // retryWhen wraps the whole chain, so each retry resubscribes and runs the request and
        // both transformers again.
        return HttpRetrofit.getInstance().getApi().updatePart(map)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }
}
