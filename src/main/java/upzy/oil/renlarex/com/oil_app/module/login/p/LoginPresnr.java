/*
 * Runs the login screen. It validates input through the view's check methods, calls the model, and
 * turns each response into view updates. requestPicCode stores a fresh random picKey and shows the
 * returned picture code. netRequestVerifiCode then sends the phone, the typed picture code and
 * that same picKey. Logging in by verification code sends the phone and the code that comes back.
 * A rejected verification-code request or a login network error fetches a new picture code. Every
 * subscription goes into mRxManage.
 */
package upzy.oil.renlarex.com.oil_app.module.login.p;

import java.util.UUID;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.LoginContract;
import upzy.oil.renlarex.com.oil_app.module.login.m.LoginModel;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public class LoginPresnr extends MvpPresnr<LoginContract.ILoginView, LoginContract.ILoginModel> implements LoginContract.ILoginPresnr {

    public static final int LOGINWAY_PASSWD = 0;
    public static final int LOGINWAY_VERIFI = 1;
    public static final int LOGINWAY_WEIXIN = 2;

    /**
     * Starts at LOGINWAY_PASSWD and is changed only by the two switch methods.
     */
    private int loginWay = LOGINWAY_PASSWD;

    @Override
    protected Class<? extends LoginContract.ILoginModel> getModelClazz() {
        return LoginModel.class;
    }

    /**
     * Set while a picture-code request is in flight; cleared in onError and onNext.
     */
    private boolean isRequestPicCodeLock = false;

    @Override
    public void requestPicCode() {
        // Repeated taps during a request only show a toast and send nothing.
        if (isRequestPicCodeLock) {
            mView.showShortToast("获取图片验证码中，请稍后");
            return;
        }
        isRequestPicCodeLock = true;
        mView.showDelayedLoadingDialog("获取图片验证码中，请稍后");

        // The key is replaced before the request, so netRequestVerifiCode always sends the key of
        // the latest picture request, even if that request fails.
        picKey = UUID.randomUUID().toString();
        Subscription subscription = mModel.getPicCode(picKey)
                .subscribe(new Observer<BaseMsg<String>>() {

                    @Override
                    public void onError(Throwable e) {
                        isRequestPicCodeLock = false;
                        mView.dismissLoadingDialog();

                        mView.showShortToast("获取图片验证码失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<String> msg) {
                        isRequestPicCodeLock = false;
                        mView.dismissLoadingDialog();

                        if (isResultOk(msg)) {
                            String picCode = msg.getData();
                            mView.noticeGetPicCodeSuccess(picCode);
                        } else {
                            String errorMsg = getResultMsg(msg, "获取图片验证码失败，请重试");
                            mView.showShortToast(errorMsg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        // Added to mRxManage like every subscription started here.
        mRxManage.add(subscription);

    }

    // 图片验证码的key
    private String picKey = "";

    // 向后台请求验证码
    @Override
    public void netRequestVerifiCode() {
        //　检查手机数据
        CheckMsg phoneMsg = mView.checkPhone();
        // Checks run in order, phone then picture code. Any failure returns before a dialog or
        // request, and value is read only once isOk is true.
        if (!phoneMsg.isOk) {
            return;
        }
        CheckMsg picCodeMsg = mView.checkPicCode();
        if (!picCodeMsg.isOk) {
            return;
        }
        mView.showLoadingDialog(null);
        // picKey is the field set by the last requestPicCode, which pairs the typed picture code
        // with its key.
        Subscription subscription = mModel.requestVerifiCode(phoneMsg.value, picCodeMsg.value, picKey, new Observer<BaseMsg<String>>() {

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast(R.string.request_verificode_fail);
            }

            @Override
            public void onNext(BaseMsg<String> msg) {
                mView.dismissLoadingDialog();
                if (isResultOk(msg)) {
                    mView.noticeSendVerifiRequestResult();
                    // 存储验证码
                    String verifiCode = String.valueOf(msg.getData());
                    mView.refreshVerifiCode(verifiCode);
                } else {
                    String msg1 = msg.getMsg();
                    mView.showShortToast(msg1);
                    // A rejection refreshes the picture code and its key, so the next attempt
                    // needs the new picture.
                    requestPicCode();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
        mRxManage.add(subscription);
    }

    @Override
    public void login() {
        // Any other value of loginWay does nothing.
        if (loginWay == LOGINWAY_PASSWD) {
            loginByPasswd();
        } else if (loginWay == LOGINWAY_VERIFI) {
            loginByVerifi();
        } else if (loginWay == LOGINWAY_WEIXIN) {
            loginByWeiXin();
        }
    }

    private void loginByVerifi() {
        CheckMsg phoneMsg = mView.checkPhone();
        if (!phoneMsg.isOk) {
            return;
        }
        CheckMsg verifiMsg = mView.checkVerifi();
        if (!verifiMsg.isOk) {
            return;
        }
        mView.showLoadingDialog("");
        Subscription subscription = mModel.requestLogin(phoneMsg.value, verifiMsg.value, new Observer<BaseMsg<LoginBean>>() {

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast(R.string.login_fail);
                // A network error also refreshes the picture code; a server-side rejection below
                // only shows a message.
                requestPicCode();
            }

            @Override
            public void onNext(BaseMsg<LoginBean> msg) {
                mView.dismissLoadingDialog();
                if (isResultOk(msg)) {
                    LoginBean loginBean = msg.getData();
                    // Login info is stored before noticeLoginResult, so whatever the view does
                    // next already finds it in AppContext.
                    AppContext.getInstance().setLoginInfo(loginBean);
                    mView.noticeLoginResult(loginBean);

                    // 登录成功，清除preLoginInfo内容
                    AppContext.getInstance().setPreLoginInfo(new LoginBean());
                    AppContext.getInstance().setNeedCheckMemberInfo(true);
                    AppContext.getInstance().saveCurUuid();
                } else {
                    String errorMsg = getResultMsg(msg, "登录失败");
                    mView.showShortToast(errorMsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        });

        mRxManage.add(subscription);
    }

    private void loginByPasswd() {
        CheckMsg nameMsg = mView.checkName();
        if (!nameMsg.isOk) {
            return;
        }
        CheckMsg passwdMsg = mView.checkPasswd();
        if (!passwdMsg.isOk) {
            return;
        }
    }

    private void loginByWeiXin() {

    }


    @Override
    public void switchToPasswdLogin() {
        // Switching mode clears the check info of the mode being left.
        loginWay = LOGINWAY_PASSWD;
        mView.cleanVerifiViewCheckInfo();
    }

    @Override
    public void switchToVerifiLogin() {
        loginWay = LOGINWAY_VERIFI;
        mView.cleanPasswdViewCheckInfo();
    }
}
