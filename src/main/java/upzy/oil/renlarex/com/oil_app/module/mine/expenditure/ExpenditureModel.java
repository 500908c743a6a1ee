/*
 * Builds the network requests for the income and expense screens. Each method puts its arguments
 * into a parameter map, calls the matching HttpRetrofit API method and retries on network errors
 * through RetryWhenNetworkException. All methods except cancelOrder pass the response through
 * toTransformer and toSubscribe, so their Observables are typed as the bean itself. cancelOrder
 * skips toTransformer and returns the BaseMsg envelope, which leaves the caller to inspect its
 * code and message.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureTypeBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;

/**
 * 类描述：收支明细的Model
 */

public class ExpenditureModel implements ExpenditureContract.Model
{
    @Override
    public Observable<ExpenditureBean> revExpList(String accessToken, String consumptionSearchType, int curPage) {
        Map<String, Object> params = new HashMap<>();
        // The list query sends the search type and the page number, which is boxed into the map as
        // an Integer.
        params.put("consumptionSearchType", consumptionSearchType);
        params.put("curPage", curPage);
        return HttpRetrofit.getInstance().getApi()
                .revExpList(params)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<ArrayList<ExpenditureTypeBean>> revExpTypes() {
        return HttpRetrofit.getInstance().getApi()
                .revExpTypes()
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    /**
     * Detail lookup by consumption type and id, for records opened with a type; revExpendDetail
     * below calls a different endpoint with only the id.
     */
    @Override
    public Observable<ExpenditureDetailBean> revExpDetail(String consumptionType, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("consumptionType", consumptionType);
        return HttpRetrofit.getInstance().getApi()
                .revExpDetail(params)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    /**
     * Id-only detail lookup behind the payment-id launch of the detail screen.
     */
    @Override
    public Observable<ExpenditureDetailBean> revExpendDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return HttpRetrofit.getInstance().getApi()
                .revExpendDetial(params)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<String>> cancelOrder(String consumptionType, String id, String openId) {
        Map<String, Object> params = new HashMap<>();
        params.put("consumptionType", consumptionType);
        params.put("id", id);
        return HttpRetrofit.getInstance()
                .getApi()
                .postCancelOrder(params)
                .compose(HttpRetrofit.<BaseMsg<String>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

}
