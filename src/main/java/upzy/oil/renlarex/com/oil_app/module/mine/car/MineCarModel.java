/*
 * Builds the request parameters for listing, deleting, adding and editing cars and returns each
 * API call as an Observable, which MineCarPresenter subscribes to. Every call goes through the
 * same chain: HttpRetrofit's toSubscribe and then toTransformer transformers, then retryWhen with
 * RetryWhenNetworkException, which decides when a failed call is subscribed again.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.car;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.MineCarBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;

public class MineCarModel implements MineCarContract.Model {
    @Override
    public Observable<ArrayList<MineCarBean>> carInfoList(String carId) {
        HashMap<String, Object> map = new HashMap<>();
        // The retryWhen step comes last, so a retry resubscribes the whole upstream chain,
        // including both transformers and the API call.
        return HttpRetrofit.getInstance().getApi().carInfoList(map)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<String> deleteCarInfo(String carId) {
        Map<String, Object> map = new HashMap<>();
        // The car to delete is named by the "id" entry alone; no other field is sent.
        map.put("id", carId);
        return HttpRetrofit.getInstance().getApi().deleteCarInfo_p(map)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<Object> addCarInfo(String carId, String plateNumber, String vehicleNumber, String engineNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("plateNumber", plateNumber);
        map.put("vehicleNumber", vehicleNumber);
        map.put("engineNumber", engineNumber);
        return HttpRetrofit.getInstance().getApi().addCarInfo_p(map)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<Object> editCarInfo(String carId, String plateNumber, String vehicleNumber, String engineNumber) {
        Map<String, Object> map = new HashMap<>();
        // Edit sends the same three fields as add, plus "id", which selects the record to change.
        map.put("id", carId);
        map.put("plateNumber", plateNumber);
        map.put("vehicleNumber", vehicleNumber);
        map.put("engineNumber", engineNumber);
        return HttpRetrofit.getInstance().getApi().editCarInfo_p(map)
                .compose(HttpRetrofit.toSubscribe())
                .compose(HttpRetrofit.toTransformer())
                .retryWhen(new RetryWhenNetworkException());
    }
}
