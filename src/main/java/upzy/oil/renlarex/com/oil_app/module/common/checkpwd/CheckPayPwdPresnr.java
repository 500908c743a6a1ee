/*
 * Drives the pay-password flow for the current user: hasPayPwd asks whether a pay password exists,
 * and checkPayPwd verifies an entered one. Each method checks for a logged-in user, shows a
 * loading dialog, subscribes to the model and dismisses the dialog on both error and response.
 * Results go back through the view's two notice callbacks, but hasPayPwd reports its failures only
 * as toasts.
 */
package upzy.oil.renlarex.com.oil_app.module.common.checkpwd;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pwd.IsHasPwdBean;

public class CheckPayPwdPresnr extends MvpPresnr<CheckPwdWectContract.ICheckPayPwdView, CheckPwdWectContract.ICheckPayPwdModel> implements CheckPwdWectContract.ICheckPayPwdPresnr {
    @Override
    protected Class<? extends CheckPwdWectContract.ICheckPayPwdModel> getModelClazz() {
        return CheckPayPwdModel.class;
    }

    @Override
    public void hasPayPwd() {
        if (!checkUser()) return;
        mView.showDelayedLoadingDialog("检查用户是否有支付密码...");
        Subscription subscription = mModel.checkUserHasPayPwd(currLoginBean.getOpenid()).subscribe(new Observer<BaseMsg<IsHasPwdBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network error here only shows a toast and does not call
                // noticeUserHasPayPwdResult, so the view must not wait on that callback.
                mView.dismissLoadingDialog();
                mView.showShortToast("网络错误了，请重试");
            }

            @Override
            public void onNext(BaseMsg<IsHasPwdBean> isHasPwdBeanBaseMsg) {
                mView.dismissLoadingDialog();
                if (isResultOk(isHasPwdBeanBaseMsg)) {
                    // A check value of "0" reports true. Any other value, including null or missing
                    // data, reports false.
                    IsHasPwdBean hasPwdBean = isHasPwdBeanBaseMsg.getData();
                    if (hasPwdBean != null && "0".equals(hasPwdBean.getCheck())) {
                        mView.noticeUserHasPayPwdResult(true);
                    } else {
                        mView.noticeUserHasPayPwdResult(false);
                    }
                } else {
                    // A failed status also ends in a toast, with no result callback.
                    String resultMsg = getResultMsg(isHasPwdBeanBaseMsg, "网络错误了，请重试");
                    mView.showShortToast(resultMsg);
                }
            }
        });
        mRxManage.add(subscription);


    }

    @Override
    public void checkPayPwd(final String pwd) {
        if (!checkUser()) return;
        // An empty password is rejected locally with a toast, before any loading dialog or
        // request.
        if (StrUtil.isEmpty(pwd)) {
            mView.showShortToast(R.string.passwd_nonnull);
            return;
        }
        mView.showLoadingDialog("密码校验中，请稍后");
        Subscription subscription = mModel.verifUserPayPwd(currLoginBean.getOpenid(), pwd).subscribe(new Observer<BaseMsg<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.noticeVerifUsePayPwdResult(false,null,"网络错误了，请重试");
            }

            @Override
            public void onNext(BaseMsg<String> stringBaseMsg) {
                mView.dismissLoadingDialog();
                if (isResultOk(stringBaseMsg)) {
                    String data = stringBaseMsg.getData();
                    // Only a data value of exactly "0" passes; for example, "1" or an empty string
                    // both report an incorrect password with a null pwd.
                    if (StrUtil.isEmpty(data)) {
                        mView.noticeVerifUsePayPwdResult(false,null,"支付密码不正确");
                        return;
                    }
                    if ("0".equals(data)) {
                        mView.noticeVerifUsePayPwdResult(true,pwd,"校验成功");
                    } else {
                        mView.noticeVerifUsePayPwdResult(false,null, "支付密码不正确");
                    }
                } else {
                    String msg = getResultMsg(stringBaseMsg, "网络错误了，请重试");
                    // A failed status reports the server message, or the retry text if
                    // getResultMsg finds none.
                    mView.noticeVerifUsePayPwdResult(false,null,msg);
                }
            }
        });
        mRxManage.add(subscription);


    }
}
