/*
 * Connects the station detail view to its model. Each call subscribes to the model's Observable
 * and registers the Subscription with mRxManage. On a result or an error it closes the view's
 * loading dialog, then either hands over the bean or shows the error text as a short toast.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detl;

import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;

public class OilStoreDetlPresenter extends MvpPresnr<OilStoreDetlContract.IStoreDetlView, OilStoreDetlContract.IStoreDetlModel>
        implements OilStoreDetlContract.IStoreDetlPresnr {

    /**
     * Tells the MvpPresnr base which model class backs this presenter; both requests below go
     * through mModel of this type.
     */
    @Override
    protected Class<? extends OilStoreDetlContract.IStoreDetlModel> getModelClazz() {
        return OilStoreDetlModel.class;
    }

    @Override
    public void getStorePromotions(String id) {
        // The Subscription is handed to mRxManage rather than kept in a field, so this presenter
        // holds no per-request state.
        mRxManage.add(mModel.getStorePromotions(id)
                .subscribe(new HttpResultSubscriber<OilStoreDetailBean>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        // The dialog is dismissed on both the error and the success path, so a
                        // failed request does not leave it showing.
                        mView.dismissLoadingDialog();
                        mView.showShortToast(throwable.ErrorInfo);
                    }

                    @Override
                    public void onNext(OilStoreDetailBean bean) {
                        mView.dismissLoadingDialog();
                        mView.getStorePromotions(bean);
                    }
                }));
    }

    @Override
    public void queryStoreCommentList(String id, int curPage) {
        // id and curPage are forwarded as given; which page to ask for next is decided by the
        // caller, not kept here.
        mRxManage.add(mModel.queryStoreCommentList(id,curPage)
                .subscribe(new HttpResultSubscriber<StoreCommentBean>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.dismissLoadingDialog();
                        mView.showShortToast(throwable.ErrorInfo);
                    }

                    @Override
                    public void onNext(StoreCommentBean bean) {
                        mView.dismissLoadingDialog();
                        mView.queryStoreCommentList(bean);
                    }
                }));
    }
}
