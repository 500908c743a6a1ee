/*
 * Loads what the user sees about a group-buy activity. After checking the user and the activity
 * ID, it fetches the activity's base info, and only on a good reply goes on to fetch its team
 * list, reporting each step to the view. Both requests pass the store ID from currLoginBean to the
 * model and register their subscriptions with mRxManage. It also holds a selected team detail that
 * callers set and read.
 */
package upzy.oil.renlarex.com.oil_app.module.common.groupbuy;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyActvBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyDetlBean;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamItemBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * Des:得知拼团Presnr接口实现类
 */
public class KnowGrupbuyPresnr extends MvpPresnr<HugsbuyWectContract.IKnowGrupbuyView, HugsbuyWectContract.IKnowGrupbuyModel> implements HugsbuyWectContract.IKnowGrupbuyPresnr {

    //当前选中拼团的信息
    private HugsbuyDetlBean selcHBDetlBean;

    @Override
    protected Class<? extends HugsbuyWectContract.IKnowGrupbuyModel> getModelClazz() {
        return KnowGrupbuyModel.class;
    }


    @Override
    public void getGroupBuyBaseInfo(String activityId) {
        // checkUser runs first, and currLoginBean is read only after it passes, when its store ID
        // goes to the model.
        if(!checkUser()) {
            return;
        }
        if(StrUtil.isEmpty(activityId)) {
            mView.showShortToast(R.string.actvtyid_nonnull);
            return;
        }
        mView.showDelayedLoadingDialog("获取拼团信息中，请稍后");
        // Each callback dismisses the loading dialog before reporting, on an error and on any
        // reply, so the dialog closes whatever the outcome.
        Subscription rxSub = mModel.getGroupBuyBaseInfo(activityId, currLoginBean.getStoreId()).subscribe(new Observer<BaseMsg<HugsbuyActvBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.noticeGetGroupBuyBaseInfoResult(false, null, "获取拼团信息失败，请重试");
            }

            @Override
            public void onNext(BaseMsg<HugsbuyActvBean> actvBeanBaseMsg) {
                mView.dismissLoadingDialog();
                if(isResultOk(actvBeanBaseMsg)) {
                    HugsbuyActvBean actvBean = actvBeanBaseMsg.getData();
                    // Here the view hears about the activity before the team list is requested,
                    // the reverse of the order in InteratWithHBTeamPresnr. A failed base-info
                    // reply stops the chain, so no list request is made.
                    mView.noticeGetGroupBuyBaseInfoResult(true, actvBean, null);
                    //获取拼团列表信息
                    getGroupBuyListInfo(activityId);
                } else {
                    String errMsg = getResultMsg(actvBeanBaseMsg, "获取拼团信息失败，请重试");
                    mView.noticeGetGroupBuyBaseInfoResult(false, null, errMsg);
                }
            }
        });
        mRxManage.add(rxSub);
    }

    @Override
    public void getGroupBuyListInfo(String activityId) {
        if(!checkUser()) {
            return;
        }
        if(StrUtil.isEmpty(activityId)) {
            mView.showShortToast(R.string.actvtyid_nonnull);
            return;
        }
        // The loading text differs from the base-info one, so a chained call shows which step is
        // running once the first dialog has been dismissed.
        mView.showDelayedLoadingDialog("获取开团信息中，请稍后");
        Subscription rxSub = mModel.getGroupBuyListInfo(activityId, currLoginBean.getStoreId()).subscribe(new Observer<BaseMsg<PageListBean<HugsbuyTeamItemBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.noticeGetGroupBuyListInfoResult(false, null, "获取开团信息失败，请重试");
            }

            @Override
            public void onNext(BaseMsg<PageListBean<HugsbuyTeamItemBean>> pageListInfoBaseMsg) {
                mView.dismissLoadingDialog();
                // isResultOk decides from the reply whether it counts as success. Otherwise
                // getResultMsg is given a fallback text for the failure callback.
                if(isResultOk(pageListInfoBaseMsg)) {
                    PageListBean<HugsbuyTeamItemBean> pageListBean = pageListInfoBaseMsg.getData();
                    mView.noticeGetGroupBuyListInfoResult(true, pageListBean, null);
                } else {
                    String errMsg = getResultMsg(pageListInfoBaseMsg, "获取拼团信息失败，请重试");
                    mView.noticeGetGroupBuyListInfoResult(false, null, errMsg);
                }
            }
        });
        mRxManage.add(rxSub);
    }


    /**
     * The value is only stored here and nothing in this presenter reads it, so it holds whatever
     * the caller last set, null included.
     */
    public void setSelcHBDetlBean(HugsbuyDetlBean hbDetlBean) {
        this.selcHBDetlBean = hbDetlBean;
    }

    /**
     * Returns null until setSelcHBDetlBean has been called.
     */
    public HugsbuyDetlBean getSelcHBDetlBean() {
        return selcHBDetlBean;
    }
}
