/*
 * Defines the three MVP roles for the station detail screen. The presenter takes an id or a page
 * number and asks the model for an Observable of the matching bean. The emitted bean is then
 * pushed into the view method of the same name.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detl;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;

/**
 * describe 加油站model、Presnr和view的接口
 */
public interface OilStoreDetlContract {

    /**
     * describe view层的基础接口
     */
    interface IStoreDetlView extends MvpViewInfc {

        void getStorePromotions(OilStoreDetailBean bean);

        void queryStoreCommentList(StoreCommentBean bean);
    }

    /**
     * describe model层
     */
    interface IStoreDetlModel extends MvpModelInfc {

        Observable<OilStoreDetailBean> getStorePromotions(String id);

        /**
         * curPage is the page of comments to fetch, and it is passed through unchanged from
         * presenter to model.
         */
        Observable<StoreCommentBean> queryStoreCommentList(String id,int curPage);
    }

    /**
     * describe Presnr层
     */
    interface IStoreDetlPresnr extends MvpPresnrInfc<IStoreDetlView, IStoreDetlModel> {

        /**
         * Unlike the model methods, these return nothing; results reach the view only through its
         * callbacks.
         */
        void getStorePromotions(String id);

        void queryStoreCommentList(String id,int curPage);
    }
}
