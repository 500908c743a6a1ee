/*
 * Declares the contract for pay-password checks. The view receives whether a pay password exists
 * and the verification outcome, the presenter exposes the two actions that start them, and the
 * model returns the matching network observables.
 */
package upzy.oil.renlarex.com.oil_app.module.common.checkpwd;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pwd.IsHasPwdBean;

public interface CheckPwdWectContract {
    interface ICheckPayPwdView extends MvpViewInfc {
        void noticeUserHasPayPwdResult(boolean isHas);

        /**
         * On success pwd carries the verified password back; on failure it is null and msg gives
         * the reason.
         */
        void noticeVerifUsePayPwdResult(boolean isPass,String pwd,String msg);
    }

    interface ICheckPayPwdPresnr extends MvpPresnrInfc<ICheckPayPwdView,ICheckPayPwdModel> {
        void hasPayPwd();

        void checkPayPwd(String pwd);
    }

    interface ICheckPayPwdModel extends MvpModelInfc {
        Observable<BaseMsg<IsHasPwdBean>> checkUserHasPayPwd(String openid);

        Observable<BaseMsg<String>> verifUserPayPwd(String openid, String passwd);
    }
}
