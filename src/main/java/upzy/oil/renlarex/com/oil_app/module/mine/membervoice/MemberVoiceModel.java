/*
 * Builds the request maps for the member feedback screen and returns each API call as an
 * Observable for the presenter. Each method gets the API from the HttpRetrofit singleton and
 * passes the result through its toTransformer and toSubscribe transformers. It then adds retryWhen
 * with RetryWhenNetworkException, so a request that fails on the network can be sent again before
 * any error reaches the subscriber.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.membervoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.HistoryCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.UserListBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

public class MemberVoiceModel implements MemberVoiceContract.Model {

    @Override
    public Observable<HistoryCommentBean> memberFeedbackList(String openid, String token, int curPage) {
        // Only the page number goes into this request map; openid and token are not put into it.
        Map<String, Object> params = new HashMap<>();
        params.put("curPage", curPage);
        return HttpRetrofit.getInstance().getApi().memberFeedbackList(params)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<ArrayList<UserListBean>> userList(String token) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty parameter map. The two transformers run here in the reverse order from
        // memberFeedbackList.
        return HttpRetrofit.getInstance().getApi().userList(params)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<String> saveFeedback(String openid, String content, String type, String feedbackUserId, String activeId,String phone,String userName) {
        // Maps the arguments to the server's field names: content becomes message, feedbackUserId
        // becomes complainUser and userName becomes UserName. openid and activeId are not sent.
        Map<String,Object> params=new HashMap<>();
        params.put("message",content);
        params.put("type",type);
        params.put("complainUser",feedbackUserId);
        params.put("phone",phone);
        params.put("UserName",userName);
        return HttpRetrofit.getInstance().getApi().saveFeedback(params)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }
}
