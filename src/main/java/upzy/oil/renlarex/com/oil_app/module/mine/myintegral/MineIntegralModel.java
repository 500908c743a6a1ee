/*
 * Requests one page of the user's point history. The page number goes under curPage, and the call
 * passes through the HttpRetrofit API, its two transformers and a retry on network errors. openid
 * is accepted but is not put into the request map.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.myintegral;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.MineIntegralBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

public class MineIntegralModel implements MineIntegralContract.Model {
    @Override
    public Observable<MineIntegralBean> integralList(String openid, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", pageNum);
        return HttpRetrofit.getInstance().getApi().integralList(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
