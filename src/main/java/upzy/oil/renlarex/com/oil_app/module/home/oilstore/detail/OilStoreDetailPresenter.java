/*
 * Runs the two loads of the store detail screen. Each method subscribes to the model's observable
 * and registers the subscription with mRxManage. It then forwards the result, or the error
 * message, to the view. onStart shows the loading indicator, and both outcomes of either load hide
 * it again.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.http.HttpExceptionHandle;
import upzy.oil.renlarex.com.oil_app.http.HttpResultSubscriber;

public class OilStoreDetailPresenter extends OilStoreDetailContract.Presenter {
    @Override
    public void onStart() {
        // Loading is shown here, once, and every success or error handler below hides it.
        mView.showLoading();
    }

    @Override
    public void getStorePromotions(String gasStationId) {
        mRxManage.add(mModel.getStorePromotions(gasStationId)
                .subscribe(new HttpResultSubscriber<OilStoreDetailBean>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        // The user sees the error text carried in ErrorInfo; nothing is passed on
                        // to getStorePromotions.
                        mView.showMessage(throwable.ErrorInfo);
                    }

                    @Override
                    public void onNext(OilStoreDetailBean oilStoreDetailBean) {
                        mView.hideLoading();
                        // The detail bean is handed to the view unchanged; the view decides what
                        // to show from it.
                        mView.getStorePromotions(oilStoreDetailBean);

                    }

                }));
    }

    @Override
    public void queryStoreCommentList(String gasStationId, int curPage) {
        mRxManage.add(mModel.queryStoreCommentList(gasStationId, curPage)
                .subscribe(new HttpResultSubscriber<StoreCommentBean>() {
                    @Override
                    public void onError(HttpExceptionHandle.ResponeThrowable throwable) {
                        mView.hideLoading();
                        // A failed page load only shows the message; the view gets no callback and
                        // keeps its current comments.
                        mView.showMessage(throwable.ErrorInfo);
                    }

                    @Override
                    public void onNext(StoreCommentBean oilStoreDetailBean) {
                        mView.hideLoading();
                        // The loaded comment page is passed on whole to the view.
                        mView.queryStoreCommentList(oilStoreDetailBean);

                    }

                }));
    }
}
