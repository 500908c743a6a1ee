/*
 * Builds request maps from parameter objects and calls the network API for the payment methods of
 * a refueling order or of a group-buy order. Both methods follow the same path: copy fields into a
 * new HashMap under fixed keys, call netApi, apply HttpRetrofit.toSubscribe(), then attach
 * RetryWhenNetworkException. The presenter subscribes to the returned observables.
 */
package upzy.oil.renlarex.com.oil_app.module.common.pay.ctrlpayway;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.param.GetHugsbuyPaywayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.param.GetRefulePaywayDo;

/**
 * 支付方式model
 */
public class CtrlPaywayModel extends NetApiModel
        implements CtrlPaywayWectContract.ICtrlPaywayModel {

    @Override
    public Observable<BaseMsg<List<PaywayBean>>> getRefulePayways(GetRefulePaywayDo grpd) {
        Map<String, Object> map = new HashMap<>();
        // Every field is put even when null; HashMap accepts null values, so missing fields reach
        // netApi as null entries.
        map.put("serialNumber", grpd.getSerialNumber());
        map.put("oilPrice", grpd.getOilPrice());
        map.put("oilMoney", grpd.getOilMoney());
        map.put("otherMoney", grpd.getOtherMoney());
        map.put("oilGunId", grpd.getOilGunId());
        map.put("couponId", grpd.getCouponId());
        map.put("orderSource", grpd.getOrderSource());
        map.put("groupBuyTeamDetailId", grpd.getGroupBuyTeamDetailId());

        // retryWhen comes after compose, so a retry resubscribes to the whole composed chain,
        // including toSubscribe.
        return netApi.getRefulePayWays(map)
                .compose(HttpRetrofit.<BaseMsg<List<PaywayBean>>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<List<PaywayBean>>> getHugsbuyPayways(GetHugsbuyPaywayDo ghpd) {
        Map<String, Object> map = new HashMap<>();
        // Only these two keys are sent for a group-buy lookup.
        map.put("groupBuyDetailId", ghpd.getGroupBuyDetailId());
        map.put("source", ghpd.getSource());

        return netApi.getHugsbuyPayways(map)
                .compose(HttpRetrofit.<BaseMsg<List<PaywayBean>>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
