/*
 * Presenter for the member screen that subscribes to the two MebrModel calls and relays each
 * result to the view. A successful member-info check or type list goes to the matching view
 * method. A failure becomes a short toast showing the ErrorInfo text of
 * HttpExceptionHandle.ResponeThrowable. Each subscription is added to mRxManage.
 */
package upzy.oil.renlarex.com.oil_app.module.common.mebr;

import java.util.ArrayList;

import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.bean.MemberInfoBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;
import upzy.oil.renlarex.com.oil_app.module.regis.vo.MemberTypeVo;

public class MebrPresnr extends MvpPresnr<MebrWectContract.IMebrView,MebrWectContract.IMebrModel>
        implements MebrWectContract.IMebrPresnr {
    @Override
    protected Class<? extends MebrWectContract.IMebrModel> getModelClazz() {
        return MebrModel.class;
    }

    @Override
    public void checkMemberInfo() {

        // onNext receives the already unwrapped MemberInfoBean, so no result-code check happens
        // here.
        Subscription subscribe = mModel.checkMemberInfo().subscribe(new HttpResultSubscriber<MemberInfoBean>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.showShortToast(throwable.ErrorInfo);
            }

            @Override
            public void onNext(MemberInfoBean memberInfoBean) {
                mView.checkMemberInfo(memberInfoBean);
            }
        });

        mRxManage.add(subscribe);
    }

    @Override
    public void getMemberTypes() {

        // This follows the same pattern as the member check: an error only shows a toast, and the
        // view's type callback is not called.
        Subscription subscribe = mModel.getMemberTypes().subscribe(new HttpResultSubscriber<ArrayList<MemberTypeVo>>() {
            @Override
            public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                mView.showShortToast(throwable.ErrorInfo);
            }

            @Override
            public void onNext(ArrayList<MemberTypeVo> arrayList) {
                mView.getMemberTypes(arrayList);
            }
        });

        mRxManage.add(subscribe);
    }
}
