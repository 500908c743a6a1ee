/*
 * Declares the view, model and presenter interfaces that the view, NonBalncPayModel and
 * NonBalncPayPresnr exchange for a payment that does not use the balance. The view builds order
 * parameters, and the presenter saves the order and reports back. A pay call for an order id
 * follows, and the presenter reports its result and later the confirmed order state.
 */
package upzy.oil.renlarex.com.oil_app.module.common.pay.nobalance;

import rx.Observable;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnrInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.QueryPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.SaveNonBalncPayOrderResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.param.DoNonBalncPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.param.SaveNonBalncPayOrderDo;

public interface NonBalncPayWectContract {


    /**
     * Each notice callback carries isOk plus either data or an error text; the presenter passes
     * null for whichever does not apply.
     */
    interface INonBalncPayView extends MvpViewInfc {
        //构建不使用余额支付的订单的参数
        SaveNonBalncPayOrderDo buildNonBalncOrderParams(String payType);
        //通知下订单的结果
        void noticeSaveNonBalncPayOrderResult(boolean isOk, SaveNonBalncPayOrderResultBean orderData, String payType, String errMsg);

        //通知支付结果
        void noticeDoNonBalncPayResult(boolean isOk, String orderId, String payType, String doNonBalncResultData, String errMsg);

        //通知订单状态确认结果
        void noticeQueryNonBalncOrderState(boolean isOk, String orderId, String payType, String finalMsg);
    }


    /**
     * Implemented by NonBalncPayModel; each Observable yields the server's BaseMsg envelope.
     */
    interface INonBalncPayModel extends MvpModelInfc {
        Observable<BaseMsg<SaveNonBalncPayOrderResultBean>> saveNonBalncPayOrder(SaveNonBalncPayOrderDo snbpod);
        Observable<BaseMsg<String>> doNonBalncPay(DoNonBalncPayDo dnbpd);
        /**
         * Takes only the order id; the pay type the presenter tracks is not sent.
         */
        Observable<BaseMsg<QueryPayResultBean>> queryNonBalncOrderState(String orderId);
    }

    /*业务请求接口*/
    interface INonBalncPayPresnr extends MvpPresnrInfc<INonBalncPayView,INonBalncPayModel>{
        //请求不使用余额支付的订单的下单
        void saveNonBalncPayOrder(String payType);
        //发起支付
        void doNonBalncPay(String orderId, String payType);
        //查询订单状态
        void queryNonBalncOrderState(String needConfirmOrderId, String needConfirmORderPayType);
        //取消订单业务
        void cancelNonBalncOrder();
        //取消状态轮询
        void cancelLoopQueryOrderState();
    }

}
