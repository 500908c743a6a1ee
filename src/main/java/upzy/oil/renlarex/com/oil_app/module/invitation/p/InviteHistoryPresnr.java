/*
 * Drives the paged invite-history list. requestRecords resets to page 1 and records the reported
 * total and the size of the first page. requestMoreRecords fetches currPage + 1 only while fewer
 * records are loaded than the total, and advances the counters after each non-empty page. Every
 * response also updates the invite and consume counts, and each outcome reaches the view as a
 * status code: -1 failure, 0 empty first page, 1 records, 2 nothing more.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.p;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.invitation.InviteHistoryContract;
import upzy.oil.renlarex.com.oil_app.module.invitation.m.InviteHistoryModel;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InviteRecordListVo;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InviteRecordVo;

public class InviteHistoryPresnr extends MvpPresnr<InviteHistoryContract.IInviteHistoryView
                           , InviteHistoryContract.IInviteHistoryModel>
                           implements InviteHistoryContract.IInviteHistoryPresnr {


    /**
     * Total record count from the last first-page response; compared with currSize to stop paging.
     */
    private int totalSize = 0;
    private int currSize = 0;
    private int currPage = 1;
    /**
     * Cleared when a load-more starts and set again on completion or error, so repeated triggers
     * send one request at a time.
     */
    private boolean isOkToLoadMore = true;

    @Override
    protected Class<? extends InviteHistoryContract.IInviteHistoryModel> getModelClazz() {
        return InviteHistoryModel.class;
    }

    @Override
    public void requestRecords(String storeId) {
        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }

        // Resetting here makes the next load-more request page 2.
        currPage = 1;
        Subscription subscription = mModel.requestRecords(storeId, currPage, new Observer<BaseMsg<InviteRecordListVo>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                mView.showShortToast("获取邀请历史失败，请重试");
                mView.refreshRecords(-1, null);
            }

            @Override
            public void onNext(BaseMsg<InviteRecordListVo> msg) {
                if (isResultOk(msg)) {
                    InviteRecordListVo recordListVo = msg.getData();
                    if (recordListVo == null) {
                        mView.refreshRecords(-1, null);
                        return;
                    }

                    // The counts are pushed even when the list turns out to be empty.
                    int inviteNum = recordListVo.getRegiisterNums();
                    int buyNum = recordListVo.getConsumeNums();
                    mView.refreshNum(inviteNum, buyNum);

                    List<InviteRecordVo> recordList = recordListVo.getListData();
                    if (recordList == null || recordList.isEmpty()) {
                        mView.refreshRecords(0, null);
                        return;
                    }

                    // The counters are updated only for a non-empty page; after an empty page the
                    // values from earlier calls remain.
                    totalSize = recordListVo.getTotal();
                    currSize = recordList.size();
                    mView.refreshRecords(1, recordList);
                } else {
                    String errMsg = getResultMsg(msg, "获取邀请历史失败，请重试");
                    mView.showShortToast(errMsg);
                    mView.refreshRecords(-1, null);
                }
            }
        });

        mRxManage.add(subscription);

    }

    @Override
    public void requestMoreRecords(String storeId) {
        // Drops the call while an earlier load-more is still pending.
        if (!isOkToLoadMore) {
            return;
        }
        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }

        // Example: a total of 25 with 10 records per page loads pages 2 and 3 (currSize 20, then
        // 25). The next call sees 25 >= 25 and reports 2 without a request. This also holds before
        // any first load, when both counters are 0.
        if (currSize >= totalSize) {
            mView.refreshMoreRecords(2, null);
            return;
        }

        isOkToLoadMore = false;
        // currPage advances only after a non-empty page arrives, so a failed request retries the
        // same page next time.
        int loadPage = currPage + 1;
        Subscription subscription = mModel.requestRecords(storeId, loadPage, new Observer<BaseMsg<InviteRecordListVo>>() {
            @Override
            public void onCompleted() {
                // Also runs after the early returns in onNext, so the flag is released whatever
                // the response held.
                isOkToLoadMore = true;
            }

            @Override
            public void onError(Throwable e) {
                // onCompleted is not called after an error
                isOkToLoadMore = true;
                mView.showShortToast("获取邀请历史失败，请重试");
                mView.refreshMoreRecords(-1, null);
            }

            @Override
            public void onNext(BaseMsg<InviteRecordListVo> msg) {
                if (isResultOk(msg)) {
                    InviteRecordListVo recordListVo = msg.getData();
                    if (recordListVo == null) {
                        mView.refreshMoreRecords(-1, null);
                        return;
                    }

                    int inviteNum = recordListVo.getRegiisterNums();
                    int buyNum = recordListVo.getConsumeNums();
                    mView.refreshNum(inviteNum, buyNum);

                    List<InviteRecordVo> recordList = recordListVo.getListData();
                    if (recordList == null || recordList.isEmpty()) {
                        // An empty page counts as the end even when currSize is still below
                        // totalSize.
                        mView.refreshMoreRecords(2, null);
                        return;
                    }

                    mView.refreshMoreRecords(1, recordList);

                    currSize += recordList.size();
                    currPage++;
                } else {
                    String errMsg = getResultMsg(msg, "获取邀请历史失败，请重试");
                    mView.showShortToast(errMsg);
                    mView.refreshMoreRecords(-1, null);
                }
            }
        });

        mRxManage.add(subscription);

    }

}
