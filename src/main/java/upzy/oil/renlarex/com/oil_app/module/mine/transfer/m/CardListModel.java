/*
 * Fetches one page of the member's saving cards from the server for CardListPresnr.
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
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardsVo;

public class CardListModel extends NetDirectApiModel<HttpServerApi> implements TransferContract.ICardListModel {

    @Override
    public Subscription findSavingCards(int curPage, int pageSize, String storeId, String memberId,
                                        Observer<BaseMsg<SavingCardsVo>> subscriber) {
        // Only curPage and pageSize go into the request map; the store and member ids are not part
        // of it.
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);

        // The request is subscribed on a new thread and unsubscribed on the io scheduler, and its
        // results are delivered on the Android main thread, so the observer may update views
        // directly. The returned Subscription lets the caller cancel the request.
        return netApi.findCards(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
