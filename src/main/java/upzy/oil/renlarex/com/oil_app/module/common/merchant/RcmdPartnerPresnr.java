/*
 * Fetches the recommended partner merchants for the logged-in user's store and reports the outcome
 * to the view. getRcmdPartners first passes checkUser, then asks the model for an observable keyed
 * by the store id. Each response or error becomes exactly one getRcmdPartnersResult call carrying
 * a success flag, the list or an error message. The subscription is handed to mRxManage so it is
 * kept with the presenter's other requests, and getModelClazz supplies the model class to the base
 * presenter.
 */
package upzy.oil.renlarex.com.oil_app.module.common.merchant;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.RcmdPartnerBean;

/**
 * 推荐合作商户presnr
 *
 */
public class RcmdPartnerPresnr extends MvpPresnr<RcmdPartnerWectContract.IRcmdPartnerView,
        RcmdPartnerWectContract.IRcmdPartnerModel>
        implements RcmdPartnerWectContract.IRcmdPartnerPresnr {

    @Override
    public void getRcmdPartners() {
        // When checkUser fails, no request is made and the view receives no result callback from
        // this method.
        if (!checkUser())
            return;

        // currLoginBean is only read after checkUser has passed; its store id is the sole input to
        // the request.
        Subscription subscription = mModel.getRcmdPartners(currLoginBean.getStoreId())
                .subscribe(new Observer<BaseMsg<List<RcmdPartnerBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String errorMsg = "获取推荐商户信息失败";
                        // Only a ResponeThrowable supplies its own ErrorInfo text; any other
                        // throwable keeps the default message.
                        if (e instanceof HttpExceptionHandle.ResponeThrowable) {
                            errorMsg = ((HttpExceptionHandle.ResponeThrowable) e).ErrorInfo;
                        }

                        mView.getRcmdPartnersResult(false, null, errorMsg);
                    }

                    @Override
                    public void onNext(BaseMsg<List<RcmdPartnerBean>> srl) {
                        // A success result may still carry null data, which is passed straight to
                        // the view.
                        if (isResultOk(srl)) {
                            List<RcmdPartnerBean> data = srl.getData();
                            mView.getRcmdPartnersResult(true, data, null);
                        } else {
                            // The same default text as the error path is handed to getResultMsg.
                            String errorMsg = getResultMsg(srl, "获取推荐商户信息失败");
                            mView.getRcmdPartnersResult(false, null, errorMsg);
                        }
                    }
                });

        mRxManage.add(subscription);
    }

    @Override
    protected Class<? extends RcmdPartnerWectContract.IRcmdPartnerModel> getModelClazz() {
        return RcmdPartnerModel.class;
    }
}
