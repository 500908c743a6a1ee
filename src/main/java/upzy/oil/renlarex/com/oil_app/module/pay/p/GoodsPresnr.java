/*
 * Presenter that loads a store's goods and caches them. A request is sent only when a refresh is
 * forced or the cache is empty; otherwise the cached list is shown again. Results reach the view
 * through showGoods with status 1 for goods, 0 for an empty list and -1 for a failure. init must
 * run before any other call because it creates the cache.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.p;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.pay.PayContract;
import upzy.oil.renlarex.com.oil_app.module.refuel.m.PaymentModel;
import upzy.oil.renlarex.com.oil_app.module.pay.vo.ShopGoodVo;

/**
 * 商品列表Presenter实现类
 */

public class GoodsPresnr extends MvpPresnr<PayContract.IPayView, PayContract.IGoodsModel>
        implements PayContract.IGoodsPresnr {

    private List<ShopGoodVo> goods;

    @Override
    protected Class<? extends PayContract.IGoodsModel> getModelClazz() {
        // Goods come from the model class in the refuel module.
        return PaymentModel.class;
    }
    @Override
    public void init(@NonNull PayContract.IPayView contract) {
        super.init(contract);
        goods = new ArrayList<>();
    }

    @Override
    public void whenDestroy() {
        super.whenDestroy();
        goods.clear();
    }

    @Override
    public void requestGoods(String storeId, boolean focusResquest) {
        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }
        // Example: after a successful load, requestGoods(id, false) shows the cached list without
        // a request, while requestGoods(id, true) always fetches.
        if (!focusResquest && !goods.isEmpty()) {
            mView.showGoods(1, goods);
        } else {
            Subscription subs = mModel.getGoods(storeId, new Observer<BaseMsg<List<ShopGoodVo>>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.showShortToast(R.string.request_goods_error);
                    mView.showGoods(-1, null);
                }

                @Override
                public void onNext(BaseMsg<List<ShopGoodVo>> listBaseMsg) {
                    // The cache is cleared before the result is checked. After a failed response
                    // the next non-forced call fetches again instead of reusing old goods.
                    goods.clear();
                    if (isResultOk(listBaseMsg)) {
                        List<ShopGoodVo> list = listBaseMsg.getData();
                        if (list == null || list.isEmpty()) {
                            mView.showGoods(0, null);
                        } else {
                            goods.addAll(list);
                            // The view receives the response list, while the cache holds its own
                            // copy of the references.
                            mView.showGoods(1, list);
                        }
                    } else {
                        String errMsg = getResultMsg(listBaseMsg, "门店商品获取失败");
                        mView.showShortToast(errMsg);
                        mView.showGoods(-1, null);
                    }
                }
            });
            mRxManage.add(subs);
        }
    }

    @Override
    public boolean isGoodsEmpty() {
        return goods.isEmpty();
    }

    @Override
    public void setGoods(List<ShopGoodVo> list) {
        // Replaces the cached goods, so a later non-forced requestGoods shows this list; an empty
        // list makes the next call fetch again.
        goods.clear();
        goods.addAll(list);
    }

    @Override
    public List<ShopGoodVo> getGoods() {
        return goods;
    }

}
