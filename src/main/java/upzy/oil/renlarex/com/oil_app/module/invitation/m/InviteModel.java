/*
 * Sends the invitation requests: the store's current invite activity, the share link and an owner
 * update. The last two are built from the same member, store and pull id parameters. Every request
 * goes through subscribe, so each runs on the io scheduler and reports to its observer on the
 * Android main thread.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.m;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.invitation.InvitationContract;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InvitationActivityVo;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.ShareVo;

/**
 * 功能：邀请好友的model
 */
public class InviteModel extends NetDirectApiModel<InviteApi>
        implements InvitationContract.IInviteModel {

    @Override
    public Subscription requestActivities(String storeId, int typeId, Observer<BaseMsg<InvitationActivityVo>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("typeId", typeId);
        return subscribe(netApi.getInvitationActivities(params), observer);
    }

    @Override
    public Subscription requestShareUrl(String memberId, String storeId, String pullId, Observer<BaseMsg<ShareVo>> observer) {
        return subscribe(netApi.getShareUrl(pullParams(memberId, storeId, pullId)), observer);
    }

    @Override
    public Subscription requestUpdateOwners(String memberId, String storeId, String pullId, Observer<BaseMsg<String>> observer) {
        return subscribe(netApi.getUpdateOwners(pullParams(memberId, storeId, pullId)), observer);
    }

    /**
     * Builds the parameter map shared by requestShareUrl and requestUpdateOwners, so both send the
     * keys memberId, storeId and pullId.
     */
    private Map<String, Object> pullParams(String memberId, String storeId, String pullId) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("storeId", storeId);
        params.put("pullId", pullId);
        return params;
    }

    /**
     * Generic over the response type, so one helper serves every request. The returned
     * Subscription is what callers keep in order to cancel the request.
     */
    private <T> Subscription subscribe(Observable<T> observable, Observer<T> observer) {
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
