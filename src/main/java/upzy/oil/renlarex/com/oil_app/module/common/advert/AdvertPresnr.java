/*
 * Presenter that loads recommended adverts and a paged advert list through IAdvertModel and
 * reports them to IAdvertView. init must run before any paging call because it creates pageHelper,
 * and whenDestroy sets it back to null. Every subscription is added to mRxManage. Paging goes
 * through getOutAdvertList, which takes a sequence number from pageHelper.lockForRequest.
 * Responses carrying an older sequence are dropped, so a slow earlier page cannot overwrite the
 * results of a later reset.
 */
package upzy.oil.renlarex.com.oil_app.module.common.advert;

import android.support.annotation.NonNull;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.PageHelper;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.advert.AdvertBean;
import upzy.oil.renlarex.com.oil_app.module.bean.homepage.HomeBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

public class AdvertPresnr extends MvpPresnr<AdvertWectContract.IAdvertView, AdvertWectContract.IAdvertModel> implements
        AdvertWectContract.IAdvertPresnr {

    private PageHelper pageHelper;

    @Override protected Class<? extends AdvertWectContract.IAdvertModel> getModelClazz() {
        return AdvertModel.class;
    }

    @Override public void init(@NonNull AdvertWectContract.IAdvertView mView) {
        super.init(mView);
        pageHelper = new PageHelper();
    }

    @Override public void whenDestroy() {
        super.whenDestroy();
        pageHelper = null;
    }

    /**
     * Refreshes the cached login from AppContext; getMoreOutAdvertList does the same itself, while
     * the other entry points use whatever login is already cached.
     */
    public void reloadLoginBean() {
        currLoginBean = AppContext.getInstance().getLoginInfo();
    }

    @Override public void getRecomdAdvertList() {
        // When the user check fails, it returns without calling the view at all.
        if (!checkUser()) {
            return;
        }
        String storeId = currLoginBean.getStoreId();
        Subscription subscription = mModel.getRecomdAdvertList(storeId).subscribe(
                new Observer<BaseMsg<HomeBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        HomeBean result = null;
                        String msg = null;
                        // Server-side failures report their ErrorInfo text, while any other
                        // failure gets a fixed message; both paths pass a null result.
                        if (e instanceof HttpExceptionHandle.ResponeThrowable) {
                            msg = ((HttpExceptionHandle.ResponeThrowable) e).ErrorInfo;
                            mView.getRecomdAdvertList(false, result, msg);
                        } else {
                            msg = "获取推荐活动失败";
                            mView.getRecomdAdvertList(false, result, msg);
                        }
                    }

                    @Override
                    public void onNext(BaseMsg<HomeBean> msg) {
                        if (isResultOk(msg)) {
                            HomeBean result = msg.getData();
                            mView.getRecomdAdvertList(true, result, null);
                        } else {
                            HomeBean result = null;
                            // getResultMsg takes the fallback text when the response carries no
                            // usable message.
                            String error = getResultMsg(msg, "获取推荐活动失败");
                            mView.getRecomdAdvertList(false, result, error);
                        }
                    }
                });
        mRxManage.add(subscription);
    }

    @Override public void getFirstOutAdvertList() {
        if (!checkUser()) {
            return;
        }
        // Resets to the beginning page before reading it, so the request uses the reset page;
        // onNext treats curPage == 1 as the first page.
        pageHelper.toBeginPage();
        getOutAdvertList(pageHelper.getCurrPage());
    }

    @Override public void getMoreOutAdvertList() {
        currLoginBean = AppContext.getInstance().getLoginInfo();
        if (!checkUser()) {
            return;
        }
        // Returns silently while an earlier page request still holds the lock, so repeated scroll
        // triggers do not fire duplicate requests.
        if (pageHelper.isLoadMoreLock()) {
            return;
        }
        int curPage = pageHelper.getCurrPage() + 1;
        // With no more data, the view receives success true, a null page and the next page number,
        // for example 3 when page 2 is the current one.
        if (!pageHelper.isOkToLoadMore()) {
            mView.getOutAdvertsResult(true, curPage, null, "没有更多数据了");
            return;
        }
        getOutAdvertList(curPage);
    }

    private void getOutAdvertList(final int curPage) {
        // Each request takes a new sequence number; only the response matching the latest one is
        // allowed to update state.
        final int seq = pageHelper.lockForRequest();
        Subscription subscription = mModel.getOutAdvertPage(currLoginBean.getStoreId(),
                currLoginBean.getSeriesNumber(), curPage).subscribe(
                new Observer<BaseMsg<PageListBean<AdvertBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stale response returns before unlocking, leaving the lock to the newer
                        // request.
                        if (!pageHelper.isLatestRequest(seq)) return;
                        pageHelper.setLoadMoreLock(false);
                        String msg = "获取活动数据失败";
                        if (e instanceof HttpExceptionHandle.ResponeThrowable) {
                            msg = ((HttpExceptionHandle.ResponeThrowable) e).ErrorInfo;
                        }
                        mView.getOutAdvertsResult(false, curPage, null, msg);
                    }

                    @Override
                    public void onNext(BaseMsg<PageListBean<AdvertBean>> msg) {
                        if (!pageHelper.isLatestRequest(seq)) return;
                        pageHelper.setLoadMoreLock(false);
                        PageListBean<AdvertBean> pageData = null;
                        String error = null;
                        boolean success = false;
                        if (isResultOk(msg)) {
                            success = true;
                            pageData = msg.getData();

                            // On an OK result, pageData and its list are used without null checks.
                            List<AdvertBean> data = pageData.getList();
                            // The first page records the server total and the current count. Later
                            // pages pass their own item count to toNextPage; for example, a second
                            // page of 10 items calls toNextPage(10).
                            if (curPage == 1) {
                                pageHelper.setTotalSize(pageData.getTotal());
                                pageHelper.setCurrSize(data.size());
                            } else {
                                pageHelper.toNextPage(data.size());
                            }
                        } else {
                            error = getResultMsg(msg, "获取活动数据失败");
                        }
                        mView.getOutAdvertsResult(success, curPage, pageData, error);
                    }
                });
        mRxManage.add(subscription);
    }

}
