/*
 * Loads the invitation activity for a store and merges its reward coupons into one entry per
 * coupon. It keeps the activity so that later share and update calls can send its id. Call order
 * matters: without a loaded activity, requestShareUrl sends an empty pullId with a blank title and
 * content, and requestUpdateOwners does nothing. Each request shows a loading dialog and dismisses
 * it on the response, on completion or on an error.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.p;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.invitation.InvitationContract;
import upzy.oil.renlarex.com.oil_app.module.invitation.m.InviteModel;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InvitationActivityVo;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.RewardCouponVo;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.ShareVo;

public class InvitePresnr extends MvpPresnr<InvitationContract.IInviteView
                           , InvitationContract.IInviteModel>
                           implements InvitationContract.IInvitePresnr {


    /**
     * Last activity from requestActivities. It is null before any load, from the start of each
     * reload, and when the response carries no data.
     */
    private InvitationActivityVo activityVo;
    private String shareUrl;
    /**
     * Merged coupons, one entry per distinct coupon; the view receives this same list, and
     * getRewardCouponVos exposes it too.
     */
    private List<RewardCouponVo> rewardCouponVos = new ArrayList<>();

    @Override
    protected Class<? extends InvitationContract.IInviteModel> getModelClazz() {
        return InviteModel.class;
    }

    @Override
    public void requestActivities(String storeId) {
        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }

        mView.showDelayedLoadingDialog("");
        // Clearing before the request means a failed reload leaves no stale coupons, and no stale
        // activity id for the share and update calls.
        rewardCouponVos.clear();
        activityVo = null;

        Subscription subscription = mModel.requestActivities(storeId, 1, new Observer<BaseMsg<InvitationActivityVo>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast("获取活动失败，请重试");
                mView.refreshActivities(null);
                mView.refreshRewardCoupons(null);
            }

            @Override
            public void onNext(BaseMsg<InvitationActivityVo> msg) {
                mView.dismissLoadingDialog();
                if (isResultOk(msg)) {
                    InvitationActivityVo activityVo = msg.getData();
                    // The local variable shadows the field, so the outer instance is named
                    // explicitly to store it.
                    InvitePresnr.this.activityVo = activityVo;
                    mView.refreshActivities(activityVo);

                    if (activityVo == null) {
                        mView.refreshRewardCoupons(null);
                        return;
                    }

                    List<RewardCouponVo> rewardCoupons = activityVo.getAllCoupons();
                    if (rewardCoupons == null || rewardCoupons.isEmpty()) {
                        mView.refreshRewardCoupons(null);
                        return;
                    }

                    // merge duplicate coupons by summing their amounts
                    for (RewardCouponVo rewardCouponVo : rewardCoupons) {
                        // contains relies on the element type's equals. On a match, this entry's
                        // amount is added into the stored entry instead of adding a second row.
                        // Example: two equal entries with the same id and an amount of 5 become
                        // one entry with an amount of 10.
                        if (rewardCouponVos.contains(rewardCouponVo)) {
                            accumulation(rewardCouponVo.getId(), rewardCouponVo.getCouponAmount());
                        } else {
                            rewardCouponVos.add(rewardCouponVo);
                        }
                    }

                    mView.refreshRewardCoupons(rewardCouponVos);
                } else {
                    // For a non-ok result only the server message is shown; the view is not
                    // refreshed.
                    String errMsg = msg.getMsg();
                    mView.showShortToast(errMsg);
                }

            }
        });

        mRxManage.add(subscription);
    }

    /**
     * Adds amount to each stored coupon whose id is couponId. The stored objects themselves
     * change, so the first occurrence received from the server ends up carrying the sum.
     */
    private void accumulation(int couponId, int amount) {
        for (int i=0; i < rewardCouponVos.size(); i++) {
            RewardCouponVo rewardCouponVo = rewardCouponVos.get(i);
            if (rewardCouponVo.getId() == couponId) {
                rewardCouponVo.setCouponAmount(rewardCouponVo.getCouponAmount() + amount);
            }
        }
    }

    @Override
    public void requestShareUrl(String memberId, String storeId) {
        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(memberId)) {
            mView.showShortToast("没有会员信息");
            return;
        }

        // Without a loaded activity, pullId is sent as an empty string.
        String pullId = activityVo == null ? "" : String.valueOf(activityVo.getId());
        mView.showDelayedLoadingDialog("");

        Subscription subscription = mModel.requestShareUrl(memberId, storeId, pullId, new Observer<BaseMsg<ShareVo>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast("获取分享链接失败，请重试");
            }

            @Override
            public void onNext(BaseMsg<ShareVo> msg) {
                mView.dismissLoadingDialog();
                if (isResultOk(msg)) {
                    ShareVo shareVo = msg.getData();
                    // shareUrl is kept in the field; title and content fall back to empty strings
                    // when no activity is loaded.
                    shareUrl = shareVo.getShareUrl();
                    String title = "";
                    String content = "";
                    if (activityVo != null) {
                        title = activityVo.getTitle();
                        content = activityVo.getContent();
                    }

                    mView.noticeGetShareUrlSuccess(title, content, shareUrl);

                } else {
                    String errMsg = msg.getMsg();
                    mView.showShortToast(errMsg);
                }
            }
        });

        mRxManage.add(subscription);
    }

    @Override
    public void requestUpdateOwners(String memberId, String storeId) {
        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(memberId)) {
            mView.showShortToast("没有会员信息");
            return;
        }

        // Returns silently, with no toast or dialog, when no activity is loaded, because pullId
        // comes from its id.
        if (activityVo == null) return;
        mView.showDelayedLoadingDialog("数据更新中，请稍后");

        String pullId = String.valueOf(activityVo.getId());

        Subscription subscription = mModel.requestUpdateOwners(memberId, storeId, pullId, new Observer<BaseMsg<String>>() {
            @Override
            public void onCompleted() {
                // The response body is ignored; completion or an error closes the loading dialog.
                mView.dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) { mView.dismissLoadingDialog(); }

            @Override
            public void onNext(BaseMsg<String> msg) {}
        });

        mRxManage.add(subscription);

    }

    /**
     * Returns the live list, not a copy; each requestActivities call clears and refills it.
     */
    public List<RewardCouponVo> getRewardCouponVos() {
        return rewardCouponVos;
    }
}
