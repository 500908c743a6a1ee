/*
 * Checks a store id and a plate number from the view, then posts a car-binding request through the
 * model and reports the outcome to the view. A loading dialog shows while the request runs, and
 * the request's subscription is handed to the presenter's mRxManage.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.p;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StringUtils;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.p.CheckMsg;
import upzy.oil.renlarex.com.oil_app.module.regis.RegisContract;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.BindCarResultBean;

public class BindCardPresnr extends MvpPresnr<RegisContract.IBindCardView, RegisContract.IBindCardModel> implements RegisContract.IBindCardPresnr {

    @Override
    public void requestRegisCar(String storeId) {
        // An empty store id ends the request with a toast before the view is asked for a plate.
        if (StringUtils.isEmpty(storeId)) {
            mView.showShortToast("门店信息不能为空");
            return;
        }
        CheckMsg msg = this.mView.checkPlateNumber();
        // If the plate check fails, nothing is sent and this method shows no message of its own.
        if (!msg.isOk) {
            return;
        }
        String numberPlate = msg.value;
        mView.showLoadingDialog(null);
        Subscription subscription = mModel.postRegisCar(storeId, numberPlate, new Observer<BaseMsg<BindCarResultBean>>() {
            @Override
            public void onCompleted() {

            }

                @Override
                public void onError(Throwable e) {
                    // Both onError and onNext dismiss the dialog, because onCompleted does
                    // nothing.
                    mView.dismissLoadingDialog();
                    mView.showShortToast("绑定车辆失败，请重试");
                }

                @Override
                public void onNext(BaseMsg<BindCarResultBean> msg) {
                    mView.dismissLoadingDialog();
                    if (isResultOk(msg)) {
                        mView.bindCardSuccess();
                    } else {
                        // The same failure text used in onError is passed as the fallback message.
                        String msgStr = getResultMsg(msg, "绑定车辆失败，请重试");
                        mView.showShortToast(msgStr);
                    }
                }
            }
        );
        // The subscription is registered with the base presenter's mRxManage.
        mRxManage.add(subscription);
    }
}
