/*
 * Sends the car-binding screen's two network calls through the RegisApi instance that
 * NetDirectApiModel supplies: binding a plate number with a member type, and fetching the member
 * type list. Each method builds a parameter map and runs the request on a new thread. It delivers
 * the result to the caller's Observer on the Android main thread and returns the Subscription to
 * the presenter.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetDirectApiModel;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.regis.RegisContract;
import upzy.oil.renlarex.com.oil_app.module.regis.m.netapi.RegisApi;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

/***********************************
 * 1.绑定车辆
 * 2.加载用户标签
 * =================================
 */

public class BindCarModel extends NetDirectApiModel<RegisApi> implements RegisContract.IBindCarModel {

    @Override
    public Subscription postRegisCar(String uuid, String storeId, String memberType, String carNumber, Observer<BaseMsg<String>> subscriber) {

        // The body holds only memberType and plateNumber; the carNumber argument is sent under the
        // key plateNumber.
        Map<String, Object> params = new HashMap<>();
        params.put("memberType", memberType);
        params.put("plateNumber", carNumber);
        // unsubscribeOn moves disposal of the request to the io scheduler. observeOn makes the
        // Observer callbacks run on the main thread, where they may update views.
        return
                netApi.addCarAndLable(params)
                        .subscribeOn(Schedulers.newThread())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
    }


    /**
     * 用户类型 标签列表
     *
     * @param storeId
     * @param subscribe
     */
    @Override
    public Subscription requestMemberTypeList(String storeId, Observer<BaseMsg<ArrayList<MemberTypeVo>>> subscribe) {

        // The map stays empty, so the list request goes out with no query parameters.
        HashMap<String, Object> params = new HashMap<>();
        return
                netApi.getMemberTypes(params)
                        .subscribeOn(Schedulers.newThread())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscribe);

    }
}
