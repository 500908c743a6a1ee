/*
 * Builds a request map for each of the three payment-password calls and returns each as an
 * Observable on the shared HttpRetrofit API. The send-code and update calls go through
 * HttpRetrofit's transformer and subscribe compositions and are retried on network errors by
 * RetryWhenNetworkException. The image-code call keeps the raw BaseMsg and only sets its threads.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;

public class UpdatePwdModel implements UpdatePwdContract.Model {
    @Override
    public Observable<String> sendCode(String openId, String picCode, String picKey) {
        // Only picCode and picKey are put into the map for this request.
        Map<String, Object> map = new HashMap<>();
        map.put("picCode", picCode);
        map.put("picKey", picKey);
        return HttpRetrofit.getInstance().getApi().validateCode_payment(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<String> updatePayPassword(String openid, String validateCode, String payment, String payRePass) {
        // The map carries the SMS code and both password entries under the keys shown below.
        Map<String, Object> map = new HashMap<>();
        map.put("validateCode", validateCode);
        map.put("payment", payment);
        map.put("payRePass", payRePass);
        return HttpRetrofit.getInstance().getApi().updatePayPassword(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<String>> getPicCode(String picKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("picKey", picKey);
        // Runs on a new thread, unsubscribes on the io scheduler and delivers results on the
        // Android main thread, so the presenter's observer can touch views directly. There is no
        // retry, so a failure reaches onError once.
        return HttpRetrofit.getInstance().getApi().getPicCode(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
