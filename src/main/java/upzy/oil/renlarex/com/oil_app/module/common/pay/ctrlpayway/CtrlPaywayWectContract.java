/*
 * Declares the view, model and presenter interfaces for loading payment methods. The view gets one
 * notice per order kind carrying a success flag, the method list, the selected method and an error
 * message. The model takes one parameter object per order kind and returns an observable response,
 * while the presenter takes raw values and builds those objects itself. In the shown presenter,
 * invalid input is reported through the view rather than thrown.
 */
package upzy.oil.renlarex.com.oil_app.module.common.pay.ctrlpayway;

import java.util.List;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.PaywayBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.param.GetHugsbuyPaywayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.param.GetRefulePaywayDo;

/**
 * 控制支付方式wect
 */
public interface CtrlPaywayWectContract {
    interface ICtrlPaywayView extends MvpViewInfc {
        /**
         * The presenter passes a null list and selection on failure and a null errorMsg on
         * success.
         */
        void noticeGetRefulePaywaysResult(boolean success, List<PaywayBean> paywayBeans,
                                          PaywayBean selcPayway, String errorMsg);

        void noticeGetHugsbuyPaywaysResult(boolean success, List<PaywayBean> paywayBeans,
                                           PaywayBean payway, String errorMsg);
    }

    interface ICtrlPaywayModel extends MvpModelInfc {
        /**
         * Callers get an observable already wrapped with toSubscribe and network retry.
         */
        Observable<BaseMsg<List<PaywayBean>>> getRefulePayways(GetRefulePaywayDo grpd);

        Observable<BaseMsg<List<PaywayBean>>> getHugsbuyPayways(GetHugsbuyPaywayDo ghpd);
    }

    /**
     * getHugsbuyPayways reports whether the request was started, while getRefulePayways returns
     * nothing.
     */
    interface ICtrlPaywayPresnr extends MvpPresnrInfc<ICtrlPaywayView, ICtrlPaywayModel> {

        /**
         * 获取支付方式
         *
         * @param serialNumber
         * @param oilMoney
         * @param couponId
         * @param oilGunId
         * @param oilPrice
         * @param otherMoney
         */
        void getRefulePayways(String serialNumber, double oilMoney, String couponId, String oilGunId,
                              double oilPrice, double otherMoney);

        /**
         * 获取拼团支付方式
         *
         * @param groupBuyDetailId
         * @param source
         */
        boolean getHugsbuyPayways(String groupBuyDetailId, String source);
    }
}
