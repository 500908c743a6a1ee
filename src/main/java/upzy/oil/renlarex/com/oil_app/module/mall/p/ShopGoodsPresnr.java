/*
 * Loads a store's exchangeable goods page by page and fetches the exchange reservation for one
 * goods item, reporting results to IntegralShopView. requestGoods restarts from page 1 and records
 * the server total. requestMoreGoods then asks for the following page until the running count
 * reaches that total, and isOkToLoadMore keeps only one such request open at a time. Results reach
 * showGoods and showMoreGoods as a state code plus a list, and each subscription is added to
 * mRxManage.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.p;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.ExchangeGoodsVo;
import upzy.oil.renlarex.com.oil_app.module.mall.IntegralShopContract;
import upzy.oil.renlarex.com.oil_app.module.mall.m.ShopGoodsModel;
import upzy.oil.renlarex.com.oil_app.module.mall.vo.ExchangeInfoBean;
import upzy.oil.renlarex.com.oil_app.module.mall.vo.ExchangeVo;

public class ShopGoodsPresnr extends MvpPresnr<IntegralShopContract.IntegralShopView,
        IntegralShopContract.IExchangeGoodsModel> implements IntegralShopContract.IExchangeGoodsPresnr {

    /**
     * totalSize, currSize and currPage are shared by the two list requests. The first page sets
     * totalSize and currSize, and each later page adds to currSize and advances currPage.
     */
    private int totalSize = 0;//可预定的商品总数
    private int currSize = 0;//当前的商品总数
    private int currPage = 1;//当前页索引
    /**
     * This is set to false while a next-page request runs and back to true in its onCompleted or
     * onError, so further requestMoreGoods calls return at once in the meantime.
     */
    private boolean isOkToLoadMore = true;
    private int pageSize = 20;

    @Override
    public void requestGoods(String storeId, boolean needRetry) {
        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }
        // Resetting currPage to 1 makes later requestMoreGoods calls continue from page 2;
        // currSize is replaced only when this page returns a non-empty list.
        currPage = 1;
        totalSize = 0;
        Subscription mSub = mModel.getExchangeGoods(storeId, currPage, pageSize,
                new Observer<BaseMsg<ExchangeInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showShortToast(R.string.request_exchange_goods_error);
                        // showGoods takes -1 for a failed request, 0 for an empty list and 1
                        // together with the list.
                        mView.showGoods(-1, null);
                    }

                    @Override
                    public void onNext(BaseMsg<ExchangeInfoBean> rstDto) {
                        if (isResultOk(rstDto)) {
                            ExchangeInfoBean infoBean = rstDto.getData();
                            if (infoBean == null) {
                                mView.showShortToast(R.string.request_exchange_goods_error);
                                mView.showGoods(-1, null);
                            } else {
                                List<ExchangeVo> list = infoBean.getList();
                                if (list == null || list.isEmpty()) {
                                    mView.showGoods(0, null);
                                } else {
                                    //设置请求到的总数
                                    totalSize = infoBean.getTotal();
                                    currSize = list.size();
                                    mView.showGoods(1, list);
                                }
                            }
                        } else {
                            String msg = getResultMsg(rstDto, "获取可预定兑换商品失败");
                            mView.showShortToast(msg);
                            mView.showGoods(-1, null);
                        }
                    }
                });
        mRxManage.add(mSub);
    }

    @Override
    public void requestMoreGoods(String storeId) {
        if (!isOkToLoadMore) {
            return;
        }
        if (StrUtil.isEmpty(storeId)) {
            mView.showShortToast(R.string.storeid_nonnull);
            return;
        }
        // Nothing is requested once the loaded count reaches the total. With a total of 45 and
        // pageSize 20, pages 2 and 3 take currSize from 20 to 40 and then 45, and the next call
        // shows code 0. Before any first page has loaded both values are 0, so the call also
        // returns here.
        if (currSize >= totalSize) {
            mView.showMoreGoods(0, null);
            return;
        }
        isOkToLoadMore = false;
        int nextPage = currPage + 1;
        Subscription mSub = mModel.getExchangeGoods(storeId, nextPage, pageSize,
                new Observer<BaseMsg<ExchangeInfoBean>>() {
                    @Override
                    public void onCompleted() {
                        isOkToLoadMore = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isOkToLoadMore = true;
                        mView.showShortToast(R.string.request_exchange_goods_error);
                        mView.showMoreGoods(-1, null);
                    }

                    @Override
                    public void onNext(BaseMsg<ExchangeInfoBean> msg) {
                        if (isResultOk(msg)) {
                            ExchangeInfoBean infoBean = msg.getData();
                            if (infoBean == null) {
                                mView.showShortToast(R.string.request_exchange_goods_error);
                                mView.showMoreGoods(-1, null);
                            } else {
                                //先判断list集合是否存在
                                List<ExchangeVo> list = infoBean.getList();
                                if (list == null || list.isEmpty()) {
                                    // Code 2 marks an empty next page, as distinct from 0, which
                                    // is sent without any request once the total is reached.
                                    mView.showMoreGoods(2, null);
                                } else {
                                    //获取到了数据
                                    mView.showMoreGoods(1, list);
                                    currSize = currSize + list.size();
                                    // currPage advances only after a non-empty page, so after a
                                    // failed or empty page the next call asks for the same page
                                    // number again.
                                    currPage++;//页面索引+1
                                }
                            }
                        } else {
                            String err = getResultMsg(msg, "获取可预定兑换商品失败");
                            mView.showShortToast(err);
                            mView.showMoreGoods(-1, null);
                        }
                    }
                });
        mRxManage.add(mSub);
    }

    @Override
    public int getTotalSize() {
        // Holds the total from the latest non-empty first page. requestGoods sets it to 0 before
        // each request, so it stays 0 if that page is empty or fails.
        return totalSize;
    }

    @Override
    public void requestExchangeReserve(String openId, final String goodsId) {
        if (StrUtil.isEmpty(openId)) {
            mView.showShortToast(R.string.openid_nonnull);
            return;
        }
        if (StrUtil.isEmpty(goodsId)) {
            mView.showShortToast("商品信息有误");
            return;
        }
        // The dialog is dismissed in onError and onNext; onCompleted does nothing.
        mView.showDelayedLoadingDialog(null);
        Subscription mSub = mModel.getExchangeReserve(openId, goodsId, new Observer<BaseMsg<ExchangeGoodsVo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                mView.showShortToast("获取商品信息失败，请重试");
            }

            @Override
            public void onNext(BaseMsg<ExchangeGoodsVo> rstDto) {
                mView.dismissLoadingDialog();
                if (isResultOk(rstDto)) {
                    ExchangeGoodsVo vo = rstDto.getData();
                    // Both branches pass the data through, so a missing item reaches
                    // showExchangeGoods as null rather than producing a toast.
                    if (vo == null) {
                        mView.showExchangeGoods(null);
                    } else {
                        mView.showExchangeGoods(vo);
                    }
                } else {
                    String msg = getResultMsg(rstDto, "获取商品信息失败，请重试");
                    mView.showShortToast(msg);
                }
            }
        });
        mRxManage.add(mSub);
    }

    @Override
    protected Class<? extends IntegralShopContract.IExchangeGoodsModel> getModelClazz() {
        return ShopGoodsModel.class;
    }
}
