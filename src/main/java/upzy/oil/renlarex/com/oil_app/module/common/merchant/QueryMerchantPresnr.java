/*
 * Loads nearby merchants page by page and fetches a single merchant's detail, passing each result
 * to the view. The first-page and more-page calls share a PageHelper. Each request takes a
 * sequence number, and only the newest reply unlocks loading and updates page sizes. The view is
 * told which page each result belongs to. The view builds the query for each page and can cancel a
 * load by returning null.
 */
package upzy.oil.renlarex.com.oil_app.module.common.merchant;

import android.support.annotation.NonNull;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.PageHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantDetailBean;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.param.QueryMerchantInput;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * 查询周边商户
 */
public class QueryMerchantPresnr extends MvpPresnr<QueryPeripheryWectContract.IQueryPeripheryView, QueryPeripheryWectContract.IQueryPeripheryModel>
        implements QueryPeripheryWectContract.IQueryPeripheryPresnr {

    /**
     * Holds paging state for the merchant list from init to whenDestroy.
     */
    private PageHelper pageHelper;

    @Override
    public void init(@NonNull QueryPeripheryWectContract.IQueryPeripheryView view) {
        super.init(view);
        pageHelper = new PageHelper();
    }

    @Override
    protected Class<? extends QueryPeripheryWectContract.IQueryPeripheryModel> getModelClazz() {
        return QueryMerchantModel.class;
    }

    @Override
    public void whenDestroy() {
        super.whenDestroy();
        pageHelper = null;
    }

    @Override
    public void getFirstPeripheryMerchants() {
        if (!checkUser()) return;

        // Paging is reset before the request, so the reply takes the first-page branch that
        // records the total.
        pageHelper.toBeginPage();
        getPeripheryMerchants(pageHelper.getCurrPage());
    }

    @Override
    public void getMorePeripheryMerchants() {
        // The login info is refreshed before the user check, so load-more sees the current login;
        // the first-page and detail calls use the presenter's existing value.
        currLoginBean = AppContext.getInstance().getLoginInfo();
        if (!checkUser()) return;
        // 如果上次加载没结束，就不再加载了
        if (pageHelper.isLoadMoreLock()) return;

        // For example, current page 2 gives 3, and that page number is also reported to the view
        // when nothing more is left.
        int nextPage = pageHelper.getCurrPage() + 1;
        // 没有更多数据时直接通知view
        boolean okToLoadMore = pageHelper.isOkToLoadMore();
        if (!okToLoadMore) {
            // Success with null data marks the end of the list rather than a failure.
            mView.getPeripheryMerchantsResult(true, nextPage, null,"没有更多数据了");
            return;
        }

        getPeripheryMerchants(nextPage);
    }

    private void getPeripheryMerchants(final int curPage) {
        // The view builds the query for this page with the store id. A null input returns before
        // the lock is taken, so paging state is unchanged.
        QueryMerchantInput input = mView.buildQueryMerchantParams(curPage,currLoginBean.getStoreId());
        if (input == null) return;

        // lock
        final int seq = pageHelper.lockForRequest();

        // 获取周边商户信息
        Subscription subscribe = mModel.getRcmdPartners(input)
                .subscribe(new Observer<BaseMsg<PageListBean<MerchantBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stale replies return early and leave the lock to the newer request.
                        if (!pageHelper.isLatestRequest(seq)) return;
                        pageHelper.setLoadMoreLock(false);// 请求结束解锁
                        // A ResponeThrowable supplies its own ErrorInfo; any other throwable gets
                        // the generic text.
                        String errInfo = e instanceof HttpExceptionHandle.ResponeThrowable
                                ? ((HttpExceptionHandle.ResponeThrowable) e).ErrorInfo
                                : "获取周边商户信息失败";
                        mView.getPeripheryMerchantsResult(false, curPage, null, errInfo);
                    }

                    @Override
                    public void onNext(BaseMsg<PageListBean<MerchantBean>> msg) {
                        if (!pageHelper.isLatestRequest(seq)) return;
                        pageHelper.setLoadMoreLock(false);// 请求结束解锁

                        boolean resultOk = isResultOk(msg);
                        PageListBean<MerchantBean> pageBean = null;
                        String errInfo = null;
                        if (resultOk) {
                            pageBean = msg.getData();
                            List<MerchantBean> list = pageBean.getList();
                            if (curPage == 1) { // 是第一页，就保存totalSize
                                pageHelper.setTotalSize(pageBean.getTotal());
                                pageHelper.setCurrSize(list.size());// 记录本次返回的数量
                            } else { // 保存currSize
                                // Later pages advance by the returned count; for example, 20
                                // merchants give toNextPage(20).
                                pageHelper.toNextPage(list.size());
                            }
                        } else {
                            // The server message is used first, with the generic text as the
                            // fallback.
                            errInfo = getResultMsg(msg, "获取周边商户信息失败");
                        }
                        // 同时传递curPage，供view按页更新界面
                        mView.getPeripheryMerchantsResult(resultOk, curPage, pageBean, errInfo);
                    }
                });
        // The list subscription is kept in mRxManage with the presenter's others.
        mRxManage.add(subscribe);
    }

    @Override
    public void getMerchantsDetail(String merchantId) {
        // Unlike the list, the detail request takes no paging lock and has no sequence check, so
        // every overlapping detail call reaches the view.
        if (!checkUser()) return;

        // An empty id is rejected with a toast before any request is made.
        if (StrUtil.isEmpty(merchantId)) {
            mView.showShortToast("商户ID不能为空");
            return;
        }

        // 获取商户详情信息
        Subscription subscribe = mModel.getMerchantDetail(merchantId)
                .subscribe(new Observer<BaseMsg<MerchantDetailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errInfo = e instanceof HttpExceptionHandle.ResponeThrowable
                                ? ((HttpExceptionHandle.ResponeThrowable) e).ErrorInfo
                                : "获取商户详情信息失败";
                        mView.getMerchantDetailResult(false, null, errInfo);
                    }

                    @Override
                    public void onNext(BaseMsg<MerchantDetailBean> msg) {
                        // A reply that fails isResultOk goes through the same callback as an
                        // error, with null detail and the server or fallback message.
                        if (isResultOk(msg)){
                            MerchantDetailBean data = msg.getData();
                            mView.getMerchantDetailResult(true,data,null);
                        }else {
                            String errMsg = getResultMsg(msg, "获取商户详情信息失败");
                            mView.getMerchantDetailResult(false,null,errMsg);
                        }
                    }
                });
        // The detail subscription is also kept in mRxManage.
        mRxManage.add(subscribe);
    }
}
