/*
 * Carries out the payment-code screen's requests and sends their results to the view. onStart
 * calls the view's getData, which calls cardList. Each request subscribes to a model observable
 * and adds the subscription to mRxManage. paymentCode decrypts the returned code with an RSA
 * private key parsed from a string resource before passing it on. openECards reloads the card list
 * after success, so the view's cardList runs again. isResultOk and getResultMsg interpret each
 * BaseMsg reply.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.paycode;

import android.support.annotation.NonNull;

import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import rx.Observer;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.PayCodeBean;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public class PayCodePresenter extends PayCodeContract.Presenter {

    /**
     * 获取数据  onStart中直接调用
     */
    @Override
    public void onStart() {
        mView.getData();
    }

    @Override
    public void cardList(String openId) {
        // A null or empty list is passed on unchanged; the view shows the open-card dialog in that
        // case.
        mRxManage.add(mModel.cardList(openId).subscribe(new HttpResultSubscriber<ArrayList<PayCodeBean>>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable responeThrowable) {
                mView.hideLoading();
                mView.showMessage(responeThrowable.ErrorInfo);
            }

            @Override
            public void onNext(ArrayList<PayCodeBean> payCodeBeans) {
                mView.hideLoading();
                mView.cardList(payCodeBeans);
            }
        }));
    }

    @Override
    public void paymentCode(String cardId, String openId) {
        mRxManage.add(mModel.paymentCode(cardId, openId).subscribe(new Observer<BaseMsg<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.showMessage("获取付款码失败，请重试");
            }

            @Override
            public void onNext(BaseMsg<String> s) {
                mView.hideLoading();
                // Only a reply whose code is "0" is treated as success.
                if (isResultOk(s)) {
                    String data = s.getData();
                    // The key is parsed again from the resource on every successful reply.
                    RSAPrivateKey privateKey = null;
                    try {
                        //解析出私钥
                        privateKey = com.renlarex.common.util.rsa.RSAUtils.getPrivateKey(AppContext.getInstance().getString(R.string.paycode_rsa_private_key));
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidKeySpecException e) {
                        e.printStackTrace();
                    }
                    // Either parse exception leaves privateKey null, so the failure is shown as a
                    // message and never thrown.
                    if (privateKey == null) {
                        mView.showMessage("付款码解析失败");
                    } else {
                        //解密
                        String decryptedCode = com.renlarex.common.util.rsa.RSAUtils.privateDecrypt(data, privateKey);
                        mView.paymentCode(
                                decryptedCode
                        );
                    }


                } else {
                    // The server's message is shown if it has one; otherwise the fixed failure
                    // text is used.
                    String resultMsg = getResultMsg(s, "获取付款码失败，请重试");
                    mView.showMessage(resultMsg);
                }
            }
        }));

    }

    @Override
    public void openECards() {
        // openId is read before the request and captured, so the reload after success uses the
        // same login's id.
        LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
        String memberId = loginInfo.getMemberId();
        String storeId = loginInfo.getStoreId();
        String openId = loginInfo.getOpenid();
        mView.showLoading();
        mRxManage.add(mModel.openECards(memberId, storeId).subscribe(new Observer<BaseMsg<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.openECardsResult(false, "开卡失败");
            }

            @Override
            public void onNext(BaseMsg<String> s) {
                mView.hideLoading();
                if (isResultOk(s)) {
                    mView.openECardsResult(true, null);
                    // Reloading the list sends the new card through the view's cardList, which
                    // starts the code display and refresh.
                    cardList(openId);
                } else {
                    String resultMsg = getResultMsg(s, "开卡失败");
                    mView.openECardsResult(false, resultMsg);
                }
            }
        }));
    }

    protected boolean isResultOk(BaseMsg<?> result) {
        // A null reply counts as failure, and "0".equals handles a null code. Code "0" gives true;
        // "1" or null gives false.
        return result != null && "0".equals(result.getCode());
    }

    protected String getResultMsg(BaseMsg<?> result, @NonNull String defaultMsg) {
        String resultMsg = defaultMsg;
        // For a reply with msg "card limit" the result is that text; for a null reply or an empty
        // msg it is defaultMsg.
        if (result != null && !StrUtil.isEmpty(result.getMsg())) {
            resultMsg = result.getMsg();
        }
        return resultMsg;
    }
}
