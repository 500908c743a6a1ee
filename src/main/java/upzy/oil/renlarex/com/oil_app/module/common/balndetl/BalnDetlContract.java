/*
 * Defines the view, presenter and model roles for loading a user's balance details. The presenter
 * asks the model for data keyed by phone number and reports the outcome through the view's single
 * result callback.
 */
package upzy.oil.renlarex.com.oil_app.module.common.balndetl;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.balndetl.BalnDetlBean;

public interface BalnDetlContract {
    interface IBalnDetlView extends MvpViewInfc {
        /**
         * On success the bean is non-null and msg is null; on failure the bean is null and msg
         * holds a message.
         */
        void noticeGetBalanceDetailInfoResult(boolean success, BalnDetlBean balanceDetailInfo, String msg);
    }

    interface IBalnDetlPresnr {
        void getBalanceDetailInfo();
    }

    interface IBalnDetlModel extends MvpModelInfc {
        Observable<BaseMsg<BalnDetlBean>> getBalanceDetailInfo(String phone);
    }
}
