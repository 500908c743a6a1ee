/*
 * Defines how the merchant query screen's parts talk to each other. The presenter asks the view to
 * build the query for a page and calls the model. It reports list and detail results back with a
 * success flag, the data and an error message, plus the page index for lists.
 */
package upzy.oil.renlarex.com.oil_app.module.common.merchant;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantDetailBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.param.QueryMerchantInput;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

public interface QueryPeripheryWectContract {
    interface IQueryPeripheryView extends MvpViewInfc {
        /**
         * May return null to stop a load, in which case the presenter makes no request.
         */
        QueryMerchantInput buildQueryMerchantParams(int pageIndex, String storeId);
        /**
         * On success, result is null when no more pages exist, and errMsg then carries the notice.
         */
        void getPeripheryMerchantsResult(boolean success, int pageIndex, PageListBean<MerchantBean> result, String errMsg);
        void getMerchantDetailResult(boolean success, MerchantDetailBean detail, String errMsg);
    }

    interface IQueryPeripheryModel extends MvpModelInfc {
        /**
         * The presenter calls this for each page of nearby merchants.
         */
        Observable<BaseMsg<PageListBean<MerchantBean>>> getRcmdPartners(QueryMerchantInput param);
        Observable<BaseMsg<MerchantDetailBean>> getMerchantDetail(String id);
    }

    interface IQueryPeripheryPresnr extends MvpPresnrInfc<IQueryPeripheryView, IQueryPeripheryModel> {
        void getFirstPeripheryMerchants();
        void getMorePeripheryMerchants();
        void getMerchantsDetail(String id);
    }
}
