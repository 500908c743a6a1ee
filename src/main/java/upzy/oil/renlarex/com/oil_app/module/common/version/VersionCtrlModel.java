/*
 * Sends the version query through netApi, passing code and versionName as the params code and
 * softVersion. The Observable is composed with HttpRetrofit's shared toSubscribe transformer and
 * retried through RetryWhenNetworkException.
 */
package upzy.oil.renlarex.com.oil_app.module.common.version;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.version.VersionBean;

public class VersionCtrlModel extends NetApiModel implements VersionCtrlContract.IVersionCtrlModel {
    @Override
    public Observable<BaseMsg<VersionBean>> getVersionCtrlInfo(String code, String versionName) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("code", code);
        paramMap.put("softVersion", versionName);
        // retryWhen comes after compose, so each retry resubscribes to the whole composed chain,
        // including the network call.
        return netApi.getVersionInfo(paramMap).compose(HttpRetrofit.<BaseMsg<VersionBean>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
