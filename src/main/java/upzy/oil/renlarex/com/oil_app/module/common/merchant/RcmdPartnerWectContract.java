/*
 * Declares the view, model and presenter interfaces for loading recommended partners. The
 * presenter call takes no arguments, the model turns a store id into an observable list response,
 * and the view gets one result call per load.
 */
package upzy.oil.renlarex.com.oil_app.module.common.merchant;

import java.util.List;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.RcmdPartnerBean;

/**
 * 推荐合作商户wect
 *
 */
public interface RcmdPartnerWectContract {
    interface IRcmdPartnerView extends MvpViewInfc {
        /**
         * 获取推荐商户结果
         */
        void getRcmdPartnersResult(boolean success, List<RcmdPartnerBean> rps, String errorMsg);
    }

    interface IRcmdPartnerModel extends MvpModelInfc {
        /**
         * The presenter supplies storeId from the current login rather than from its caller.
         */
        Observable<BaseMsg<List<RcmdPartnerBean>>> getRcmdPartners(String storeId);
    }

    interface IRcmdPartnerPresnr extends MvpPresnrInfc<IRcmdPartnerView, IRcmdPartnerModel> {
        /**
         * 推荐合作商户
         */
        void getRcmdPartners();
    }
}
