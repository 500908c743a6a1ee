/*
 * Fetches a partner list through netApi.getRcmdPartners and returns the raw BaseMsg, so the caller
 * checks the result code; the call retries on network failure.
 */
package upzy.oil.renlarex.com.oil_app.module.common.merchant;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.RcmdPartnerBean;

public class RcmdPartnerModel extends NetApiModel implements RcmdPartnerWectContract.IRcmdPartnerModel{


    @Override
    public Observable<BaseMsg<List<RcmdPartnerBean>>> getRcmdPartners(String storeId) {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        return netApi
                .getRcmdPartners(map)
                .compose(HttpRetrofit.<BaseMsg<List<RcmdPartnerBean>>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
