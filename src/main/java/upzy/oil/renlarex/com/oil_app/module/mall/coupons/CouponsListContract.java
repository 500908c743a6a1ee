/*
 * Declares the coupon list's model, presenter and view roles. The model returns RxJava Observables
 * for a page of coupons and for a claim, and the presenter takes the same ids and the page number.
 * The view receives a page, a failure signal or a claim success.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.coupons;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantCouponsBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

public interface CouponsListContract {

    interface Model extends MvpModelInfc {
        Observable<PageListBean<MerchantCouponsBean>> getCoupons(String partnerId, String memberId, int pageNum);

        Observable<Object> getMerchantCouponBean(String storeId, String partnerId, String memberId, String couponId);
    }


    interface Presenter extends MvpPresnrInfc<View, Model> {
        void getData(String partnerId, String memberId, int pageNum);

        void getMerchantCouponBean(String storeId, String partnerId, String memberId, String couponId);
    }

    interface View extends MvpViewInfc {
        /**
         * Called with one page at a time; the view accumulates the pages itself.
         */
        void getData(PageListBean<MerchantCouponsBean> mPageBean);

        void showError();

        void commitOk();
    }
}
