/*
 * Fetches one page of the member's past transfer recipients for the recipient history screen.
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
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecipientsHistoryVo;

public class TransferHistoryModel extends NetDirectApiModel<HttpServerApi> implements TransferContract.ITransferHistoryModel {

    public TransferHistoryModel() {
    }

    @Override
    public Subscription findRecipientHistory(int curPage, int pageSize, String storeId, String memberId,
                                             String phoneNo, Observer<BaseMsg<TransferRecipientsHistoryVo>> observer) {

        // The request combines the paging values with phoneNo. For example, page 2 with a page
        // size of 10 sends curPage 2, pageSize 10 and the given phone number.
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        map.put("phoneNo", phoneNo);

        // Subscribed on a new thread and delivered on the Android main thread. The returned
        // Subscription lets the presenter cancel the request.
        return netApi.findRecipientHistory(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
