/*
 * Declares the three roles of the consumption-record screen. The Model returns Observables for
 * types, a page of records, details and order cancellation, the Presenter exposes requests that
 * mirror them, and the View receives each result. The cancel parameters are ordered differently in
 * the two layers: the Model takes (openid, id, consumptionType), while the Presenter takes
 * (consumptionType, id) and leaves openid out.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import java.util.ArrayList;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureTypeBean;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;

public interface ExpenditureContract {

    interface Model {
        Observable<ArrayList<ExpenditureTypeBean>> revExpTypes();

        /**
         * The list screen passes an empty typeCode for no filter, and pageNum starts at 1.
         */
        Observable<ExpenditureBean> revExpList(String openid, String typeCode, int pageNum);

        Observable<ExpenditureDetailBean> revExpendDetail(String id);

        Observable<ExpenditureDetailBean> revExpDetail(String id, String consumptionType);

        Observable<BaseMsg<String>> cancelOrder(String openid, String id, String consumptionType);
    }

    interface View extends BaseView {
        void revExpList(ExpenditureBean bean, String consumType);

        void revExpDetail(ExpenditureDetailBean bean);

        void getData();

        void revExpTypes(ArrayList<ExpenditureTypeBean> list);

        void noticeCancelOrderResult(boolean success, String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void revExpTypes();

        public abstract void revExpList(String openid, String typeCode, int pageNum);

        public abstract void revExpDetail(String id);

        public abstract void revExpDetail(String id, String consumptionType);

        public abstract void cancelOrder(String consumptionType, String id);
    }
}
