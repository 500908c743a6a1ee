/*
 * Declares the view, model and presenter contracts for the member transfer screens: saving-card
 * list, transfer form, transfer records, recipient history and the payment-password check. Each
 * model method starts a server request, reports the BaseMsg envelope to the Observer it is given,
 * and returns the Subscription so the presenter can cancel it. Presenter methods take no
 * callbacks; they get results from their model and push them to the paired view interface. The
 * paged lists share one shape: a first-page request, a more-pages request, and a view method that
 * receives the page number, a state code and the list.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pwd.IsHasPwdBean;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardsVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferHistroyVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecipientsHistoryVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordDetailVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordsVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferResultVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferTargetVo;

public interface TransferContract {

    interface ICardListView extends MvpViewInfc {
        /**
         * Called for first and later pages alike, with page being the page that was requested.
         * CardListPresnr passes 1 when cards arrived, 0 when the list is empty or the user check
         * fails on the first page, 2 when a further page is refused, and -1 on failure. cards is
         * null unless the server returned a list.
         */
        void refreshMoreCards(int page, int state, List<SavingCardVo> cards);

    }

    interface ICardListModel extends MvpModelInfc {
        Subscription findSavingCards(int curPage, int pageSize, String storeId, String memberId,
                                     Observer<BaseMsg<SavingCardsVo>> subscriber);
    }


    interface ICardListPrenr extends MvpPresnrInfc<ICardListView, ICardListModel> {
        void findFirstPageCards();

        void findMorePageCard();
    }


    interface ITransferFormView extends MvpViewInfc {
        void noticeRequestRecipientFail();

        void refreshTransferInfoView(TransferTargetVo recipientVo);

        void noticeTransferSuccess(TransferResultVo result);

        void noticeTransferFail(String msg, boolean isSecondLevel);

        /**
         * Receives the answer to IPayPresnr.requestCheckHasPasswd, because IPayPresnr is bound to
         * this same view type.
         */
        void isUserHasPasswd(boolean hasPasswd);
    }

    interface ITransferFormModel extends MvpModelInfc {

        Subscription findRecipient(String cardId, String storeId, String accountType,
                                   String recipientId, String recipientCardId, Observer<BaseMsg<TransferTargetVo>> observer);

        Subscription saveTransfer(String cardId, String storeId, String accountType,
                                  double money, String transferWay, Observer<BaseMsg<TransferResultVo>> observer);
    }


    interface ITransferFormPresnr extends MvpPresnrInfc<ITransferFormView, ITransferFormModel> {

        void requestRecipient(String myCardId, String transferType, String target);

        /**
         * The amount arrives as the text that was entered, while saveTransfer takes a double, so
         * the presenter must convert it before calling the model.
         */
        void requestSaveTransfer(String filledMoney);

        boolean isOkToTransfer();
    }


    interface ITransferRecordsView extends MvpViewInfc {

        /**
         * Same page, state and list shape as refreshMoreCards.
         */
        void refreshMoreRecordList(int curPage, int state, List<TransferRecordsVo.ListBean> list);

        void noticeQueryRecordDetialSuccess(TransferRecordDetailVo detailVo);
    }

    interface ITransferRecordsModel extends MvpModelInfc {
        Subscription findTransferRecordList(int curPage, int pageSize, String storeId, String memberId,
                                            Observer<BaseMsg<TransferRecordsVo>> observer);

        /**
         * Fetches one record by its id; the result reaches the view through
         * noticeQueryRecordDetialSuccess.
         */
        Subscription findTransferRecordDetail(String transferId, Observer<BaseMsg<TransferRecordDetailVo>> observer);
    }

    interface ITransferRecordsPresnr extends MvpPresnrInfc<ITransferRecordsView, ITransferRecordsModel> {
        void requestFirstPageRecords();

        void requestMorePageRecords();

        void requestDetail(String transferId);
    }


    interface ITransferHistoryView extends MvpViewInfc {

        void refreshMoreHistory(int curPage, int state, List<TransferHistroyVo> list);
    }


    interface ITransferHistoryModel extends MvpModelInfc {

        Subscription findRecipientHistory(int curPage, int pageSize, String storeId, String memberId, String phoneNo,
                                          Observer<BaseMsg<TransferRecipientsHistoryVo>> observer);
    }


    interface ITransferHistoryPresnr extends MvpPresnrInfc<ITransferHistoryView, ITransferHistoryModel> {
        void requestFirstPageRecipientsHistory();

        void requestMorePageRecipientsHistory();
    }

    interface IPayModel extends MvpModelInfc {
        Subscription requestCheckHasPasswd(String cardId,Observer<BaseMsg<IsHasPwdBean>> observer);
    }

    /**
     * Pairs IPayModel with ITransferFormView instead of a view of its own, so the password check
     * reports through isUserHasPasswd on the transfer form view.
     */
    interface IPayPresnr extends MvpPresnrInfc<ITransferFormView, IPayModel> {

        void requestCheckHasPasswd();

    }


}
