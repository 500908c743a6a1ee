/*
 * Builds the requests for a group-buy activity: its base info and its list of teams. Each method
 * puts the activity ID under the key "id", calls netApi, applies the shared HttpRetrofit
 * transformer and adds a retry policy. The presenter subscribes to the returned Observable.
 */
package upzy.oil.renlarex.com.oil_app.module.common.groupbuy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyActvBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamItemBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * 得知拼团信息Model接口实现
 */

public class KnowGrupbuyModel extends NetApiModel implements HugsbuyWectContract.IKnowGrupbuyModel {

    @Override
    public Observable<BaseMsg<HugsbuyActvBean>> getGroupBuyBaseInfo(String activityId, String storeId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", activityId);
        // retryWhen resubscribes under the rules of RetryWhenNetworkException, so the request may
        // be resent before an error reaches the presenter.
        return netApi.getGroupBuyBaseInfo(paramMap)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<PageListBean<HugsbuyTeamItemBean>>> getGroupBuyListInfo(String activityId, String storeId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", activityId);
        // This method only ever asks for page 1 with a page size of 100 and requests no later
        // page. The view gets at most what that first page holds.
        paramMap.put("pagesize", 100);
        paramMap.put("curPage", 1);
        return netApi.getGroupBuyListInfo(paramMap)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
