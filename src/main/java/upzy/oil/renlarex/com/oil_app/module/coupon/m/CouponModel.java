/*
 * Turns the paging and filter arguments into a query map, calls CouponApi, and subscribes the
 * caller's Observer right away. The network work and its cancellation run on the io scheduler, and
 * the results arrive on the Android main thread.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.m;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.coupon.CouponContract;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;

public class CouponModel extends NetDirectApiModel<CouponApi> implements CouponContract.ICouponModel
{
    /**
     * @param observer 需要调用者, 非null; 为避免被回收, 调用者需要有此observer的引用, 并在其生命周期外进行unSubscribe
     * */
    @Override
    public Subscription getCouponList(int pageIdx, double enableAmount, String oilGunId, String id,
                                      Observer<BaseMsg<CouponsBean>> observer) {
        Map<String, Object> paramMap = new HashMap<>();
        // The keys must match the server's query names; pageIdx goes out as curPage and
        // enableAmount as the amount.
        paramMap.put("curPage", pageIdx);
        paramMap.put("enableAmount", enableAmount);
        paramMap.put("oilGunId", oilGunId);
        paramMap.put("id", id);

        Observable<BaseMsg<CouponsBean>> observable = netApi.findMemberCouponList(paramMap);

        // Subscription happens inside this call, so the request is already running when the method
        // returns.
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .unsubscribeOn(Schedulers.io())//取消请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(observer);
        return subscription;
    }
}
