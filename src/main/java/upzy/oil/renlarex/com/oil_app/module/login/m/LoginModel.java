/*
 * Builds the parameter maps for the login requests and sends them through the inherited netApi,
 * typed as LoginApi. Every call runs its request on a new thread and delivers results on the
 * Android main thread, so observers can update views directly. The two request methods subscribe
 * the given Observer themselves and hand back the Subscription. getPicCode leaves subscribing to
 * its caller.
 */
package upzy.oil.renlarex.com.oil_app.module.login.m;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.LoginContract;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.LoginApi;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public class LoginModel extends NetDirectApiModel<LoginApi> implements LoginContract.ILoginModel {

    @Override
    public Subscription requestVerifiCode(String phoneNum, String picCode, String picKey, Observer<BaseMsg<String>> subscriber) {
        // Keys must match the server's query parameter names; the GET endpoint sends them as a
        // query string.
        Map<String, Object> map = new HashMap();
        map.put("phone", phoneNum);
        map.put("picCode", picCode);
        map.put("picKey", picKey);

        // subscribeOn starts the request on a fresh thread, unsubscribeOn moves unsubscription off
        // the caller's thread, and observeOn posts onNext and onError to the main thread.
        Subscription subscription = netApi.getVerifiCode(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    @Override
    public Subscription requestLogin(String phoneNum, String verifiCode, Observer<BaseMsg<LoginBean>> subscriber) {
        Map<String, Object> map = new HashMap();
        // The login endpoint uses different key names from the verification-code request
        // ("phoneNum" and "validateCode"), sent as the POST body.
        map.put("phoneNum", phoneNum);
        map.put("validateCode", verifiCode);

        Subscription subscription = netApi.postVerifiLogin(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    @Override
    public Observable<BaseMsg<String>> getPicCode(String picKey) {
        Map<String, Object> map = new HashMap();
        map.put("picKey", picKey);
        // Nothing is sent until someone subscribes, because the request starts on subscription.
        Observable<BaseMsg<String>> ob = netApi.getPicCode(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return ob;
    }
}
