/*
 * Asks the pay model whether the logged-in user has a payment password, looking the user up by
 * openid, and hands the answer to the transfer form view through isUserHasPasswd. The model is
 * DoPayModel from the pay module. A missing user stops the request before the loading dialog
 * appears.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.p;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pwd.IsHasPwdBean;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.pay.m.DoPayModel;

public class TransferPayPresnr extends MvpPresnr<TransferContract.ITransferFormView, TransferContract.IPayModel> implements TransferContract.IPayPresnr {

    @Override
    protected Class<? extends TransferContract.IPayModel> getModelClazz() {
        return DoPayModel.class;
    }

    @Override
    public void requestCheckHasPasswd() {

        if(!checkUser()){
            return;
        }

        // The dialog is shown with no text and is dismissed in both onError and onNext.
        mView.showDelayedLoadingDialog(null);

        Subscription subscription = mModel.requestCheckHasPasswd(currLoginBean.getOpenid(), new Observer<BaseMsg<IsHasPwdBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                // A network error only shows a toast; isUserHasPasswd is not called, so the view
                // gets no answer.
                mView.showShortToast(R.string.network_error);
            }

            @Override
            public void onNext(BaseMsg<IsHasPwdBean> msg) {
                mView.dismissLoadingDialog();

                boolean result = isResultOk(msg);
                if(result){

                    IsHasPwdBean bean = msg.getData();
                    //0为已设置,否则为未设置
                    String check = bean == null ? null : bean.getCheck();
                    // Only "0" means a password is set. Any other value, including null or missing
                    // data, is treated as not set.
                    if("0".equals(check)){
                        mView.isUserHasPasswd(true);
                    }else {
                        mView.isUserHasPasswd(false);
                    }
                }else {
                    // A rejected result shows the server message as it is, with no default text,
                    // and again does not call isUserHasPasswd.
                    String tip = msg.getMsg();
                    mView.showShortToast(tip);
                }
            }
        });
        mRxManage.add(subscription);

    }
}
