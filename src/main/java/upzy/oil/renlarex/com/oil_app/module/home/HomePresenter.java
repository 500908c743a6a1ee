/*
 * Connects the home view to HomeModel. Each public method subscribes to one model Observable, adds
 * the Subscription to mRxManage, and passes the result to the view method of the same name or the
 * error text to showMessage. getAdvertList shows the loading indicator, and hideLoading runs when
 * an outAdvertPage request succeeds or fails. mView, mModel and mRxManage are inherited from
 * HomeContract.Presenter and must be attached before any of these calls.
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.common.bean.HomeListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class HomePresenter extends HomeContract.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getAdvertList(String storeId) {
        // The public entry starts with retried=false, so a 1006 failure gets exactly one automatic
        // second attempt.
        getAdvertList(storeId, false);
    }

    /**
     * The subscriber below captures the retried flag, and that flag is what stops the chain after
     * one repeat.
     */
    private void getAdvertList(final String storeId, final boolean retried) {
        mView.showLoading();
        mRxManage.add(mModel.getAdvertList(storeId).subscribe(new HttpResultSubscriber<HomeBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                // A 1006 error shows the message and then issues the whole request again once, which
                // adds another subscription to mRxManage. A further 1006 error is only shown.
                if(throwable.code == 1006 && !retried){
                    mView.showMessage(throwable.ErrorInfo +"，自动重新连接！");
                    getAdvertList(storeId, true);
                }else {
                    mView.showMessage(throwable.ErrorInfo);
                }
            }

            @Override
            public void onNext(HomeBean homeBean) {
                mView.getAdvertList(homeBean);
            }
        }));
    }

    @Override
    public void outAdvertPage(String storeId, String seriesNumber, int curPage) {
        // Both callbacks call hideLoading before reporting, so the view leaves the loading state
        // whether the page arrives or the request fails.
        mRxManage.add(mModel.outAdvertPage(storeId, seriesNumber, curPage).subscribe(new HttpResultSubscriber<HomeListBean>(){
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.hideLoading();
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(HomeListBean homeListBean) {
                mView.hideLoading();
                mView.outAdvertPage(homeListBean);
            }
        }));
    }

    @Override
    public void checkMemberInfo() {
        // Errors only produce a message; the view's checkMemberInfo is called only with a
        // delivered bean.
        mRxManage.add(mModel.checkMemberInfo().subscribe(new HttpResultSubscriber<MemberInfoBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(MemberInfoBean bean) {
                mView.checkMemberInfo(bean);
            }
        }));
    }

    @Override
    public void getMemberTypes() {
        // The type list goes to the view unchanged; failures only show the error text.
        mRxManage.add(mModel.getMemberTypes().subscribe(new HttpResultSubscriber<ArrayList<MemberTypeVo>>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.showMessage(throwable.ErrorInfo);
            }

            @Override
            public void onNext(ArrayList<MemberTypeVo> types) {
                mView.getMemberTypes(types);
            }
        }));
    }
}
