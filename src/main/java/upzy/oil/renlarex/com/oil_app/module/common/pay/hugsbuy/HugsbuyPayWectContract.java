/*
 * Sets out the MVP contract for hugsbuy payment. The view builds the request objects and receives
 * the results. The presenter exposes the pay, query and cancel actions, and the model returns
 * observables for the three server calls.
 */
package upzy.oil.renlarex.com.oil_app.module.common.pay.hugsbuy;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.QueryPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.HBPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param.OpenHugsbuyPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param.TakepartInHBPayDo;

public interface HugsbuyPayWectContract {
    interface IHugsbuyPayView extends MvpViewInfc {
        /**
         * If either builder returns null, the presenter skips the request and shows no loading
         * dialog.
         */
        OpenHugsbuyPayDo buildOpenHBPayDo();

        TakepartInHBPayDo buildTakepartInHBPayDo();

        /**
         * On failure the presenter passes a null bean and a message; on success it passes the bean
         * and a null message.
         */
        void noticeOpenHBPayResult(boolean isSuccess, HBPayResultBean resultBean, String resultMsg);

        void noticeTakepartInHBPayResult(boolean isSuccess, HBPayResultBean resultBean, String resultMsg);

        /**
         * Called in place of the direct result callbacks when the server answers code "2" with
         * data, after polling for that order has started.
         */
        void noticeHBTrilatitePayResult(HBPayResultBean resultBean);

        void noticeHBOrderState(boolean isSuccess, String theHbTeamId, QueryPayResultBean resultBean, String resultMsg);
    }

    interface IHugsbuyPayPresnr extends MvpPresnrInfc<IHugsbuyPayView, IHugsbuyPayModel> {
        void openHugsbuyPay(String payInfo);

        void takePartInHugsbuyPay(String payInfo);

        void queryHBOrderState(String orderId, String hbTeamId);

        void cancelThirpartPay();
    }

    interface IHugsbuyPayModel extends MvpModelInfc {
        Observable<BaseMsg<HBPayResultBean>> openHBPay(OpenHugsbuyPayDo ohpd);

        Observable<BaseMsg<HBPayResultBean>> takepartInHBPay(TakepartInHBPayDo tihbpd);

        Observable<BaseMsg<QueryPayResultBean>> queryHBOrderState(String orderId);
    }
}
