/*
 * Declares the view, model and presenter roles shared by both phone-change screens. Both
 * activities implement the same View and are built on UpdateTelPresenter and UpdateTelModel.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatetel;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.base.BasePresenter;
import upzy.oil.renlarex.com.oil_app.common.base.BaseView;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;

public interface UpdateTelContract {
    /**
     * Result callbacks. UpdateTelActivity acts on sendCode and checkChangePhone,
     * UpdateTelNewActivity acts on sendCode and save, and both act on noticeGetPicCodeSuccess.
     */
    interface View extends BaseView {
        void sendCode(String result);
        void checkChangePhone(String result);
        void save(String result);
        void noticeGetPicCodeSuccess(String imageData);
    }

    /**
     * Each method returns an Observable request. The two checkChangePhone overloads go to
     * different endpoints, and only the three-argument one carries the new phone.
     */
    interface Model {
        Observable<String> sendCode(String openid, String picCode, String picKey);
        Observable<String> sendCodeNew(String openid, String loginName, String relCode, String picCode);
        Observable<String> checkChangePhone(String openid, String validateCode);
        Observable<String> checkChangePhone(String openid, String validateCode, String phone);
        Observable<BaseMsg<String>> getPicCode(String picKey);
    }

    /**
     * Entry points that the screens call from their click handlers, their resume hooks and their
     * picture-image taps.
     */
    public static abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestPicCode();
        public abstract void sendCode(String openid, String loginName);
        public abstract void sendCodeNew(String openid, String loginName, String relCode);
        public abstract void checkChangePhone(String openid, String validateCode);
        public abstract void checkChangePhone(String openid, String validateCode, String phone);
    }
}
