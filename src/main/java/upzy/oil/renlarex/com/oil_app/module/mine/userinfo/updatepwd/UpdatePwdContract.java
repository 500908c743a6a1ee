/*
 * Declares the three roles of the payment-password screen: the model that issues the image-code,
 * SMS-code and password-update requests, the view callbacks for their results, and the presenter
 * operations the view calls. The presenter supplies picKey itself, so its sendCode takes one
 * argument fewer than the model's.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;

public interface UpdatePwdContract {
    interface Model {

        Observable<String> updatePayPassword(String openid, String validateCode, String payment, String payRePass);
        Observable<String> sendCode(String openId, String picCode, String picKey);
        /**
         * Unlike the other two calls, this returns the BaseMsg envelope, so the caller reads its
         * code and message itself.
         */
        Observable<BaseMsg<String>> getPicCode(String picKey);
    }

    interface View extends BaseView {
        void updatePayPassword(String result);

        void sendCode(String result);

        void noticeGetPicCodeSuccess(String imageData);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void updatePayPassword(String openid, String validateCode, String payment, String payRePass);

        public abstract void sendCode(String openId, String picCode);

        public abstract void requestPicCode();
    }
}
