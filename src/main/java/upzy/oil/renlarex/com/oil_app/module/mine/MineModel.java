/*
 * Fetches the personal-page data from the server. It sends an empty parameter map to the API's my
 * call and returns the result stream with the shared transformers and a network retry rule
 * applied.
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import java.util.HashMap;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.MineBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

public class MineModel implements MineContract.Model {
    @Override
    public Observable<MineBean> my(String location) {
        HashMap<String,Object>map=new HashMap<>();
        return HttpRetrofit.getInstance().getApi().my(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
