/*
 * Defines the model, view and presenter roles of the paged invite-history list. The presenter
 * loads the first page or the next one through the model, which delivers each page to an Observer.
 * The presenter then reports a status code with the records to the view, together with the two
 * counts.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InviteRecordListVo;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InviteRecordVo;

/**
 * 功能：邀请的mvp抽象类
 */

public interface InviteHistoryContract {

    interface IInviteHistoryModel extends MvpModelInfc{

        Subscription requestRecords(String storeId, int page, Observer<BaseMsg<InviteRecordListVo>> observer);

    }

    interface IInviteHistoryView extends MvpViewInfc{

        /**
         * state is set by InviteHistoryPresnr: -1 on failure, 0 when the first page is empty, 1
         * with records.
         */
        void refreshRecords(int state, List<InviteRecordVo> recordList);

        /**
         * Uses the same codes as refreshRecords, plus 2 when there is no further page.
         */
        void refreshMoreRecords(int state, List<InviteRecordVo> recordList);

        void refreshNum(int inviteNum, int buyNum);

    }

    interface IInviteHistoryPresnr extends MvpPresnrInfc<IInviteHistoryView, IInviteHistoryModel>{

        /**
         * 请求邀请纪录
         * @param storeId
         */
        void requestRecords(String storeId);

        /**
         * 请求更多邀请纪录
         * @param storeId
         */
        void requestMoreRecords(String storeId);

    }

}
