/*
 * Defines the three roles of the store detail screen. The Model returns observables for a store's
 * details and for one page of its comments. The Presenter starts those two loads, and the View
 * receives each result through a method named after the matching load.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;

public interface OilStoreDetailContract {

    interface View extends BaseView {
        void getStorePromotions(OilStoreDetailBean oilStoreDetailBean);

        void queryStoreCommentList(StoreCommentBean storeCommentBean);
    }

    interface Model {
        Observable<OilStoreDetailBean> getStorePromotions(String id);

        Observable<StoreCommentBean> queryStoreCommentList(String gasStationID, int curPage);
    }

    abstract class Presenter extends BasePresenter<OilStoreDetailContract.Model, OilStoreDetailContract.View> {
        /**
         * 获取详情数据
         *
         * @param gasStationId
         */
        public abstract void getStorePromotions(String gasStationId);

        /**
         * curPage selects which page of comments to load, and the result arrives in
         * View.queryStoreCommentList.
         */
        public abstract void queryStoreCommentList(String gasStationId, int curPage);
    }
}
