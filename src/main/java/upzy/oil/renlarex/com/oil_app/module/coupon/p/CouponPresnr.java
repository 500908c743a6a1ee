/*
 * Pages through member coupons for the chosen oil gun and amount, and reports each page to the
 * view through showMoreCouponList. The page state is -1 on failure, 1 when data is loaded and 2
 * when there is nothing more. requestFirstPageCoupons resets PageHelper, and
 * requestMorePageCoupons asks for the current page plus one. Both go through requestCoupons, which
 * takes a sequence number from lockForRequest. Replies for which isLatestRequest is false are
 * dropped, so an older reply cannot overwrite a newer one. setOilGunId must be called first,
 * because an empty gun id stops both requests.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.p;

import android.support.annotation.NonNull;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.PageHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.coupon.CouponContract;
import upzy.oil.renlarex.com.oil_app.module.coupon.m.CouponModel;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;

public class CouponPresnr extends MvpPresnr<CouponContract.ICouponView, CouponContract.ICouponModel>
        implements CouponContract.ICouponPresnr
{
    private PageHelper pageHelper;
    private double inputAmount;
    private String oilGunId;
    /**
     * With no coupon selected, every request sends the string "-1" as its id param.
     */
    private int selectedCouponId    = -1;

    @Override
    public void init(@NonNull CouponContract.ICouponView view) {
        super.init(view);
        pageHelper  = new PageHelper();
    }

    @Override
    protected Class<? extends CouponContract.ICouponModel> getModelClazz() {
        return CouponModel.class;
    }

    @Override
    public void requestFirstPageCoupons() {
        // The page is reset before the checks, so a failed check still reports the start page's
        // index.
        pageHelper.toBeginPage();
        int curPageIdx  = pageHelper.getCurrPage();
        // A failed user check reports failure with no toast from this presenter.
        if (!checkUser()) {
            mView.showMoreCouponList(curPageIdx, -1, null);
            return;
        }
        if (StrUtil.isEmpty(oilGunId))  {
            mView.showShortToast("油枪不能为空");
            mView.showMoreCouponList(curPageIdx, -1, null);
            return;
        }
        requestCoupons(curPageIdx);
    }

    @Override
    public void requestMorePageCoupons() {
        // While a request holds the lock, more load-more calls return silently with no call to the
        // view.
        if (pageHelper.isLoadMoreLock())
            return;
        if (StrUtil.isEmpty(oilGunId))  {
            mView.showShortToast("油枪不能为空");
            return;
        }

        int pageIdx     = pageHelper.getCurrPage() + 1;
        // If the user check fails or PageHelper refuses to load more, the view gets state 2 for
        // the next index and no request is made.
        if (checkUser() && pageHelper.isOkToLoadMore()) {
            requestCoupons(pageIdx);
        } else
            mView.showMoreCouponList(pageIdx, 2, null);
    }

    private void requestCoupons(final int pageIdx) {
        final int seq = pageHelper.lockForRequest();
        Subscription subscription = mModel.getCouponList(pageIdx, inputAmount, oilGunId,
                String.valueOf(selectedCouponId),
                new Observer<BaseMsg<CouponsBean>>()
                {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e)
                    {
                        // The stale check comes before unlocking, so an old reply cannot release
                        // the lock held by a newer request.
                        if (!pageHelper.isLatestRequest(seq)) return;
                        pageHelper.setLoadMoreLock(false);
                        mView.showShortToast(R.string.request_couponlist_error);
                        mView.showMoreCouponList(pageIdx, -1, null);
                    }

                    @Override
                    public void onNext(BaseMsg<CouponsBean> msg)
                    {
                        if (!pageHelper.isLatestRequest(seq)) return;
                        pageHelper.setLoadMoreLock(false);
                        List<CouponVo> data = null;
                        // Starting at -1 means a null bean or a result that is not OK is reported
                        // as failure with null data.
                        int pageState       = -1;
                        if (isResultOk(msg)) {
                            CouponsBean couponsBean     = msg.getData();
                            if (couponsBean == null)
                                mView.showShortToast(R.string.request_couponlist_error);
                            else {
                                data        = couponsBean.getList();
                                // An empty or missing list gives state 2 and leaves PageHelper's
                                // counts unchanged.
                                if (data == null || data.isEmpty())
                                    pageState   = 2;
                                else {
                                    // Index 1 is treated as the first page, so it sets the total
                                    // and the current count. For example, total 25 with 10 items
                                    // stores 25 and 10. Later pages pass their size to toNextPage.
                                    if (pageIdx == 1) {
                                        pageHelper.setTotalSize(couponsBean.getTotal());
                                        pageHelper.setCurrSize(data.size());
                                    }
                                    else
                                        pageHelper.toNextPage(data.size());
                                    pageState   = 1;
                                }
                            }
                        } else {
                            String errMsg = getResultMsg(msg, "优惠券信息获取失败");
                            mView.showShortToast(errMsg);
                        }
                        // Each reply that gets past the stale check ends in exactly one
                        // showMoreCouponList call, whatever the outcome.
                        mView.showMoreCouponList(pageIdx, pageState, data);
                    }
                });
        mRxManage.add(subscription);
    }

    @Override
    public void setInputAmount(double amount) {
        // The amount is only stored; it is sent as enableAmount on the next request and does not
        // start a reload.
        this.inputAmount    = amount;
    }

    public void setOilGunId(String oilGunId) {
        this.oilGunId   = oilGunId;
    }
    public void setSelectedCouponId(int couponId) {
        this.selectedCouponId   = couponId;
    }

    public int getSelectedCouponId() {
        return this.selectedCouponId;
    }
}
