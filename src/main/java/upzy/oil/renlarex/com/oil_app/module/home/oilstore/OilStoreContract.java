/*
 * Defines the three MVP roles of the oil store screen. The model returns Observables for loading a
 * member's stores and binding a new store. The view receives the store list and a bind result. The
 * presenter, built on BasePresenter with this model and view, turns calls into model requests.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore;

import java.util.ArrayList;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreBean;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public interface OilStoreContract {
    interface Model {
        Observable<ArrayList<OilStoreBean>> memberStore(String phone);
        Observable<LoginBean> bindNewStore(String phone, String refereePerson, String refereeType, String seriesNumber);
    }

    interface View extends BaseView {
        void memberStore(ArrayList<OilStoreBean> oilStoreBeans);
        void noticeBindStationSuccess(LoginBean result);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void memberStore(String phone);
        /**
         * The second argument here is named stationId, while OilStorePresenter implements it under
         * the name refereePerson.
         */
        public abstract void bindStation(String phone, String stationId);
    }
}
