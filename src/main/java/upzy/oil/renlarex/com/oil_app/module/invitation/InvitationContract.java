/*
 * Defines the model, view and presenter roles of the invitation screen. The presenter checks the
 * ids and calls the model. The model starts a request and hands the BaseMsg result to the given
 * Observer, returning the Subscription. The presenter then pushes the activity, the reward coupons
 * or a share link to the view.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InvitationActivityVo;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.RewardCouponVo;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.ShareVo;

/**
 * 功能：邀请的mvp抽象类
 */

public interface InvitationContract {

    interface IInviteModel extends MvpModelInfc{

        /**
         * typeId is chosen by the caller; InvitePresnr always passes 1.
         */
        Subscription requestActivities(String storeId, int typeId, Observer<BaseMsg<InvitationActivityVo>> observer);

        /**
         * InvitePresnr fills pullId from the id of the last loaded activity, or with an empty
         * string when none is loaded.
         */
        Subscription requestShareUrl(String memberId, String storeId, String pullId, Observer<BaseMsg<ShareVo>> observer);

        Subscription requestUpdateOwners(String memberId, String storeId, String pullId, Observer<BaseMsg<String>> observer);

    }

    interface IInviteView extends MvpViewInfc{

        void refreshActivities(InvitationActivityVo invitationActivityVo);
        void refreshRewardCoupons(List<RewardCouponVo> rewardCouponList);

        void noticeGetShareUrlSuccess(String title, String content, String shareUrl);

    }

    interface IInvitePresnr extends MvpPresnrInfc<IInviteView, IInviteModel>{
        void requestActivities(String storeId);

        void requestShareUrl(String memberId, String storeId);

        void requestUpdateOwners(String memberId, String storeId);
    }


}
