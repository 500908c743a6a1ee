/*
 * Drives the payment-password screen. It fetches an image code under a fresh random key, sends
 * that key with the typed image text to request an SMS code, and submits the SMS code and
 * passwords. picKey links the image request to the send request, so sendCode depends on a prior
 * requestPicCode, and a failed send fetches a new image and key. A boolean lock stops a second
 * image request from starting while one is pending. Every subscription is added to mRxManage.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatepwd;

import android.support.annotation.NonNull;

import java.util.UUID;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;

public class UpdatePwdPresenter extends UpdatePwdContract.Presenter {
    /**
     * Set before the image request and cleared in both onCompleted and onError, so the stream
     * ending either way releases it.
     */
    private boolean isRequestPicCodeLock = false;//请求生成图片验证码的锁，防止重复请求
    /**
     * Starts empty and gets a new UUID on each requestPicCode that passes the lock, so sendCode
     * sends the key of the most recent image request.
     */
    private String picKey = "";

    @Override
    public void sendCode(String openId, String picCode) {

        if(StrUtil.isEmpty(picCode)) {
            mView.showMessage("请输入图片内容");
            return;
        }
        mRxManage.add(mModel.sendCode(openId, picCode, picKey)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        // After the error is shown, a new image and key are requested so the next
                        // send uses a fresh pair. If the lock is still held, that call only shows
                        // the wait notice.
                        mView.showMessage(throwable.ErrorInfo);

                        //请求失败，重新生成图片验证码
                        requestPicCode();
                    }

                    @Override
                    public void onNext(String result) {
                        mView.hideLoading();
                        mView.sendCode(result);
                        mView.showMessage("验证码将以短信形式发送，请稍后");
                    }
                }));
    }

    @Override
    public void updatePayPassword(String openid, String validateCode, String payment, String payRePass) {
        // The activity's wait dialog is dismissed by hideLoading in both the error and the success
        // branch.
        mRxManage.add(mModel.updatePayPassword(openid, validateCode, payment, payRePass)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        mView.showMessage(throwable.ErrorInfo);
                    }

                    @Override
                    public void onNext(String result) {
                        mView.hideLoading();
                        mView.updatePayPassword(result);
                    }
                }));
    }

    /**
     * 获取图片验证码
     *
     */
    @Override
    public void requestPicCode() {
        // While a request is in flight this only shows a notice, so quick taps on the image and
        // the retry text start a single request.
        if (isRequestPicCodeLock) {
            mView.showMessage("获取图片验证码中，请稍后");
            return;
        }
        isRequestPicCodeLock = true;
        mView.showLoading();

        // The key is replaced before the request is issued, so the image delivered to onNext
        // belongs to the current picKey.
        picKey = UUID.randomUUID().toString();

        Subscription subscription = mModel.getPicCode(picKey)
                .subscribe(new Observer<BaseMsg<String>>() {
                    @Override
                    public void onCompleted() {
                        isRequestPicCodeLock = false;
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRequestPicCodeLock = false;
                        mView.hideLoading();
                        mView.showMessage("获取图片验证码失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<String> stringBaseMsg) {
                        // A reply counts as success only when it is non-null with code "0".
                        // Otherwise the server's message is shown, or the default text when that
                        // message is missing or empty.
                        if (isResultOk(stringBaseMsg)) {
                            String data = stringBaseMsg.getData();
                            mView.noticeGetPicCodeSuccess(data);
                        } else {
                            String msg = getResultMsg(stringBaseMsg, "获取图片验证码失败，请重试");
                            mView.showMessage(msg);
                        }
                    }
                });
        mRxManage.add(subscription);
    }

    protected boolean isResultOk(BaseMsg<?> result) {
        // Putting the literal first makes a null code give false instead of throwing.
        return result != null && "0".equals(result.getCode());
    }

    protected String getResultMsg(BaseMsg<?> result, @NonNull String defaultMsg) {
        // For example, a reply with an empty msg, or a null reply, yields defaultMsg; any
        // non-empty msg is returned as it is.
        if (result == null || StrUtil.isEmpty(result.getMsg())) {
            return defaultMsg;
        }

        return result.getMsg();
    }

    @Override
    public void onStart() {

    }
}
