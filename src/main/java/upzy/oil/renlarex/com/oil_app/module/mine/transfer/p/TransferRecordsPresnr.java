/*
 * Drives the paged transfer-record list and the single-record detail query, using
 * TransferRecordModel for the network calls. requestFirstPageRecords resets pageHelper, and
 * requestMorePageRecords asks for the page after the current one. Both go through findRecords,
 * whose callback updates pageHelper and hands the view a page number, a result code and the rows.
 * The view receives 0 when checkUser fails on the first page, 1 with rows, 2 when there is nothing
 * more, and -1 on failure.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.p;

import android.support.annotation.NonNull;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.PageHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.m.TransferRecordModel;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordDetailVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordsVo;

/**
 * Presenter for the transfer record list and record detail. Paging state lives in pageHelper, and
 * each record request holds its load-more lock until onError or onNext runs, or a refresh starts.
 */
public class TransferRecordsPresnr extends MvpPresnr<TransferContract.ITransferRecordsView, TransferContract.ITransferRecordsModel> implements TransferContract.ITransferRecordsPresnr {

    /**
     * Holds the paging state and the load-more lock with its request sequence. It is created in
     * init, so no request may run before init.
     */
    private PageHelper pageHelper;

    @Override
    public void init(@NonNull TransferContract.ITransferRecordsView view) {
        super.init(view);
        pageHelper = new PageHelper();
    }

    @Override
    protected Class<? extends TransferContract.ITransferRecordsModel> getModelClazz() {
        return TransferRecordModel.class;
    }

    @Override
    public void requestFirstPageRecords() {
        // Reset first, so the page read next is the begin page whatever was loaded before.
        pageHelper.toBeginPage();
        int currPage = pageHelper.getCurrPage();
        if (checkUser()) {
            findRecords(currPage);
        } else {
            mView.refreshMoreRecordList(currPage, 0, null);
        }
    }

    @Override
    public void requestMorePageRecords() {
        // A request is already in flight, so further scroll-triggered calls are dropped rather
        // than queued.
        if (pageHelper.isLoadMoreLock()) {
            return;
        }
        // Example: with page 3 loaded, page 4 is requested. pageHelper only advances when that
        // page's rows arrive in onNext, so a failed request leaves page 3 current for the next
        // try.
        int nextPage = pageHelper.getCurrPage() + 1;
        // When no user is present or pageHelper refuses more, code 2 tells the view there is
        // nothing further to append.
        if (checkUser() && pageHelper.isOkToLoadMore()) {
            findRecords(nextPage);
        } else {
            mView.refreshMoreRecordList(nextPage, 2, null);
        }
    }

    private void findRecords(final int curPage) {
        // Locked before the call. Both onError and onNext release it first thing, unless a later
        // request has superseded this one.
        final int seq = pageHelper.lockForRequest();
        Subscription subscription = mModel.findTransferRecordList(curPage, pageHelper.getPageSize(), currLoginBean.getStoreId(), currLoginBean.getMemberId(), new Observer<BaseMsg<TransferRecordsVo>>() {
            @Override
            public void onError(Throwable e) {
                // A response whose seq is no longer the latest was overtaken by a newer request.
                // It must neither unlock nor touch the view, or a slow old page could overwrite a
                // fresh refresh.
                if (!pageHelper.isLatestRequest(seq)) {
                    return;
                }
                pageHelper.setLoadMoreLock(false);
                mView.showShortToast("获取转账记录失败，请重试");
                mView.refreshMoreRecordList(curPage, -1, null);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseMsg<TransferRecordsVo> msg) {
                if (!pageHelper.isLatestRequest(seq)) {
                    return;
                }
                pageHelper.setLoadMoreLock(false);
                // Stays -1 when the result is not ok or data is null, so the view gets a failure
                // code with null rows.
                int code = -1;
                List<TransferRecordsVo.ListBean> records = null;
                if (isResultOk(msg)) {
                    TransferRecordsVo data = msg.getData();
                    if (data == null) {
                        mView.showShortToast("获取转账记录失败，请重试");
                    } else {
                        records = data.getList();
                        if (records == null || records.isEmpty()) {
                            code = 2;
                        } else {
                            code = 1;
                            // Page 1 stores absolute sizes, and later pages pass their row count
                            // to toNextPage. Example: a first page of 10 rows with total 25 stores
                            // 25 and 10.
                            if (curPage == 1) {
                                pageHelper.setTotalSize(data.getTotal());
                                pageHelper.setCurrSize(records.size());
                            } else {
                                pageHelper.toNextPage(records.size());
                            }
                        }
                    }
                } else {
                    String resultMsg = getResultMsg(msg, "获取转账记录失败，请重试");
                    mView.showShortToast(resultMsg);
                }
                // Runs on every path past the sequence check, so the latest request always gets a
                // view callback.
                mView.refreshMoreRecordList(curPage, code, records);
            }
        });
        mRxManage.add(subscription);
    }

    @Override
    public void requestDetail(String recordNo) {
        if (!checkUser()) {
            return;
        }
        if (StrUtil.isEmpty(recordNo)) {
            mView.showShortToast("转账记录格式有误，无法查询");
            return;
        }
        // The dialog is closed in both onError and onNext. onCompleted does nothing, so any new
        // exit path must dismiss it too.
        mView.showDelayedLoadingDialog(null);
        Subscription subscription = mModel.findTransferRecordDetail(recordNo, new Observer<BaseMsg<TransferRecordDetailVo>>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast("查询转账记录明细失败，请重试");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseMsg<TransferRecordDetailVo> msg) {
                mView.dismissLoadingDialog();
                if (isResultOk(msg)) {
                    TransferRecordDetailVo data = msg.getData();
                    if (data == null) {
                        mView.showShortToast("查询转账记录明细失败，请重试");
                    } else {
                        mView.noticeQueryRecordDetialSuccess(data);
                    }
                } else {
                    String resultMsg = getResultMsg(msg, "查询转账记录明细失败，请重试");
                    mView.showShortToast(resultMsg);
                }
            }
        });
        mRxManage.add(subscription);
    }
}
