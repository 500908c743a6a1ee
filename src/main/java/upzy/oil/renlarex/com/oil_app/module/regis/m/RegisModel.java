/*
 * Wraps the three registration requests: fetching a picture captcha for a key, requesting an SMS
 * verification code with the phone number and that key, and registering with phone and code to get
 * a LoginBean. getVerifiCode and postRegister subscribe the given Observer at once and return the
 * Subscription. getPicCode returns the scheduled Observable instead, so nothing is sent until the
 * caller subscribes. All three run the call on a new thread and deliver results on the Android
 * main thread.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.m;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.regis.RegisContract;
import upzy.oil.renlarex.com.oil_app.module.regis.m.netapi.RegisApi;

/***********************************
 * 1.获取验证码
 * 2.注册登录
 * =================================
 */

public class RegisModel extends NetDirectApiModel<RegisApi> implements RegisContract.IRegisModel{

    @Override
    public Subscription getVerifiCode(String phoneNum, String validateCode,String picKey, Observer<BaseMsg<String>> subscriber){
        // These three entries become query parameters of the GET request. picKey is the key the
        // caller also passes to getPicCode, which links the SMS request to the captcha image.
        Map<String,Object> params=new HashMap<>();
        params.put("phone",phoneNum);
        params.put("picCode",validateCode);
        params.put("picKey",picKey);

        return
                netApi.getVerifiCode(params)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public Subscription postRegister(String phoneNum, String validateCode, String refereePerson, String refereeType, String seriesNumber, Observer<BaseMsg<LoginBean>> subscriber) {
        // The five entries form the POST body of the register call, and the reply is decoded as a
        // BaseMsg wrapping a LoginBean.
        Map<String,Object> params=new HashMap<>();
        params.put("phoneNum",phoneNum);
        params.put("validateCode",validateCode);
        params.put("refereePerson",refereePerson);
        params.put("refereeType",refereeType);
        params.put("seriesNumber",seriesNumber);
        return
                netApi.postVerifiRegis(params)
                        .subscribeOn(Schedulers.newThread())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
    }

    @Override
    public Observable<BaseMsg<String>> getPicCode(String picKey) {
        Map<String,Object> params=new HashMap<>();
        params.put("picKey",picKey);

        // There is no subscribe here: the caller subscribes and keeps the Subscription, as
        // RegisPresnr.requestPicCode does.
        return
                netApi.getPicCode(params)
                        .subscribeOn(Schedulers.newThread())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
