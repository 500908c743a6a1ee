/*
 * Presenter for the main screen that relays between the view and MainModel. Each method asks the
 * model for data and passes the result or an error text to the view. Network calls return
 * observables. Their subscriptions are added to mRxManage, so they are tracked with the
 * presenter's other subscriptions. The two write operations show a loading dialog first. Both
 * their success path and their error path dismiss it again, so the view is never left with a
 * spinner after a reply or a failure.
 */
package upzy.oil.renlarex.com.oil_app.module.main;

import java.util.ArrayList;

import rx.Observer;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent.JoinHBDto;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class MainPresenter extends MvpPresnr<MainNewContract.IMainView, MainNewContract.IMainModel> implements MainNewContract.IMainPresnr {

    /**
     * Names MainModel as the model implementation, through the base class's model-type hook.
     */
    @Override
    protected Class<? extends MainNewContract.IMainModel> getModelClazz() {
        return MainModel.class;
    }

    @Override
    public void getTabList() {
        // Synchronous: the tab list comes straight from the model, so no subscription is created.
        mView.showTabList(mModel.getTabs());
    }


    @Override
    public void checkMemberInfo() {
        // HttpResultSubscriber hands over an already-unwrapped MemberInfoBean. Failures arrive as
        // a ResponeThrowable whose ErrorInfo text is shown as a toast.
        mRxManage.add(mModel.checkMemberInfo().subscribe(new HttpResultSubscriber<MemberInfoBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.showShortToast(throwable.ErrorInfo);
            }

            @Override
            public void onNext(MemberInfoBean result) {
                mView.checkMemberInfo(result);
            }
        }));
    }

    @Override
    public void getMemberTypes() {
        mRxManage.add(mModel.getMemberTypes().subscribe(new HttpResultSubscriber<ArrayList<MemberTypeVo>>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.showShortToast(throwable.ErrorInfo);
            }

            @Override
            public void onNext(ArrayList<MemberTypeVo> result) {
                mView.getMemberTypes(result);
            }
        }));
    }

    @Override
    public void addCarAndMemberLable(String userId, String account, String userName, String memberTypeId, String memberTypeName) {
        // A delayed loading dialog is used here, unlike the immediate one in
        // switchStoreToHBTStore.
        mView.showDelayedLoadingDialog(null);
        mRxManage.add(mModel.addCarAndMemberLable(userId, account, userName, memberTypeId, memberTypeName).subscribe(new HttpResultSubscriber<String>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.dismissLoadingDialog();
                mView.showShortToast(throwable.ErrorInfo);
            }

            @Override
            public void onNext(String result) {
                mView.dismissLoadingDialog();
                mView.addCarAndMemberLable();
            }
        }));
    }


    @Override
    public void switchStoreToHBTStore(final JoinHBDto theJoinHBDto) {
        // A null DTO returns before any dialog is shown or any request is made.
        if (theJoinHBDto == null) return;
        // The member id comes from the logged-in session held by AppContext, and the series number
        // comes from the DTO.
        String memberId = AppContext.getInstance().getLoginInfo().getMemberId();
        mView.showLoadingDialog(null);
        // A plain Observer is used instead of HttpResultSubscriber, so onNext receives the whole
        // BaseMsg envelope and must check success itself. onError shows the raw throwable's
        // toString().
        mRxManage.add(mModel.switchStoreToHBTStore(memberId, theJoinHBDto.getSeriesNumber()).subscribe(new Observer<BaseMsg<LoginBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable t) {
                mView.dismissLoadingDialog();
                mView.showShortToast(t.toString());
            }

            @Override
            public void onNext(BaseMsg<LoginBean> baseMsg) {
                mView.dismissLoadingDialog();
                if (isResultOk(baseMsg)) {
                    // The original DTO is passed back together with the returned LoginBean, so the
                    // view can carry on with the same request it started.
                    mView.noticeSwitchStoreToHBTOk(theJoinHBDto, baseMsg.getData());
                } else {
                    // getResultMsg is given a default text to use for the toast on this failure
                    // path.
                    String msg = getResultMsg(baseMsg, "切换门店失败，参加拼团活动操作取消");
                    mView.showShortToast(msg);
                }
            }
        }));
    }
}
