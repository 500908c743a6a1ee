/*
 * Fetches balance details from the network API by phone number and returns an observable that the
 * presenter subscribes to.
 */
package upzy.oil.renlarex.com.oil_app.module.common.balndetl;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.balndetl.BalnDetlBean;

public class BalnDetlModel extends NetApiModel implements BalnDetlContract.IBalnDetlModel {
    @Override
    public Observable<BaseMsg<BalnDetlBean>> getBalanceDetailInfo(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The shared HttpRetrofit transformer is applied first, then retryWhen resubscribes to the
        // whole chain on error as RetryWhenNetworkException decides.
        return netApi.getBalanceDetailInfo(map).compose(HttpRetrofit.<BaseMsg<BalnDetlBean>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
