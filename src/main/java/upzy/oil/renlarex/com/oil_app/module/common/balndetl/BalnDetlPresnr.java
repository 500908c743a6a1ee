/*
 * Loads the current user's balance details and hands the result to the view. It reads the phone
 * number from the logged-in user, shows a loading dialog and subscribes to the model's observable.
 * Once a request is sent, both the error and the response paths dismiss the dialog and call
 * noticeGetBalanceDetailInfoResult.
 */
package upzy.oil.renlarex.com.oil_app.module.common.balndetl;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.balndetl.BalnDetlBean;

public class BalnDetlPresnr extends MvpPresnr<BalnDetlContract.IBalnDetlView, BalnDetlContract.IBalnDetlModel> implements BalnDetlContract.IBalnDetlPresnr {
    @Override
    protected Class<? extends BalnDetlContract.IBalnDetlModel> getModelClazz() {
        return BalnDetlModel.class;
    }

    @Override
    public void getBalanceDetailInfo() {
        // With no logged-in user, or with an empty phone, the method returns before any request
        // and the view gets no callback.
        if (!checkUser()) return;
        String phone = currLoginBean.getPhone();
        if (StrUtil.isEmpty(phone)) {
            return;
        }
        mView.showDelayedLoadingDialog("获取账户余额详情中，请稍后");
        Subscription subscription = mModel.getBalanceDetailInfo(phone).subscribe(new Observer<BaseMsg<BalnDetlBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.noticeGetBalanceDetailInfoResult(false, null, "获取账户余额详情失败，请重试");
            }

            @Override
            public void onNext(BaseMsg<BalnDetlBean> balnDetlBeanBaseMsg) {
                mView.dismissLoadingDialog();
                // A failed status falls back to getResultMsg's message, with the fixed retry text
                // as its default; an ok status with null data is still reported as a failure.
                if (isResultOk(balnDetlBeanBaseMsg)) {
                    BalnDetlBean balnDetlBean = balnDetlBeanBaseMsg.getData();
                    if (balnDetlBean == null) {
                        mView.noticeGetBalanceDetailInfoResult(false, null, "获取账户余额详情失败，请重试");
                    } else {
                        mView.noticeGetBalanceDetailInfoResult(true, balnDetlBean, null);
                    }
                } else {
                    String msg = getResultMsg(balnDetlBeanBaseMsg, "获取账户余额详情失败，请重试");
                    mView.noticeGetBalanceDetailInfoResult(false, null, msg);
                }
            }
        });
        // The subscription is kept in mRxManage together with the presenter's other subscriptions.
        mRxManage.add(subscription);

    }


}
