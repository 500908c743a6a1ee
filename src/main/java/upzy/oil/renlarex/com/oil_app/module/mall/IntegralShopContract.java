/*
 * Declares the model, presenter and view roles of the points-mall screen. The model returns an
 * RxJava Subscription for each request and reports through the supplied Observer, with results
 * wrapped in BaseMsg. The presenter exposes first-page, next-page and exchange-reserve requests.
 * The view receives whole lists, appended pages and the goods detail to reserve.
 */
package upzy.oil.renlarex.com.oil_app.module.mall;

import java.util.List;

import rx.Observer;
import rx.Subscription;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.ExchangeGoodsVo;
import upzy.oil.renlarex.com.oil_app.module.mall.vo.ExchangeInfoBean;
import upzy.oil.renlarex.com.oil_app.module.mall.vo.ExchangeVo;

public interface IntegralShopContract {

    interface IExchangeGoodsModel extends MvpModelInfc {
        Subscription getExchangeGoods(
                String openid,
                int pageNum,
                int eachNum,
                Observer<BaseMsg<ExchangeInfoBean>> exchangeInfoBeanObserver);

        Subscription getExchangeReserve(
                String pointGoodsId,
                String pointStoreId,
                Observer<BaseMsg<ExchangeGoodsVo>> exchangeReserveBeanObserver);
    }


    interface IExchangeGoodsPresnr extends MvpPresnrInfc<IntegralShopView, IExchangeGoodsModel> {
        /**
         * IntegralMallActivity always passes false for showLoading and relies on its own swipe
         * spinner.
         */
        void requestGoods(String memberId, boolean showLoading);

        void requestMoreGoods(String memberId);

        void requestExchangeReserve(String pointGoodsId, String pointStoreId);

        /**
         * 获得数据总条数
         */
        int getTotalSize();
    }

    interface IntegralShopView extends MvpViewInfc {
        /**
         * pages also works as a status: IntegralMallActivity shows an error text when it is -1 and
         * a no-goods text when it is 0.
         */
        void showGoods(int pages, List<ExchangeVo> mDatas);

        void showMoreGoods(int pages, List<ExchangeVo> mDatas);

        void showExchangeGoods(ExchangeGoodsVo exchangeGoodsVo);
    }
}
