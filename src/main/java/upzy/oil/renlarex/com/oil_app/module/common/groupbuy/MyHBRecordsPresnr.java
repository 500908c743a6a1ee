/*
 * Loads the signed-in member's group-buy records page by page, in either an ongoing mode or a
 * history mode, and passes each page or error to the view. getFirstMyHBRecords restarts paging and
 * getMoreMyHBRecords asks for the page after the current one. Both go through getMyHBRecords,
 * which tags each request with a sequence number from the shared PageHelper. Only the newest reply
 * may then update paging state or the view. The helper exists only between init and whenDestroy,
 * so the paging calls are valid only in that window.
 */
package upzy.oil.renlarex.com.oil_app.module.common.groupbuy;

import android.support.annotation.NonNull;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.PageHelper;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamItemBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

public class MyHBRecordsPresnr extends MvpPresnr<HugsbuyWectContract.IMyHBRecordsView, HugsbuyWectContract.IMyHBRecordsModel>
        implements HugsbuyWectContract.IMyHBRecordsPresnr {

    /**
     * Holds the page position, sizes, load-more lock and request sequence through the calls made
     * on it below; it is created in init and set to null in whenDestroy.
     */
    private PageHelper pageHelper;

    @Override
    protected Class<? extends HugsbuyWectContract.IMyHBRecordsModel> getModelClazz() {
        return MyHBRecordsModel.class;
    }

    @Override
    public void init(@NonNull HugsbuyWectContract.IMyHBRecordsView view) {
        super.init(view);
        pageHelper = new PageHelper();
    }

    @Override
    public void whenDestroy() {
        super.whenDestroy();
        pageHelper = null;
    }

    @Override
    public void getFirstMyHBRecords(boolean isHistory) {
        if (!checkUser()) return;

        // Paging is reset before the request, so the reply is handled as a first page and records
        // both total and current size.
        pageHelper.toBeginPage();
        getMyHBRecords(pageHelper.getCurrPage(),isHistory);
    }

    @Override
    public void getMoreMyHBRecords(boolean isHistory) {
        if (!checkUser()) return;

        // 如果上次加载没结束，就不再加载了
        if (pageHelper.isLoadMoreLock()) return;

        // The next page is computed before the more-data check so the view learns which page it
        // would have been; for example, current page 2 gives 3.
        int nextPage = pageHelper.getCurrPage() + 1;
        // 没有更多数据时直接通知view
        boolean okToLoadMore = pageHelper.isOkToLoadMore();
        if (!okToLoadMore) {
            // The end of the list is reported as a success with null data plus a message, not as a
            // failure.
            mView.noticeGetMyHBRecordsResult(true,nextPage,null,"没有更多拼团记录数据了");
            return;
        }

        getMyHBRecords(nextPage,isHistory);
    }

    /**
     * Each request takes a fresh sequence from lockForRequest, and both callbacks drop replies
     * whose sequence is no longer the latest. An older page arriving after a refresh therefore
     * cannot overwrite newer state.
     */
    private void getMyHBRecords(final int curPage,final boolean isHistory) {
        // lock
        final int seq = pageHelper.lockForRequest();

        // The mode flag is sent as 1 for history and 0 for ongoing records, together with the
        // logged-in member id.
        Subscription subscribe = mModel.getMyGrupbuyListInfo(currLoginBean.getMemberId(),curPage,isHistory?1:0)
                .subscribe(new Observer<BaseMsg<PageListBean<HugsbuyTeamItemBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stale error returns before unlocking, which leaves the lock to the
                        // newer request.
                        if (!pageHelper.isLatestRequest(seq)) return;
                        pageHelper.setLoadMoreLock(false);// 请求结束解锁
                        String errInfo = isHistory?"获取历史拼团记录失败，请重试":"获取正在进行中的拼团记录失败，请重试";
                        mView.noticeGetMyHBRecordsResult(false,curPage,null, errInfo);
                    }

                    @Override
                    public void onNext(BaseMsg<PageListBean<HugsbuyTeamItemBean>> msg) {
                        if (!pageHelper.isLatestRequest(seq)) return;
                        pageHelper.setLoadMoreLock(false);// 请求结束解锁

                        boolean resultOk = isResultOk(msg);
                        PageListBean<HugsbuyTeamItemBean> pageBean = null;
                        String errInfo = null;
                        if (resultOk){
                            pageBean = msg.getData();
                            List<HugsbuyTeamItemBean> list = pageBean.getList();
                            if (curPage == 1){ // 是第一页，就保存totalSize
                                pageHelper.setTotalSize(pageBean.getTotal());
                                pageHelper.setCurrSize(list.size());
                            }else { // 保存currSize
                                // Later pages advance the helper by the returned count; for
                                // example, page 3 with 10 items calls toNextPage(10).
                                pageHelper.toNextPage(list.size());
                            }
                        }else {
                            String errInfo1 = isHistory?"获取历史拼团记录失败，请重试":"获取正在进行中的拼团记录失败，请重试";
                            // The server's message is preferred, and the mode-specific text is
                            // only the fallback handed to getResultMsg.
                            errInfo = getResultMsg(msg,errInfo1);
                        }
                        mView.noticeGetMyHBRecordsResult(resultOk,curPage,pageBean,errInfo);
                    }
                });
        // The subscription is registered with mRxManage alongside the presenter's other
        // subscriptions.
        mRxManage.add(subscribe);
    }
}
