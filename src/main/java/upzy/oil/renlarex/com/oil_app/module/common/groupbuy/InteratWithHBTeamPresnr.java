/*
 * Drives the team-join screen: it checks the user and the team ID, asks the model for the team's
 * details and then its members, and reports each result to the view as a success flag, data and a
 * message. A successful team reply is cached in teamBean, and the getters read the share link,
 * amounts and IDs from it. Until that reply arrives, or after whenDestroy, the getters return
 * fallback values instead. Each subscription is registered with mRxManage.
 */
package upzy.oil.renlarex.com.oil_app.module.common.groupbuy;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.JoinMemberBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * 拼团参与Presnr接口实现
 */

public class InteratWithHBTeamPresnr extends MvpPresnr<HugsbuyWectContract.IInteratWithHugsbuyView, HugsbuyWectContract.IInteratWithHugsbuyModel> implements HugsbuyWectContract.IInteratWithHugsbuyPresnr {

    /**
     * Holds the team from the last good reply. Each successful getHugsbuyTeamInfo replaces it, and
     * a failed one leaves it unchanged, so an earlier team's values stay readable after a failure.
     */
    private HugsbuyTeamBean teamBean;

    @Override
    protected Class<? extends HugsbuyWectContract.IInteratWithHugsbuyModel> getModelClazz() {
        return InteratWithHBTeamModel.class;
    }

    @Override
    public void whenDestroy() {
        super.whenDestroy();
        // Cleared after the base teardown so every getter falls back to its default once the
        // screen is gone.
        teamBean = null;
    }

    @Override
    public void getHugsbuyTeamInfo(String teamId) {
        // If checkUser fails, the method returns without calling the view from here.
        if(!checkUser()) {
            return;
        }
        if(StrUtil.isEmpty(teamId)) {
            mView.showShortToast("拼团ID不能为空");
            return;
        }
        mView.showDelayedLoadingDialog("获取拼团信息中，请稍后");
        // Both outcomes dismiss the loading dialog shown above: onError on a thrown error or
        // exhausted retries, and onNext for any reply. onCompleted has nothing left to do.
        Subscription rxSub = mModel.getHugsbuyTeamInfo(teamId)
                .subscribe(new Observer<BaseMsg<HugsbuyTeamBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.noticeGetHugsbuyTeamInfoResult(false, null, "获取拼团信息失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<HugsbuyTeamBean> teamBeanBaseMsg) {
                        mView.dismissLoadingDialog();
                        if(isResultOk(teamBeanBaseMsg)) {
                            teamBean = teamBeanBaseMsg.getData();
                            //获取队伍参与人员信息
                            getHugsbuyTeamJoinMembers(teamId);
                            // teamBean is set and the member request already started before this
                            // callback. The getters hold the new team when the view runs, and the
                            // member request's loading dialog is already showing.
                            mView.noticeGetHugsbuyTeamInfoResult(true, teamBean, null);
                        } else {
                            String errMsg = getResultMsg(teamBeanBaseMsg, "获取拼团信息失败，请重试");
                            mView.noticeGetHugsbuyTeamInfoResult(false, null, errMsg);
                        }
                    }
                });
        mRxManage.add(rxSub);
    }

    @Override
    public void getHugsbuyTeamJoinMembers(String teamId) {
        // Uses the same guards as the team request. It runs either when called directly or when
        // chained from a successful team reply.
        if(!checkUser()) {
            return;
        }
        if(StrUtil.isEmpty(teamId)) {
            mView.showShortToast("拼团ID不能为空");
            return;
        }
        mView.showDelayedLoadingDialog("获取参与拼团人员信息中，请稍后");
        Subscription rxSub = mModel.getHugsbuyTeamJoinMembers(teamId)
                .subscribe(new Observer<BaseMsg<PageListBean<JoinMemberBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.noticeGetHugsbuyTeamJoinMembersResult(false, null, "获取参与拼团人员信息失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<PageListBean<JoinMemberBean>> data) {
                        mView.dismissLoadingDialog();
                        // On failure, null is passed in place of the page list, so the view must
                        // not read the list unless isSuccess is true.
                        if(isResultOk(data)) {
                            PageListBean<JoinMemberBean> joinMembers  = data.getData();
                            mView.noticeGetHugsbuyTeamJoinMembersResult(true, joinMembers, null);
                        } else {
                            String errMsg = getResultMsg(data, "获取参与拼团人员信息失败，请重试");
                            mView.noticeGetHugsbuyTeamJoinMembersResult(false,null, errMsg);
                        }
                    }
                });
        mRxManage.add(rxSub);
    }


    //获取队伍的分享链接
    public String getShareUrl() {
        return teamBean == null ? "" : teamBean.getShareUrl();
    }

    //获取参与费用
    public double getJoinAmount() {
        // -1 marks that no team is loaded, which keeps it apart from a real zero fee.
        // getDiscountLimit falls back to 0 instead, and the string getters fall back to an empty
        // string.
        return teamBean == null ? -1 : teamBean.getJoinAmount();
    }

    //获取拼团详情ID
    public String getHBDetlId() {
        return teamBean == null ? "" :  teamBean.getGroupBuyDetailId();
    }

    //获取拼团队伍ID
    public String getHBTeamId() {
        return teamBean == null ? "" : teamBean.getTeamId();
    }

    //获取此拼团可优惠的金额
    public double getDiscountLimit() {
        return teamBean == null ? 0 : teamBean.getDiscountLimit();
    }
}
