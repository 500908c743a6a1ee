/*
 * Builds the two network requests behind joining a group-buy team. Each method puts the team ID
 * into a parameter map, calls the matching netApi endpoint, applies the shared HttpRetrofit
 * transformer and adds a retry policy. Neither method subscribes; the presenter subscribes and
 * decides what the reply means.
 */
package upzy.oil.renlarex.com.oil_app.module.common.groupbuy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.JoinMemberBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 *  拼团参与Model接口实现
 */

public class InteratWithHBTeamModel extends NetApiModel implements HugsbuyWectContract.IInteratWithHugsbuyModel {


    @Override
    public Observable<BaseMsg<HugsbuyTeamBean>> getHugsbuyTeamInfo(String teamId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("teamId", teamId);
        // retryWhen resubscribes to the request whenever the RetryWhenNetworkException handler
        // allows it, so one call may reach the server more than once before onError arrives.
        return netApi.getHugsbuyTeamInfo(paramMap)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<PageListBean<JoinMemberBean>>> getHugsbuyTeamJoinMembers(String teamId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("teamId", teamId);
        // A page size of 1000 is sent with no page number, so the members are asked for as one
        // large page rather than page by page.
        paramMap.put("pagesize", 1000);
        return netApi.getHugsbuyTeamJoinMembers(paramMap)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
