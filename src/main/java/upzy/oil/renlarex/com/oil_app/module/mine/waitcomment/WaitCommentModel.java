/*
 * Builds request parameter maps for the three comment endpoints and returns the API's Observables
 * with HttpRetrofit's two transformers and a network retry policy applied. Nothing is subscribed
 * here; the presenter subscribes and receives the parsed beans.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.waitcomment;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentDetailBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

public class WaitCommentModel implements WaitCommentContract.Model {

    @Override
    public Observable<WaitCommentBean> queryCommentWeChatList(String openId, int curPage) {
        Map<String,Object> map = new HashMap<>();
        // Only the page number is put in the request map.
        map.put("curPage", curPage);
        return HttpRetrofit.getInstance().getApi().queryCommentWeChatList(map)
                .compose(HttpRetrofit.<WaitCommentBean>toTransformer())
                .compose(HttpRetrofit.<WaitCommentBean>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<WaitCommentDetailBean> queryCommentValuation(String id, String consumptionType) {
        Map<String,Object> map = new HashMap<>();
        map.put("consumptionType", consumptionType);
        map.put("id", id);
        // Each chain composes toTransformer before toSubscribe and ends with retryWhen. A retry
        // therefore resubscribes to the whole upstream chain, including the API call.
        return HttpRetrofit.getInstance().getApi().queryCommentValuation(map)
                .compose(HttpRetrofit.<WaitCommentDetailBean>toTransformer())
                .compose(HttpRetrofit.<WaitCommentDetailBean>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<Object> addComment_p(String openId,String orderNumber, String storeId, String comment, String serviceAttitude, String oilQuality) {
        Map<String,Object> map = new HashMap<>();
        // The request carries the order number, the comment text and the two star counts as
        // strings such as "4".
        map.put("orderNumber", orderNumber);
        map.put("comment", comment);
        map.put("serviceAttitude", serviceAttitude);
        map.put("oilQuality", oilQuality);
        return HttpRetrofit.getInstance().getApi().addComment_p(map)
                .compose(HttpRetrofit.<Object>toTransformer())
                .compose(HttpRetrofit.<Object>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

}
