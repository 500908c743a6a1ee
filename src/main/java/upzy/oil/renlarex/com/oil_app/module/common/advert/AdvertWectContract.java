/*
 * Defines the advert screen's three roles. The model returns Observables of BaseMsg. The
 * presenter's methods take no arguments and read the store and series values from the login
 * themselves. The view receives each result as a success flag plus either data or error text.
 */
package upzy.oil.renlarex.com.oil_app.module.common.advert;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.advert.AdvertBean;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

public interface AdvertWectContract {

    interface IAdvertModel extends MvpModelInfc {

        Observable<BaseMsg<HomeBean>> getRecomdAdvertList(String storeId);

        /**
         * orderId is sent to the server as the series number.
         */
        Observable<BaseMsg<PageListBean<AdvertBean>>> getOutAdvertPage(String storeId, String orderId, int curPage);
    }

    interface IAdvertView extends MvpViewInfc {

        void getRecomdAdvertList(boolean success, HomeBean result, String errorInfo);

        /**
         * curPage tells the view which page a result belongs to. A "no more data" reply uses the
         * page after the current one, with success true and a null result.
         */
        void getOutAdvertsResult(boolean success, int curPage, PageListBean<AdvertBean> result, String errorInfo);
    }

    interface IAdvertPresnr extends MvpPresnrInfc<IAdvertView, IAdvertModel> {

        void getRecomdAdvertList();

        void getFirstOutAdvertList();

        void getMoreOutAdvertList();
    }

}
