/*
 * Fetches version information through VersionCtrlModel and turns the result into exactly one
 * noticeVersionInfo call on the view. A loading dialog can be shown before the request, and it is
 * dismissed on both the error path and the reply path. The subscription is handed to mRxManage
 * with the presenter's other subscriptions.
 */
package upzy.oil.renlarex.com.oil_app.module.common.version;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.version.VersionBean;

public class VersionCtrlPresnr extends MvpPresnr<VersionCtrlContract.IVersionCtrlView, VersionCtrlContract.IVersionCtrlModel>
        implements VersionCtrlContract.IVersionCtrlPresnr {



    @Override
    protected Class<? extends VersionCtrlContract.IVersionCtrlModel> getModelClazz() {
        return VersionCtrlModel.class;
    }

    @Override
    public void getVersionCtrlInfo(String code, boolean withDialog) {
        if (withDialog) {
            mView.showLoadingDialog("获取版本信息中，请稍后", false);
        }

        // The version name sent is the fixed string "2.6.1", not a value from the caller.
        Subscription subscription = mModel.getVersionCtrlInfo(code, "2.6.1")
                .subscribe(new Observer<BaseMsg<VersionBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The dismiss call runs even when withDialog was false and no dialog was
                        // shown.
                        mView.dismissLoadingDialog();

                        mView.noticeVersionInfo(false, null,
                                "获取版本信息失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<VersionBean> msg) {
                        mView.dismissLoadingDialog();
                        if (isResultOk(msg)) {
                            VersionBean info = msg.getData();
                            mView.noticeVersionInfo(true, info, null);
                        } else {
                            // A reply that is not OK uses the server's message if getResultMsg
                            // finds one, and the fixed text otherwise.
                            String errMsg = getResultMsg(msg, "获取版本信息失败，请重试");
                            mView.noticeVersionInfo(false, null, errMsg);
                        }
                    }
                });
        // Subscribing starts the request at once; the Subscription is kept here rather than
        // returned.
        mRxManage.add(subscription);
    }
}
