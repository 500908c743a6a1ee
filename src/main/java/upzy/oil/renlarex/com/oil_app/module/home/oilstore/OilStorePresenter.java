/*
 * Drives the oil store screen, loading a member's stores and binding the user to a store.
 * serialNum and operator are stored by setQRCodeInfo and read by bindStation, so setQRCodeInfo
 * must come first or bindStation stops with a message. Each request subscription goes into
 * mRxManage. The view's loading indicator is hidden when the request either succeeds or fails.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore;

import java.util.ArrayList;

import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreBean;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public class OilStorePresenter extends OilStoreContract.Presenter {
    private String serialNum;
    private String operator;

    @Override
    public void onStart() {
        // The view's loading indicator is shown on start and hidden in each request callback
        // below.
        mView.showLoading();
    }

    @Override
    public void memberStore(String phone) {
        // On success the list goes to the view unchanged; on failure the error's ErrorInfo text is
        // shown instead.
        mRxManage.add(mModel.memberStore(phone)
                .subscribe(new HttpResultSubscriber<ArrayList<OilStoreBean>>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        mView.showMessage(throwable.ErrorInfo);
                    }

                    @Override
                    public void onNext(ArrayList<OilStoreBean> result) {
                        mView.hideLoading();
                        mView.memberStore(result);
                    }
                }));
    }

    @Override
    public void bindStation(String phone, String refereePerson) {
        // Both checks return before any request, showing a message: first an empty phone, then no
        // store serial number from setQRCodeInfo.
        if (StrUtil.isEmpty(phone)) {
            mView.showMessage("用户信息不能为空");
            return;
        }
        if (StrUtil.isEmpty(serialNum)) {
            mView.showMessage("门店信息不能为空");
            return;
        }
        // Arguments map by position to the model's parameters: operator goes in as refereePerson,
        // this method's refereePerson as refereeType, serialNum as seriesNumber.
        Subscription subscription = mModel.bindNewStore(phone, operator, refereePerson, serialNum)
                .subscribe(new HttpResultSubscriber<LoginBean>() {
                    @Override
                    public void onNext(LoginBean result) {
                        mView.hideLoading();
                        mView.noticeBindStationSuccess(result);
                        // The app-wide member info flag is set to true after a successful bind and
                        // false after a failed one.
                        AppContext.getInstance().setNeedCheckMemberInfo(true);
                    }

                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        mView.showMessage(throwable.ErrorInfo);
                        AppContext.getInstance().setNeedCheckMemberInfo(false);
                    }
                });
        mRxManage.add(subscription);
    }

    public void setQRCodeInfo(String serialNum, String operator) {
        this.serialNum = serialNum;
        this.operator = operator;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * After clearing, bindStation stops at the store-info check until setQRCodeInfo is called
     * again.
     */
    public void clearQRInfo() {
        serialNum = null;
        operator = null;
    }
}
