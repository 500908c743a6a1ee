/*
 * Defines the MVP contract for the exchange-record list. The model turns each request into an
 * Observable, the presenter, which extends BasePresenter over this Model and View, starts those
 * requests, and the view gets one callback per result plus getData to restart loading.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.exchange;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.BaseListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExchangeBean;
import upzy.oil.renlarex.com.oil_app.common.bean.PickupCodeBean;

public interface ExchangeContract {

    interface Model {
        /**
         * The page numbers the fragment sends start at 1. status selects which reservations are
         * listed.
         */
        Observable<BaseListBean<ExchangeBean>> reserveGoods(String openid, String status, int pageNum);

        Observable<String> reserveGoodsCancel(String openid, String id);

        Observable<PickupCodeBean> pickupCode(String openid, String id);
    }

    interface View extends BaseView {

        void getData();

        void reserveGoods(BaseListBean<ExchangeBean> bean);

        void reserveGoodsCancel();

        void pickupCode(PickupCodeBean bean);
    }

    /**
     * Subclasses connect each abstract method to the matching model call and view callback.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void reserveGoods(String openid, String status, int pageNum);

        public abstract void reserveGoodsCancel(String openid, String id);

        public abstract void pickupCode(String openid, String id);
    }
}
