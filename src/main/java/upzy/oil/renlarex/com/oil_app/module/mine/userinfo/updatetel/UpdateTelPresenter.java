/*
 * Drives the phone-number change: it requests SMS verification codes, checks the code, submits the
 * new number, and reports each result back to the view. A picture-code key, picKey, is state
 * shared by these calls. requestPicCode replaces it with a fresh UUID and fetches the image for
 * that key, and both send methods pass the current key along, so the picture code should be
 * requested before a send. A failed send fetches a new picture code, and every subscription is
 * added to mRxManage.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.userinfo.updatetel;

import android.support.annotation.NonNull;

import java.util.UUID;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;

public class UpdateTelPresenter extends UpdateTelContract.Presenter {

    /**
     * Set while a picture-code request is in flight, so a second call only shows a wait message.
     * It is cleared in both onCompleted and onError.
     */
    private boolean isRequestPicCodeLock = false;
    /**
     * Key of the latest picture code, sent with each SMS request. It keeps its initial value until
     * requestPicCode first runs.
     */
    private String picKey = "";

    @Override
    public void sendCode(String userId,String phone) {

        // An empty phone number ends the call with no request and no message to the view.
        if (StrUtil.isEmpty(phone)){
            return;
        }

        Subscription rxSubscription = mModel.sendCode(userId,phone,picKey)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        mView.showMessage(throwable.ErrorInfo);
                        // A failed send fetches a new picture code under a new key, so the next
                        // attempt is paired with a fresh image.
                        requestPicCode();
                    }

                    @Override
                    public void onNext(String fd) {
                        //发送成功
                        mView.hideLoading();
                        mView.sendCode(fd);
                    }
                });

        mRxManage.add(rxSubscription);
    }

    /**
     * Same flow as sendCode with an extra type argument. On success it also tells the user the
     * code will arrive by SMS.
     */
    @Override
    public void sendCodeNew(String userId, String type, String phone) {

        if (StrUtil.isEmpty(phone)) {
            return;
        }

        Subscription rxSubscription = mModel.sendCodeNew(userId, type, phone, picKey)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        mView.showMessage(throwable.ErrorInfo);
                        requestPicCode();
                    }

                    @Override
                    public void onNext(String fd) {
                        //发送成功
                        mView.hideLoading();
                        mView.showMessage("验证码将以短信形式发送，请稍后");
                        mView.sendCode(fd);
                    }
                });

        mRxManage.add(rxSubscription);
    }

    /**
     * Verifies the code for the current account and hands the result to the view's
     * checkChangePhone. The three-argument overload below passes its result to save instead.
     */
    @Override
    public void checkChangePhone(String userId, String code) {
        Subscription rxSubscription = mModel.checkChangePhone(userId,code)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        mView.showMessage(throwable.ErrorInfo);
                    }

                    @Override
                    public void onNext(String fd) {
                        mView.hideLoading();
                        mView.checkChangePhone(fd);
                    }
                });

        mRxManage.add(rxSubscription);
    }

    /**
     * Submits the new number together with the code. Unlike the send methods, an error here does
     * not refresh the picture code.
     */
    @Override
    public void checkChangePhone(String userId, String code, String newPhone) {
        Subscription rxSubscription = mModel.checkChangePhone(userId, code, newPhone)
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        mView.showMessage(throwable.ErrorInfo);
                    }

                    @Override
                    public void onNext(String fd) {
                        mView.hideLoading();
                        mView.save(fd);
                    }
                });

        mRxManage.add(rxSubscription);
    }

    @Override
    public void requestPicCode() {
        if (isRequestPicCodeLock) {
            mView.showMessage("获取图片验证码中，请稍后");
            return;
        }
        isRequestPicCodeLock = true;
        mView.showLoading();
        // The key is replaced before the request starts, so a send issued while this request is
        // pending already carries the new key.
        picKey = UUID.randomUUID().toString();
        Subscription rxSubscription = mModel.getPicCode(picKey)
                .subscribe(new Observer<BaseMsg<String>>() {
                    @Override
                    public void onCompleted() {
                        isRequestPicCodeLock = false;
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after an error, so release the lock here too
                        isRequestPicCodeLock = false;
                        mView.hideLoading();
                        mView.showMessage("获取图片验证码失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<String> msg) {
                        // A response counts as success only when its code is "0". Otherwise the
                        // server's message is shown, or the default when that message is missing
                        // or empty.
                        if (isResultOk(msg)) {
                            String data = msg.getData();
                            mView.noticeGetPicCodeSuccess(data);
                        } else {
                            String hint = getResultMsg(msg, "获取图片验证码失败，请重试");
                            mView.showMessage(hint);
                        }
                    }
                });

        mRxManage.add(rxSubscription);
    }

    /**
     * Returns false for a null message, so callers need no separate null check.
     */
    protected boolean isResultOk(BaseMsg<?> msg) {
        return msg != null && "0".equals(msg.getCode());
    }

    /**
     * Example: a message whose text is "x" returns "x", while a null message or empty text returns
     * defaultMsg.
     */
    protected String getResultMsg(BaseMsg<?> msg, @NonNull String defaultMsg) {
        return (msg == null || StrUtil.isEmpty(msg.getMsg())) ? defaultMsg : msg.getMsg();
    }

    /**
     * Nothing is prepared at start; requests begin only when the view calls the methods above.
     */
    @Override
    public void onStart() {

    }
}
