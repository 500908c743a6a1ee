/*
 * Drives the non-balance payment flow between the view and NonBalncPayModel: it saves an order
 * from parameters the view builds, pays a given order, then polls that order's state every three
 * seconds until the server reports a status other than "paying". Results and failures go back to
 * the view through its notice callbacks, and loading dialogs are shown only around save and pay.
 * The poll keeps the order id and pay type in fields and uses isLoopQueryLock so a tick skips its
 * query while the previous one has not answered. Polling stops on a final status, on
 * cancelLoopQueryOrderState, or in whenDestroy. Every subscription is registered with mRxManage.
 */
package upzy.oil.renlarex.com.oil_app.module.common.pay.nobalance;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;

import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.QueryPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.SaveNonBalncPayOrderResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.param.DoNonBalncPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.param.SaveNonBalncPayOrderDo;
import upzy.oil.renlarex.com.oil_app.module.common.pay.nobalance.NonBalncPayWectContract.INonBalncPayModel;
import upzy.oil.renlarex.com.oil_app.module.common.pay.nobalance.NonBalncPayWectContract.INonBalncPayPresnr;
import upzy.oil.renlarex.com.oil_app.module.common.pay.nobalance.NonBalncPayWectContract.INonBalncPayView;

public class NonBalncPayPresnr extends MvpPresnr<INonBalncPayView,INonBalncPayModel> implements INonBalncPayPresnr {

    /**
     * Set when a tick starts a query and cleared when that query answers or errs, so a slow
     * response makes later ticks skip instead of stacking requests.
     */
    private boolean isLoopQueryLock = false;//状态查询锁，避免重复查询
    /**
     * Non-null only while a poll runs; queryNonBalncOrderStateWhenResume reads null as "no poll
     * active".
     */
    private Subscription loopQueryOrderStateSubscription;
    /**
     * Order the poll checks; onNext also compares against it to decide whether a final status
     * stops the poll.
     */
    private String needConfirmOrderId;//需要确认状态的订单ID
    private String needConfirmORderPayType;//需要确认状态的订单的支付方式

    @Override
    protected Class<? extends INonBalncPayModel> getModelClazz() {
        return NonBalncPayModel.class;
    }

    /**将对象销毁时回调*/
    @Override
    public void whenDestroy() {
        // Stops the poll and forgets the pending order, so no query runs after the presenter is
        // gone.
        super.whenDestroy();
        cancelLoopQueryOrderState();
        clearNeedLoopQueryOrderData();
    }


    /*********订单信息***********/
    @Override
    public void saveNonBalncPayOrder(final String payType) {
        if(!checkUser()){
            return;
        }
        if(StrUtil.isEmpty(payType)){
            mView.showShortToast("未知支付方式");
            return;
        }
        // A null result from the view aborts the save before any loading dialog is shown.
        SaveNonBalncPayOrderDo snbpod = mView.buildNonBalncOrderParams(payType);
        if(snbpod == null){
            return;
        }
        // The serial number comes from the logged-in user, not from the view.
        snbpod.setSerialNumber(currLoginBean.getSeriesNumber());
        mView.showDelayedLoadingDialog("保存订单中，请稍后");
        Subscription subscription = mModel.saveNonBalncPayOrder(snbpod)
                .subscribe(new Observer<BaseMsg<SaveNonBalncPayOrderResultBean>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.noticeSaveNonBalncPayOrderResult(false,null,payType,"生成订单失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<SaveNonBalncPayOrderResultBean> msg) {
                        mView.dismissLoadingDialog();
                        // On a non-ok result, getResultMsg receives the default text as its second
                        // argument.
                        if(isResultOk(msg)){
                            SaveNonBalncPayOrderResultBean data = msg.getData();
                            mView.noticeSaveNonBalncPayOrderResult(true,data,payType,null);
                        }else{
                            String errMsg = getResultMsg(msg,"生成订单失败，请重试");
                            mView.noticeSaveNonBalncPayOrderResult(false,null,payType,errMsg);
                        }
                    }
                });
        mRxManage.add(subscription);
    }


    /**********支付********/
    @Override
    public void doNonBalncPay(final String orderId, final String payType) {
        if(!checkUser()){
            return;
        }
        if(StrUtil.isEmpty(orderId) || StrUtil.isEmpty(payType)){
            mView.showShortToast("支付订单信息缺失");
            return;
        }
        // Builds the pay request from the current user's openid, the order id, the pay type and
        // the literal "APP".
        DoNonBalncPayDo dnbpd = new DoNonBalncPayDo(currLoginBean.getOpenid(),orderId,payType,"APP");
        mView.showDelayedLoadingDialog("订单支付中，请稍后");
        Subscription subscription = mModel.doNonBalncPay(dnbpd)
                .subscribe(new Observer<BaseMsg<String>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.noticeDoNonBalncPayResult(false,orderId,payType,null,"支付失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<String> msg) {
                        mView.dismissLoadingDialog();
                        if(isResultOk(msg)){
                            mView.noticeDoNonBalncPayResult(true,orderId,payType,msg.getData(),null);
                            // Polling starts only after a successful pay call, and only after the
                            // view has been told of it.
                            beginLoopQueryOrderState(orderId,payType);
                        }else{
                            String errMsg = getResultMsg(msg,"支付失败，请重试");
                            mView.noticeDoNonBalncPayResult(false,orderId,payType,null,errMsg);
                        }
                    }
                });
        mRxManage.add(subscription);
    }


    /**循环查询订单状态*/
    private void beginLoopQueryOrderState(String needConfirmOrderId,String needConfirmORderPayType) {
        // A new payment replaces any earlier poll, so only one interval runs at a time.
        if(loopQueryOrderStateSubscription!=null){
            loopQueryOrderStateSubscription.unsubscribe();
            loopQueryOrderStateSubscription = null;
        }
        this.needConfirmOrderId = needConfirmOrderId;
        this.needConfirmORderPayType = needConfirmORderPayType;
        // Cleared here because a query left pending by the replaced poll would otherwise make
        // every new tick skip until it answered.
        isLoopQueryLock = false;
        // interval first fires after 3000 ms and then every 3000 ms, so an order finished 3 s
        // after payment is seen at the first tick.
        loopQueryOrderStateSubscription = Observable.interval(3000, TimeUnit.MILLISECONDS)
                .compose(HttpRetrofit.<Long>toSubscribe())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        if(isLoopQueryLock){
                            return;
                        }
                        isLoopQueryLock = true;
                        // Reads the fields rather than the method parameters, so a later
                        // clearNeedLoopQueryOrderData takes effect on the next tick.
                        queryNonBalncOrderState(NonBalncPayPresnr.this.needConfirmOrderId,
                                NonBalncPayPresnr.this.needConfirmORderPayType);
                    }
                });
        mRxManage.add(loopQueryOrderStateSubscription);
    }

    //恢复时查询订单状态
    public void queryNonBalncOrderStateWhenResume() {
        //若结束了查询订单状态
        if(loopQueryOrderStateSubscription==null){
            // Runs one query for the remembered order when no poll is active, e.g. after a final
            // state stopped it or before any payment; the query returns early if the id is empty.
            queryNonBalncOrderState(needConfirmOrderId,needConfirmORderPayType);
        }
    }
    //查询订单状态
    @Override
    public void queryNonBalncOrderState(final String orderId, final String payType) {
        if(!checkUser()){
            return;
        }
        // An empty order id ends here without notifying the view.
        if(StrUtil.isEmpty(orderId)){
            return;
        }
        Subscription subscription = mModel.queryNonBalncOrderState(orderId)
                .subscribe(new Observer<BaseMsg<QueryPayResultBean>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        mView.noticeQueryNonBalncOrderState(false,orderId,payType,"订单支付状态查询失败");
                        // Releases the poll lock so the next tick retries.
                        isLoopQueryLock = false;
                    }

                    @Override
                    public void onNext(BaseMsg<QueryPayResultBean> msg) {
                        // Released on every response, ok or not, so a "paying" answer lets the
                        // next tick query again.
                        isLoopQueryLock = false;
                        if(isResultOk(msg)){
                            QueryPayResultBean data = msg.getData();
                            //若为最终状态，通知订单支付结果，并停止状态轮询
                            if(!("paying").equals(data.getStatus())){
                                // Any status other than "paying" counts as final; the message is
                                // "订单" plus the server remark, and the view receives the returned
                                // status where the other branches pass payType.
                                String finalMsg = "订单" + data.getRemark();
                                mView.noticeQueryNonBalncOrderState(true,orderId,data.getStatus(),finalMsg);
                                // Stops the poll only when this answer is for the polled order or
                                // no order is remembered; a single query for a different order id
                                // leaves the current poll running.
                                if(needConfirmOrderId == null || orderId.equals(needConfirmOrderId)){
                                    cancelLoopQueryOrderState();
                                }
                            }
                        }else{
                            String errMsg = getResultMsg(msg,"订单支付状态查询失败");
                            mView.noticeQueryNonBalncOrderState(false,orderId,payType,errMsg);
                        }
                    }
                });
        mRxManage.add(subscription);
    }


    @Override
    public void cancelNonBalncOrder() {
        // Only stops polling; the remembered order id and pay type are kept.
        cancelLoopQueryOrderState();
    }

    /**取消状态轮询查询*/
    @Override
    public void cancelLoopQueryOrderState() {
        if(loopQueryOrderStateSubscription!=null){
            loopQueryOrderStateSubscription.unsubscribe();
            loopQueryOrderStateSubscription = null;
        }
        // Reset so a later poll does not start with its ticks blocked.
        isLoopQueryLock = false;
    }

    //清除待轮询订单状态的信息
    public void clearNeedLoopQueryOrderData(){
        // Without a stored id, queryNonBalncOrderStateWhenResume and any still-running tick end
        // early instead of querying.
        this.needConfirmOrderId=null;
        this.needConfirmORderPayType=null;
    }

}
