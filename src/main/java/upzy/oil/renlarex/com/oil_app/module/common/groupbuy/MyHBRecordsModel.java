/*
 * Requests one page of a member's group-buy records. memberId, curPage and used go into the
 * parameter map unchanged, then the request gets the shared HttpRetrofit transformer and a retry
 * policy. The caller subscribes.
 */
package upzy.oil.renlarex.com.oil_app.module.common.groupbuy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamItemBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * 我的拼团记录Model接口实现类
 */

public class MyHBRecordsModel extends NetApiModel implements HugsbuyWectContract.IMyHBRecordsModel {

    @Override
    public Observable<BaseMsg<PageListBean<HugsbuyTeamItemBean>>> getMyGrupbuyListInfo(String memberId, int curPage,int used) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("memberId", memberId);
        // curPage is sent as given, so the caller must count the pages for both first-page and
        // load-more requests.
        paramMap.put("curPage", curPage);
        paramMap.put("used", used);
        return netApi.getMyHBRecords(paramMap)
                .compose(HttpRetrofit.toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
