/*
 * Turns merchant queries into network requests: a paged search of nearby merchants by location,
 * name and type, and a single merchant's detail by id. The results stay wrapped in BaseMsg, so the
 * presenter checks the result code itself. Both calls retry on network failure.
 */
package upzy.oil.renlarex.com.oil_app.module.common.merchant;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.NetApiModel;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.RetryWhenNetworkException;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantDetailBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.param.QueryMerchantInput;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * 查询周边商户
 */


public class QueryMerchantModel extends NetApiModel implements QueryPeripheryWectContract.IQueryPeripheryModel {

    @Override
    public Observable<BaseMsg<PageListBean<MerchantBean>>> getRcmdPartners(QueryMerchantInput param) {
        Map<String,Object> map = new HashMap<>();
        // Page, coordinates, name and type all come from the view-built QueryMerchantInput, so
        // param must not be null.
        map.put("curPage",param.getCurPage());
        map.put("longitude",param.getLongitude());
        map.put("latitude",param.getLatitude());
        map.put("name",param.getName());
        map.put("type",param.getType());

        // Only the subscribe step is applied, with no unwrapping transformer, so the caller
        // receives the full BaseMsg.
        return netApi.getPeripheryMerchants(map)
                .compose(HttpRetrofit.<BaseMsg<PageListBean<MerchantBean>>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }

    @Override
    public Observable<BaseMsg<MerchantDetailBean>> getMerchantDetail(String id) {
        Map<String,Object> map = new HashMap<>();
        // The merchant id is the only request field.
        map.put("id",id);
        return netApi.getMerchantDetail(map)
                .compose(HttpRetrofit.<BaseMsg<MerchantDetailBean>>toSubscribe())
                .retryWhen(new RetryWhenNetworkException());
    }
}
