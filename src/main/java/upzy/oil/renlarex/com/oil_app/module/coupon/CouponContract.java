/*
 * Declares the roles for paged coupon loading. The model takes paging and filter values plus an
 * Observer and returns the live Subscription. The presenter exposes first-page and next-page
 * requests and the input amount. The view gets each page with a page index and a state code.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;

public class CouponContract {

    public interface ICouponModel extends MvpModelInfc {
        /**
         * The caller supplies the Observer; the returned Subscription is the only handle for
         * cancelling the request.
         */
        Subscription getCouponList(int    pageIdx, double enableAmount, String oilGunId, String id, Observer<BaseMsg<CouponsBean>> observer);

    }

    public interface ICouponPresnr extends MvpPresnrInfc<ICouponView, ICouponModel>  {
        void requestMorePageCoupons();
        void requestFirstPageCoupons();
        void setInputAmount(double inputAmount);

    }

    public interface ICouponView extends MvpViewInfc    {
        /**
         * In CouponPresnr, pageState -1 means failure, 1 means data was loaded, and 2 means there
         * is nothing more; data is null unless a list came back.
         */
        void showMoreCouponList(int pageIdx, int pageState, List<CouponVo> data);
    }


}
