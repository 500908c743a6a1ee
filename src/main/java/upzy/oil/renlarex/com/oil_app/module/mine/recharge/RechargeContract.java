/*
 * Declares the three roles of the recharge screen. The view asks for data and receives a
 * RechargeCardBean, the presenter takes an openid and starts the load, and the model returns the
 * bean as an rx Observable for the presenter to subscribe to.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.recharge;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.RechargeCardBean;

public interface RechargeContract {
    interface View extends BaseView {
        void getData();

        void getStoreByIncome(RechargeCardBean rechargeCard);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getStoreByIncome(String openid);
    }

    interface Model {
        Observable<RechargeCardBean> getStoreByIncome(String openid);
    }
}
