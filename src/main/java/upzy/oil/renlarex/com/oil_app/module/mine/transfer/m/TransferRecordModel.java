/*
 * Fetches transfer records in two ways: a paged list, and the detail of a single record by its
 * transferId. Both calls build a small request map, pass it to netApi, and deliver the BaseMsg
 * result to the given observer on the Android main thread.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.m;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpServerApi;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordDetailVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordsVo;

public class TransferRecordModel extends NetDirectApiModel<HttpServerApi> implements TransferContract.ITransferRecordsModel {

    @Override
    public Subscription findTransferRecordList(int curPage, int pageSize, String storeId,
                                               String memberId, Observer<BaseMsg<TransferRecordsVo>> observer) {

        // Only curPage and pageSize are sent; the list is not filtered by storeId or memberId in
        // this map.
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);

        // Subscribed on a new thread, unsubscribed on io, and observed on the main thread, so the
        // observer can update the list view directly.
        return netApi.findTransferRecords(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription findTransferRecordDetail(String transferId, Observer<BaseMsg<TransferRecordDetailVo>> observer) {
        // The detail request carries just the transferId, usually taken from a row of the list
        // this model returned.
        Map<String, Object> map = new HashMap<>();
        map.put("transferId", transferId);

        return netApi.findTransferRecordDetail(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
