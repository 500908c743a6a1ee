/*
 * Declares the three roles of the login screen and the calls between them. ILoginModel performs
 * the network requests, ILoginView validates input and shows results, and ILoginPresnr drives
 * both. A picture code must be fetched first under a key. That key and the typed picture code are
 * then needed to request a verification code, and the phone and verification code are needed to
 * log in.
 */
package upzy.oil.renlarex.com.oil_app.module.login;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;

public interface LoginContract {

    interface ILoginModel extends MvpModelInfc {

        /**
         * picKey must be the same key that was used with getPicCode for the picture the user
         * answered.
         */
        Subscription requestVerifiCode(String phoneNum, String picCode, String picKey, Observer<BaseMsg<String>> subscriber);

        Subscription requestLogin(String phoneNum, String verifiCode, Observer<BaseMsg<LoginBean>> subscriber);

        /**
         * Unlike the two calls above, this returns the Observable without subscribing, so the
         * caller subscribes and keeps the Subscription.
         */
        Observable<BaseMsg<String>> getPicCode(String picKey);
    }

    interface ILoginView extends MvpViewInfc {

        void refreshVerifiCode(String verifiCode);

        void noticeSendVerifiRequestResult();

        // 通知登陆操作结果
        void noticeLoginResult(LoginBean loginBean);

        // 清除输入手机号的、验证码登录部分的验证信息
        void cleanVerifiViewCheckInfo();

        // 清除密码登录部分的验证信息
        void cleanPasswdViewCheckInfo();

        /**
         * The presenter stops on a result whose isOk is false and reads value only when isOk is
         * true.
         */
        CheckMsg checkPhone();

        CheckMsg checkVerifi();

        CheckMsg checkName();

        CheckMsg checkPasswd();

        CheckMsg checkPicCode();

        void noticeGetPicCodeSuccess(String value);
    }

    interface ILoginPresnr extends MvpPresnrInfc<ILoginView, ILoginModel> {

        // 请求获取验证码的网络操作
        void netRequestVerifiCode();

        void login();

        // 切换到密码登录模式
        void switchToPasswdLogin();

        // 切换到验证码登录模式
        void switchToVerifiLogin();

        void requestPicCode();
    }
}
