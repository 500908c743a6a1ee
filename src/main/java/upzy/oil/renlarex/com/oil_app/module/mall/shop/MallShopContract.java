/*
 * Defines the three roles for the merchant detail screen: the presenter's getData(partnerId) asks
 * the model's getMallShop for an observable result, then delivers it to the view's getData.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.shop;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantDetailBean;

/**
 * 商户详情Contract
 */

public interface MallShopContract {

    interface Model extends MvpModelInfc {
        Observable<BaseMsg<MerchantDetailBean>> getMallShop(String partnerId);

    }

    interface View extends MvpViewInfc {
        /**
         * Called only with a result that passed the presenter's success check.
         */
        void getData(BaseMsg<MerchantDetailBean> data);
    }

    interface Presenter extends MvpPresnrInfc<MallShopContract.View, MallShopContract.Model> {
        void getData(String partnerId);

    }
}
