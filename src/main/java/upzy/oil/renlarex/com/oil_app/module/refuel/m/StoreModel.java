/*
 * Fetches store and oil-gun data through StoreApi and remembers which oil gun is currently
 * selected, so presenters can read it back between requests. Network calls return Observables that
 * are not yet subscribed. Each passes through HttpRetrofit's shared transformer and is retried on
 * network errors by RetryWhenNetworkException.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.m;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.refuel.RefuelContract;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.OilGunBean;
import upzy.oil.renlarex.com.oil_app.module.refuel.vo.StoreBean;

public class StoreModel extends NetDirectApiModel<StoreApi> implements RefuelContract.IOilGunsModel {
    /**
     * The model's only state. It is null until setCurrSelcOilGun runs, and passing null clears it.
     */
    private OilGunBean oilGunBean;


    @Override
    public Observable<BaseMsg<StoreBean>> getStoreData(String series, String hbTeamDetailId) {
        Map<String, Object> map = new HashMap<>();
        map.put("seriesNumber", series);
        map.put("groupBuyTeamDetailId", hbTeamDetailId);
        // retryWhen comes after compose, so each retry resubscribes through the transformer as
        // well as the request.
        return netApi.findOilGuns(map).compose(HttpRetrofit.toSubscribe()).retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<StoreBean>> initCoupons(String merchantId, String openId) {
        HashMap<String, Object> map = new HashMap<>();
        return netApi.initCoupons(
                map
        ).compose(HttpRetrofit.toSubscribe()).retryWhen(new RetryWhenNetworkException());
    }


    @Override
    public OilGunBean getCurrSelcOilGun() {
        return oilGunBean;
    }

    @Override
    public void setCurrSelcOilGun(OilGunBean currSelcOilGun) {
        oilGunBean = currSelcOilGun;
    }
}
