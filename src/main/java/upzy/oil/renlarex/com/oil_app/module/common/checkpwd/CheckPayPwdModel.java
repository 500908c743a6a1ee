/*
 * Supplies the two network calls behind the pay-password check: whether the user has a pay
 * password, and whether an entered one matches. Each wraps its netApi request with the shared
 * HttpRetrofit transformer and network retry.
 */
package upzy.oil.renlarex.com.oil_app.module.common.checkpwd;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pwd.IsHasPwdBean;

public class CheckPayPwdModel extends NetApiModel implements CheckPwdWectContract.ICheckPayPwdModel {
    @Override
    public Observable<BaseMsg<IsHasPwdBean>> checkUserHasPayPwd(String openid) {
        HashMap<String, Object> map = new HashMap<>();
        // The has-password request is sent with an empty parameter map.
        return netApi.postCheckHasPasswd(map).compose(HttpRetrofit.<BaseMsg<IsHasPwdBean>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<String>> verifUserPayPwd(String openid, String payment) {
        Map<String, Object> map = new HashMap<>();
        // The entered password goes under the key payment, and the presenter reads a data value of
        // "0" from this call as a match.
        map.put("payment", payment);
        return netApi.postPaswdCheck(map).compose(HttpRetrofit.<BaseMsg<String>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
