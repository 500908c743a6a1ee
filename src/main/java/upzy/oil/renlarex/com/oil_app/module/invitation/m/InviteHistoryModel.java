/*
 * Fetches one page of invite records. It builds the query map, calls the history endpoint through
 * netApi, runs the request on the IO scheduler and delivers the result on the Android main thread,
 * so the presenter's observer can update views directly.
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
import upzy.oil.renlarex.com.oil_app.module.invitation.InviteHistoryContract;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InviteRecordListVo;

/**
 * 功能：邀请模块的model
 */

public class InviteHistoryModel extends NetDirectApiModel<InviteApi>
       implements InviteHistoryContract.IInviteHistoryModel {



    @Override
    public Subscription requestRecords(String storeId, int page, Observer<BaseMsg<InviteRecordListVo>> observer){
        Map<String, Object> params = new HashMap<>();
        // Pages are numbered from 1, as InviteHistoryPresnr counts them.
        params.put("curPage", page);

        Observable<BaseMsg<InviteRecordListVo>> observable = netApi.getInviteHistoryRecords(params);
        // Unsubscription also runs on the IO scheduler, so cancelling the returned Subscription
        // does not do teardown on the main thread.
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}
