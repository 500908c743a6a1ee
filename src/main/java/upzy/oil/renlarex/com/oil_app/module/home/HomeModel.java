/*
 * Builds the network requests for the home screen. Each method fills a parameter map and calls the
 * matching endpoint on the shared HttpRetrofit API. It returns an Observable that passes through
 * HttpRetrofit's toTransformer and toSubscribe stages and is then re-subscribed as
 * RetryWhenNetworkException decides. The class keeps no state of its own; the member identity used
 * by checkMemberInfo is read from AppContext.
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.bean.HomeListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class HomeModel implements HomeContract.Model {

    @Override
    public Observable<HomeBean> getAdvertList(String storeId) {
        // The advert list request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        // retryWhen comes after both compose stages, so a retry re-subscribes to the whole chain,
        // API call included.
        return HttpRetrofit.getInstance().getApi()
                .getAdvertList(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<HomeListBean> outAdvertPage(String storeId, String seriesNumber, int curPage) {
        Map<String, Object> map = new HashMap<>();
        // seriesNumber and curPage are sent as given with no range check, so the caller keeps
        // track of which page comes next.
        map.put("seriesNumber", seriesNumber);
        map.put("curPage", curPage);
        return HttpRetrofit.getInstance().getApi()
                .outAdvertPage(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<MemberInfoBean> checkMemberInfo() {
        Map<String, Object> map = new HashMap<>();
        // Both ids are read from the pre-login info when this method is called. getPreLoginInfo()
        // is dereferenced directly, so it must already be set or this line throws before any
        // request is built.
        map.put("previousMemberId", AppContext
                .getInstance().getPreLoginInfo().getMemberId());
        map.put("previousStoreId",AppContext
                .getInstance().getPreLoginInfo().getStoreId());
       return HttpRetrofit.getInstance().getApi()
               .checkMemberInfo1(map)
               .compose(HttpRetrofit.toTransformer())
               .compose(HttpRetrofit.toSubscribe())
               .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<ArrayList<MemberTypeVo>> getMemberTypes() {
        // Member types are requested with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        return HttpRetrofit.getInstance().getApi()
                .getMemberTypes1(map)
                .compose(HttpRetrofit.toTransformer())
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
