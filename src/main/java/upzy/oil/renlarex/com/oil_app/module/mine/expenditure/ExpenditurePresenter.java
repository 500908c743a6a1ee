/*
 * Drives the income and expense screens. onStart asks the view to read its launch data, and each
 * request method subscribes to the matching model Observable, registers the subscription with
 * mRxManage and sends the result or error back to the view. Success paths hide loading and then
 * deliver data, and failure paths hide loading and then show a message. The list and detail
 * requests use the server's ErrorInfo, while cancellation uses fixed text. Cancellation results
 * are judged here with isResultOk and getResultMsg.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureTypeBean;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public class ExpenditurePresenter extends ExpenditureContract.Presenter
{
    @Override
    public void onStart()
    {
        // Loading starts from the view's getData, which chooses the detail request to call.
        mView.getData();
    }

    @Override
    public void revExpList(String accessToken, final String consumptionType, int curPage) {
        mView.showLoading();
        mRxManage.add(mModel.revExpList(accessToken, consumptionType, curPage)
        .subscribe(new HttpResultSubscriber<ExpenditureBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable e) {
                mView.hideLoading();
                mView.showMessage(e.ErrorInfo);
            }

            @Override
            public void onNext(ExpenditureBean expenditureBean) {
                mView.hideLoading();
                mView.revExpList(expenditureBean, consumptionType);
            }
        }));
    }

    @Override
    public void revExpTypes() {
        mRxManage.add(mModel.revExpTypes()
        .subscribe(new HttpResultSubscriber<ArrayList<ExpenditureTypeBean>>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable e)
            {
                mView.hideLoading();
                mView.showMessage(e.ErrorInfo);
            }

            @Override
            public void onNext(ArrayList<ExpenditureTypeBean> expenditureTypeBeen)
            {
                mView.hideLoading();
                mView.revExpTypes(expenditureTypeBeen);
            }
        }));
    }

    @Override
    public void revExpDetail(String consumptionType, String id) {
        mRxManage.add(mModel.revExpDetail(consumptionType, id)
                .subscribe(new HttpResultSubscriber<ExpenditureDetailBean>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable e) {
                        mView.hideLoading();
                        mView.showMessage(e.ErrorInfo);
                    }

                    @Override
                    public void onNext(ExpenditureDetailBean detailBean) {
                        mView.hideLoading();
                        mView.revExpDetail(detailBean);
                    }
                }));
    }

    @Override
    public void revExpDetail(String id) {
        // An empty id ends the call before any loading or request, so the view gets no callback.
        if (StrUtil.isEmpty(id)) {
            return;
        }
        mView.showLoading();

        mRxManage.add(mModel.revExpendDetail(id)
                .subscribe(new HttpResultSubscriber<ExpenditureDetailBean>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable e) {
                        mView.hideLoading();
                        mView.showMessage(e.ErrorInfo);
                    }

                    @Override
                    public void onNext(ExpenditureDetailBean detailBean) {
                        mView.hideLoading();
                        mView.revExpDetail(detailBean);
                    }
                }));
    }

    @Override
    public void cancelOrder(String consumptionType, String id) {
        // If either value is empty, the method returns without a request or a callback.
        if (StrUtil.isEmpty(consumptionType)
            || StrUtil.isEmpty(id)) {
            return;
        }

        mView.showLoading();
        // The stored login's openid is passed to the model along with the type and id.
        LoginBean loginBean = AppContext.getInstance().getLoginInfo();
        Subscription subscription = mModel.cancelOrder(consumptionType, id, loginBean.getOpenid())
                .subscribe(new Observer<BaseMsg<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showMessage("订单取消失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<String> resultBean) {
                        mView.hideLoading();
                        boolean result;
                        String retMsg = null;

                        // retMsg stays null on success; on failure it is the server message or the
                        // fixed default.
                        if (isResultOk(resultBean)) {
                            result = true;
                        } else {
                            result = false;
                            retMsg = getResultMsg(resultBean, "订单取消失败，请重试");
                        }

                        mView.noticeCancelOrderResult(result, retMsg);
                    }
                });

        mRxManage.add(subscription);
    }

    /**
     * Example: a response with code "0" counts as success, and any other code or a null response
     * counts as failure.
     */
    protected boolean isResultOk(BaseMsg<?> data) {
        if (data != null && "0".equals(data.getCode())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Falls back to defaultMsg when the response is null or carries an empty message.
     */
    protected String getResultMsg(BaseMsg<?> data, @NonNull String defaultMsg) {
        if (data == null || StrUtil.isEmpty(data.getMsg())) {
            return defaultMsg;
        } else {
            return data.getMsg();
        }
    }
}
