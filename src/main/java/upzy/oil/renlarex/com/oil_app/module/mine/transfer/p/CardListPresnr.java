/*
 * Loads the member's saving cards page by page for an ICardListView. findFirstPageCards resets
 * paging and requests the first page, and findMorePageCard requests the page after the current
 * one. Both hand off to findCards, which calls the model and reports back through refreshMoreCards
 * with a state code. A shared PageHelper holds the paging counts, a load-more lock and a request
 * sequence, so that only responses it still reports as latest reach the view. init must run before
 * either request method, because init creates that helper.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.p;

import android.support.annotation.NonNull;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.PageHelper;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.m.CardListModel;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardsVo;

public class CardListPresnr extends MvpPresnr<TransferContract.ICardListView, TransferContract.ICardListModel>
        implements TransferContract.ICardListPrenr
{

    /**
     * Null until init runs, so calling a request method before init throws a NullPointerException.
     */
    private PageHelper pageHelper;

    @Override
    public void init(@NonNull TransferContract.ICardListView view) {
        super.init(view);
        pageHelper = new PageHelper();
    }

    @Override
    protected Class<? extends TransferContract.ICardListModel> getModelClazz() {
        return CardListModel.class;
    }

    @Override
    public void findFirstPageCards() {
        // Resets to the starting page before reading it, so curPage is the first page even after
        // earlier pages were loaded.
        pageHelper.toBeginPage();
        int curPage = pageHelper.getCurrPage();
        // Without a valid user no request is made. The view gets state 0 and no cards for the
        // first page.
        if (!checkUser()) {
            mView.refreshMoreCards(curPage, 0, null);
            return;
        }

        findCards(curPage);
    }

    @Override
    public void findMorePageCard() {
        // Returns without notifying the view while the load-more lock is set, so calls made during
        // a pending load start nothing.
        if (pageHelper.isLoadMoreLock()) return;

        int curPage = pageHelper.getCurrPage();
        // For example, with page 3 current, page 4 is requested. The helper moves to page 4
        // through toNextPage only after cards for it arrive.
        int targetPage = curPage + 1;
        // If the user check fails or the helper refuses more pages, the view gets state 2 for the
        // target page and no request is sent.
        if (!checkUser()  || !pageHelper.isOkToLoadMore()) {
            mView.refreshMoreCards(targetPage, 2, null);
            return;
        }

        findCards(targetPage);
    }

    private void findCards(final int curPage) {
        // 添加加载锁
        final int seq = pageHelper.lockForRequest();

        // seq marks this request. Both callbacks check it with isLatestRequest and discard the
        // response unless the helper still reports it as the latest.
        Subscription subscription = mModel.findSavingCards(curPage, pageHelper.getPageSize(),
                currLoginBean.getStoreId(), currLoginBean.getMemberId(), new Observer<BaseMsg<SavingCardsVo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (!pageHelper.isLatestRequest(seq)) return;
                // Clears the load-more lock before reporting, so findMorePageCard can retry after
                // a failure.
                pageHelper.setLoadMoreLock(false);
                mView.showShortToast("获取会员卡信息失败，请重试");
                mView.refreshMoreCards(curPage, -1, null);
            }

            @Override
            public void onNext(BaseMsg<SavingCardsVo> baseMsg) {
                if (!pageHelper.isLatestRequest(seq)) return;
                // Releases the lock on every latest response, whether or not the result is ok.
                pageHelper.setLoadMoreLock(false);
                boolean isOk = isResultOk(baseMsg);
                List<SavingCardVo> cards = null;
                // state stays -1 unless the result is ok and carries a data object.
                int state = -1;
                if (isOk) {
                    SavingCardsVo savingCardsVo = baseMsg.getData();
                    if (savingCardsVo == null) {
                        mView.showShortToast("获取会员卡信息失败，请重试");
                    } else {
                        cards = savingCardsVo.getList();
                        // An empty or missing list gives state 0 and leaves the paging counts
                        // untouched.
                        if (cards == null || cards.isEmpty()) {
                            state = 0;
                        } else {
                            // Page 1 stores the totals from the response; for example, a total of
                            // 25 with 10 cards stores 25 and 10. Later pages add their count
                            // through toNextPage instead.
                            if (curPage == 1) {
                                pageHelper.setTotalSize(savingCardsVo.getTotal());
                                pageHelper.setCurrSize(cards.size());
                            } else {
                                pageHelper.toNextPage(cards.size());
                            }
                            state = 1;
                        }
                    }
                } else {
                    String msg = getResultMsg(baseMsg, "获取会员卡信息失败，请重试");
                    mView.showShortToast(msg);
                }
                // Reached on every path that passes the latest-request check, so the view always
                // gets an answer, with null cards when the result failed.
                mView.refreshMoreCards(curPage, state, cards);
            }
        });

        // The subscription is added to mRxManage together with the presenter's other
        // subscriptions.
        mRxManage.add(subscription);
    }



}
