/*
 * Builds the network calls for the member screen: a member-info check that uses the previous
 * login's member and store ids, and a fetch of the member type list. Each returns an Observable
 * passed through HttpRetrofit's transformer and subscribe steps and retried on network failure.
 * Callers therefore only subscribe and receive the unwrapped result.
 */
package upzy.oil.renlarex.com.oil_app.module.common.mebr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class MebrModel extends NetApiModel implements MebrWectContract.IMebrModel{


    /**
     * 校验会员资料
     */
    @Override
    public Observable<MemberInfoBean> checkMemberInfo() {
        Map<String,Object> map = new HashMap<>();
        // Both ids come from the previous login info held by AppContext, not the current login, so
        // that info must be present when this is called.
        map.put("previousMemberId",AppContext.getInstance().getPreLoginInfo().getMemberId());
        map.put("previousStoreId",AppContext.getInstance().getPreLoginInfo().getStoreId());
        return HttpRetrofit.getInstance()
                .getApi()
                .checkMemberInfo1(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<ArrayList<MemberTypeVo>> getMemberTypes() {
        // The member type request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();

        // The explicit type arguments keep the result typed as the member type list through both
        // compose steps.
        return HttpRetrofit
                .getInstance()
                .getApi()
                .getMemberTypes1(map)
                .compose(HttpRetrofit.<ArrayList<MemberTypeVo>>toTransformer())
                .compose(HttpRetrofit.<ArrayList<MemberTypeVo>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
