/*
 * Issues the transfer form's two server calls, a recipient lookup and a transfer submission. Each
 * call builds a request map from its arguments, passes the map to the matching netApi method, and
 * subscribes the given observer.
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
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferResultVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferTargetVo;

public class TransferFormModel extends NetDirectApiModel<HttpServerApi> implements TransferContract.ITransferFormModel {

    @Override
    public Subscription findRecipient(String storeId, String memberId,
                                      String recipientId, String phoneNo, String accountType,
                                      Observer<BaseMsg<TransferTargetVo>> observer) {

        // The lookup request carries the recipientId, phoneNo and accountType parameters under
        // keys of the same names.
        Map<String, Object> map = new HashMap<>();
        map.put("recipientId", recipientId);
        map.put("phoneNo", phoneNo);
        map.put("accountType", accountType);

        // Runs on a new thread, is unsubscribed on io, and delivers on the Android main thread so
        // the observer can touch views. The Subscription is returned for cancelling.
        return netApi.findRecipient(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Subscription saveTransfer(String storeId, String cardId,
                                     String recipientCardId, double amount, String password,
                                     Observer<BaseMsg<TransferResultVo>> observer) {

        // The submission map holds cardId, recipientCardId, amount and password. amount is boxed
        // from the double argument, so a value such as 50.5 goes into the map as that number, not
        // as text.
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("recipientCardId", recipientCardId);
        map.put("amount", amount);
        map.put("password", password);

        // Uses the same threading as findRecipient: subscribed on a new thread and delivered on
        // the main thread.
        return netApi.saveTransfer(map)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
