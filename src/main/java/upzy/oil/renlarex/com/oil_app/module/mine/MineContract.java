/*
 * Sets out the view, model and presenter roles for the user's profile summary. The presenter takes
 * a user id, the model returns a MineBean as an Observable, and the view receives the bean through
 * my(MineBean).
 */
package upzy.oil.renlarex.com.oil_app.module.mine;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.common.bean.MineBean;

public interface MineContract {
    interface View extends BaseView {
        void getData();

        void my(MineBean bean);
    }

    interface Model {
        Observable<MineBean> my(String userId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void my(String userId);
    }
}
