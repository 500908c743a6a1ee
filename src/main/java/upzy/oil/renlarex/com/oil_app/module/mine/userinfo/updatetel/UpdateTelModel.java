/*
 * Builds the request maps for the phone-change flow and passes each one to the shared Retrofit
 * API. The four code and check methods run the call through HttpRetrofit's transformer and
 * subscribe composers, then resubscribe as RetryWhenNetworkException decides. getPicCode instead
 * sets its own threads and returns the raw BaseMsg wrapper for the caller to unpack.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatetel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;

public class UpdateTelModel implements UpdateTelContract.Model {
    @Override
    public Observable<String> sendCode(String openid, String picCode, String picKey) {
        // The request carries only picCode and picKey; openid is not put into the map.
        Map<String, Object> map = new HashMap<>();
        map.put("picCode",picCode);
        map.put("picKey",picKey);
        return HttpRetrofit.getInstance().getApi().validateCode_changePhone_old(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<String> sendCodeNew(String openid, String loginName, String relCode, String picCode) {
        // relCode is sent under the picCode key, the picCode argument under picKey, and loginName
        // under phone.
        Map<String, Object> map = new HashMap<>();
        map.put("picCode",relCode);
        map.put("picKey",picCode);
        map.put("phone",loginName);
        return HttpRetrofit.getInstance().getApi().validateCode_changePhone_new(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<String> checkChangePhone(String openid, String validateCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("validateCode",validateCode);
        // Sends only validateCode, to the checkChangePhone endpoint.
        return HttpRetrofit.getInstance().getApi().checkChangePhone(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<String> checkChangePhone(String openid, String validateCode, String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("validateCode",validateCode);
        map.put("phone",phone);
        // Unlike the two-argument overload, this one adds phone and posts to changePhone_t.
        return HttpRetrofit.getInstance().getApi().changePhone_t(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<String>> getPicCode(String picKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("picKey",picKey);

        // Work starts on a new thread and results arrive on the Android main thread, so the caller
        // can update views directly. No retry is attached, so a failed image fetch is reported
        // once.
        return HttpRetrofit.getInstance()
                .getApi()
                .getPicCode(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
