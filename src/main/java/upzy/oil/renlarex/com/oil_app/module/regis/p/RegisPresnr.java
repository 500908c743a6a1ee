/*
 * Drives the registration screen through three requests that share picKey. requestPicCode makes a
 * fresh random key and fetches a picture captcha for it. requestVerifiCode sends the phone number
 * with that key to get an SMS code. requestRegis posts phone, code, referee and serial number, and
 * stores the returned login on success. A rejected SMS request triggers a new captcha, and
 * isRequestPicCodeLock keeps captcha requests from overlapping.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.p;

import java.util.UUID;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;
import upzy.oil.renlarex.com.oil_app.module.regis.RegisContract;
import upzy.oil.renlarex.com.oil_app.module.regis.m.RegisModel;

public class RegisPresnr extends MvpPresnr<RegisContract.IRegisView, RegisContract.IRegisModel>
        implements RegisContract.IRegisPresnr {

    /**
     * Set when a captcha request starts and cleared in onCompleted or onError. onNext leaves it
     * set, because a normal RxJava stream ends with onCompleted after its items.
     */
    private boolean isRequestPicCodeLock=false;
    /**
     * Holds the key of the latest captcha request. requestVerifiCode sends whatever key the last
     * requestPicCode generated.
     */
    private String picKey="";
    @Override
    public void requestPicCode(){

        if(isRequestPicCodeLock){
            mView.showShortToast("获取图片验证码中，请稍后");
            return;
        }
        isRequestPicCodeLock=true;

        mView.showDelayedLoadingDialog("获取图片验证码中，请稍后");
        // A new UUID for each request means a repeated call never reuses the key of an earlier
        // image.
        picKey=UUID.randomUUID().toString();
        Subscription subscription=mModel.getPicCode(picKey).subscribe(new Observer<BaseMsg<String>>() {
            @Override
            public void onCompleted() {
                isRequestPicCodeLock=false;
                mView.dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // onCompleted is not called after an error, so release the lock here
                isRequestPicCodeLock=false;
                mView.dismissLoadingDialog();
                mView.showShortToast(R.string.request_verificode_fail);
            }

            @Override
            public void onNext(BaseMsg<String> stringBaseMsg) {
                if(isResultOk(stringBaseMsg)){
                    String verifiCode = stringBaseMsg.getData();
                    // The data string goes to the view as the captcha, and the lock stays held
                    // until onCompleted.
                    mView.noticeGetPicCodeSuccess(verifiCode);
                }else{
                    String msg = getResultMsg(stringBaseMsg, "获取图片验证码失败，请重试");
                    mView.showShortToast(msg);
                }
            }
        });
        mRxManage.add(subscription);

    }

    @Override
    public void requestVerifiCode() {

        CheckMsg phoneMsg = mView.checkPhone();
        if (!phoneMsg.isOk) {
            return;
        }
        final String phoneNum = phoneMsg.value;
        mView.showLoadingDialog(null);
        // picKey is read when this call is made, so the request carries the key of the most recent
        // requestPicCode.
        Subscription subscribe = mModel.getVerifiCode(phoneNum, "",picKey, new Observer<BaseMsg<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showShortToast(R.string.request_verificode_fail);
                mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(BaseMsg<String> verifiCodeResponseData) {
                mView.dismissLoadingDialog();
                if (isResultOk(verifiCodeResponseData)) {
                    mView.noticeSendVerifiRequestSuccess();
                    // String.valueOf turns a null payload into the text null, so refreshVerifiCode
                    // always receives a non-null string.
                    String code = String.valueOf(verifiCodeResponseData.getData());
                    mView.refreshVerifiCode(code);
                }else{
                    String msg = getResultMsg(verifiCodeResponseData, "获取验证码失败，请重试");
                    mView.showShortToast(msg);
                    // After a rejected request, a fresh captcha is fetched with a new key. If a
                    // captcha is already loading, the lock makes this call only show a toast.
                    requestPicCode();
                }
            }
        });
        mRxManage.add(subscribe);

    }

    @Override
    public void requestRegis() {
        CheckMsg phoneMsg = mView.checkPhone();
        if (!phoneMsg.isOk) {
            return;
        }
        CheckMsg verifiMsg = mView.checkVerifi();

        if (!verifiMsg.isOk) {
            return;
        }
        // The referee check's isOk is never tested; its value is sent as refereePerson either way.
        CheckMsg  operator= mView.checkOperator();//推荐人
        CheckMsg serialNum = mView.checkSerialNum();//系列号
        if (!serialNum.isOk) {
            return;
        }


        final String phoneNum = phoneMsg.value;
        final String validateCode = verifiMsg.value;

        mView.showLoadingDialog(null);
        Subscription subscribe = mModel.postRegister(phoneNum, validateCode, operator.value, "user", serialNum.value, new Observer<BaseMsg<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast(R.string.regis_fail);
            }

            @Override
            public void onNext(BaseMsg<LoginBean> regisResponseData) {
                mView.dismissLoadingDialog();
                if (isResultOk(regisResponseData)) {
                    LoginBean logBean = regisResponseData.getData();
                    // Login state is written to AppContext before noticeRegisSuccess, so the view
                    // sees the new login when it reacts. The pre-login info is replaced by an
                    // empty LoginBean.
                    AppContext.getInstance().setLoginInfo(logBean);
                    AppContext.getInstance().setPreLoginInfo(new LoginBean());
                    AppContext.getInstance().setNeedCheckMemberInfo(true);
                    AppContext.getInstance().saveCurUuid();
                    mView.noticeRegisSuccess();
                }else{
                    String msg = getResultMsg(regisResponseData, "注册请求失败");
                    mView.showShortToast(msg);
                }
            }
        });
        mRxManage.add(subscribe);
    }


    @Override
    protected Class<? extends RegisContract.IRegisModel> getModelClazz() {
        return RegisModel.class;
    }

}
