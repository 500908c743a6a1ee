/*
 * Runs the hugsbuy payment screen. It starts or joins a group purchase through the model, reports
 * each outcome to the view, and polls the order state when the server answers with code "2".
 * Polling keeps the current order and team IDs in fields and runs on a 3-second interval. A lock
 * flag drops any tick that arrives while a query is still in flight. A final status for the
 * tracked order, cancelThirpartPay or whenDestroy stops the loop.
 */
package upzy.oil.renlarex.com.oil_app.module.common.pay.hugsbuy;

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
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.HBPayResultBean;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param.OpenHugsbuyPayDo;
import upzy.oil.renlarex.com.oil_app.module.bean.pay.hugsbuy.param.TakepartInHBPayDo;

public class HugsbuyPayPresnr extends MvpPresnr<HugsbuyPayWectContract.IHugsbuyPayView, HugsbuyPayWectContract.IHugsbuyPayModel> implements HugsbuyPayWectContract.IHugsbuyPayPresnr {
    /**
     * True while a state query is in flight; ticks that arrive meanwhile are dropped, and either
     * query outcome or a cancellation clears it.
     */
    private boolean isLoopQueryLock = false;
    /**
     * The running poll, or null when no loop is active; queryNonBalncOrderStateWhenResume reads
     * null as the signal to send a single query.
     */
    private Subscription loopQueryOrderStateSubscription;
    /**
     * 循环查询的订单编号和合买组团ID
     */
    private String theOrderId;
    private String theHbTeamId;

    @Override
    protected Class<? extends HugsbuyPayWectContract.IHugsbuyPayModel> getModelClazz() {
        return HugsbuyPayModel.class;
    }

    @Override
    public void whenDestroy() {
        super.whenDestroy();
        // Stops the loop first, then drops the cached IDs, so a later resume query finds empty IDs
        // and returns early.
        cancelLoopQueryOrderState();
        clearLoopQueryCashe();
    }

    @Override
    public void openHugsbuyPay(String payInfo) {
        // Returns without a request when checkUser fails or the view builds no request object, so
        // the loading dialog appears only for a real call.
        if (!checkUser()) return;
        OpenHugsbuyPayDo ohpd = mView.buildOpenHBPayDo();
        if (ohpd == null) return;
        ohpd.setStoreId(currLoginBean.getStoreId());
        ohpd.setMemberId(currLoginBean.getMemberId());
        ohpd.setPayment(payInfo);
        mView.showLoadingDialog("支付中，请稍后");
        Subscription subscription = mModel.openHBPay(ohpd)
                .subscribe(new Observer<BaseMsg<HBPayResultBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.noticeOpenHBPayResult(false, null, "支付失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<HBPayResultBean> msg) {
                        mView.dismissLoadingDialog();
                        // There are three outcomes. An OK result reports success with the data.
                        // Code "2" with data starts polling that order and team and hands the data
                        // to noticeHBTrilatitePayResult. Anything else, including code "2" without
                        // data, reports failure with the server message or the default text.
                        if (isResultOk(msg)) {
                            HBPayResultBean data = msg.getData();
                            mView.noticeOpenHBPayResult(true, data, null);
                        } else if ("2".equals(msg.getCode())) {
                            HBPayResultBean data = msg.getData();
                            if (data == null) {
                                mView.noticeOpenHBPayResult(false, null, "支付失败，请重试");
                            } else {
                                beginLoopQueryOrderState(data.getOrderId(), data.getGroupBuyTeamId());
                                mView.noticeHBTrilatitePayResult(data);
                            }
                        } else {
                            String msgText = getResultMsg(msg, "支付失败，请重试");
                            mView.noticeOpenHBPayResult(false, null, msgText);
                        }
                    }
                });
        mRxManage.add(subscription);
    }

    @Override
    public void takePartInHugsbuyPay(String payInfo) {
        if (!checkUser()) return;
        TakepartInHBPayDo tihbpd = mView.buildTakepartInHBPayDo();
        if (tihbpd == null) return;
        tihbpd.setStoreId(currLoginBean.getStoreId());
        tihbpd.setMemberId(currLoginBean.getMemberId());
        tihbpd.setPayment(payInfo);
        mView.showLoadingDialog("支付中，请稍后");
        Subscription subscription = mModel.takepartInHBPay(tihbpd)
                .subscribe(new Observer<BaseMsg<HBPayResultBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.noticeTakepartInHBPayResult(false, null, "支付失败，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<HBPayResultBean> msg) {
                        mView.dismissLoadingDialog();
                        if (isResultOk(msg)) {
                            HBPayResultBean data = msg.getData();
                            mView.noticeTakepartInHBPayResult(true, data, null);
                        } else if ("2".equals(msg.getCode())) {
                            HBPayResultBean data = msg.getData();
                            if (data == null) {
                                mView.noticeTakepartInHBPayResult(false, null, "支付失败，请重试");
                            } else {
                                beginLoopQueryOrderState(data.getOrderId(), data.getGroupBuyTeamId());
                                mView.noticeHBTrilatitePayResult(data);
                            }
                        } else {
                            String msgText = getResultMsg(msg, "支付失败，请重试");
                            mView.noticeTakepartInHBPayResult(false, null, msgText);
                        }
                    }
                });
        mRxManage.add(subscription);
    }

    private void beginLoopQueryOrderState(String theOrderId, String theHbTeamId) {
        // Unsubscribes any earlier loop so only one poll runs; the new IDs replace the old ones
        // and become what queryHBOrderState compares against.
        if (loopQueryOrderStateSubscription != null) {
            loopQueryOrderStateSubscription.unsubscribe();
            loopQueryOrderStateSubscription = null;
        }
        this.theOrderId = theOrderId;
        this.theHbTeamId = theHbTeamId;
        // interval emits its first tick after 3000 ms and then every 3000 ms; if a query started
        // at 3 s is still pending at 6 s, that tick is skipped and the next try is at 9 s.
        loopQueryOrderStateSubscription = Observable.interval(3000, TimeUnit.MILLISECONDS)
                .compose(HttpRetrofit.<Long>toSubscribe())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        if (isLoopQueryLock) return;
                        queryHBOrderState(HugsbuyPayPresnr.this.theOrderId, HugsbuyPayPresnr.this.theHbTeamId);
                    }
                });
        mRxManage.add(loopQueryOrderStateSubscription);
    }

    public void queryNonBalncOrderStateWhenResume() {
        // Sends one query with the cached IDs only when no loop is active; while polling, the next
        // tick covers it. If the IDs were cleared, the empty check in queryHBOrderState ends it.
        if (loopQueryOrderStateSubscription == null) {
            queryHBOrderState(theOrderId, theHbTeamId);
        }

    }

    @Override
    public void queryHBOrderState(final String orderId, final String hbTeamId) {
        if (!checkUser()) return;
        // Both IDs are required; the team ID is not sent but is passed through to
        // noticeHBOrderState.
        if (StrUtil.isEmpty(orderId) || StrUtil.isEmpty(hbTeamId)) return;
        isLoopQueryLock = true;
        Subscription subscription = mModel.queryHBOrderState(orderId)
                .subscribe(new Observer<BaseMsg<QueryPayResultBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors report failure but leave any loop running, so the next tick queries
                    // again.
                    @Override
                    public void onError(Throwable e) {
                        isLoopQueryLock = false;
                        mView.noticeHBOrderState(false, hbTeamId, null, "网络错误，请重试");
                    }

                    @Override
                    public void onNext(BaseMsg<QueryPayResultBean> msg) {
                        isLoopQueryLock = false;
                        if (isResultOk(msg)) {
                            QueryPayResultBean data = msg.getData();
                            // A "paying" status reports nothing and keeps polling; any other
                            // status goes to the view, with the server remark prefixed by 订单.
                            if (!"paying".equals(data.getStatus())) {
                                String stateText = "订单" + data.getRemark();
                                mView.noticeHBOrderState(true, hbTeamId, data, stateText);
                                // Only a result for the order currently tracked stops the loop, so
                                // a late answer for an earlier order cannot cancel polling of a
                                // newer one.
                                if (orderId.equals(theOrderId)) cancelLoopQueryOrderState();
                            }
                        } else {
                            String stateText = getResultMsg(msg, "查询订单失败，请重试");
                            mView.noticeHBOrderState(false, hbTeamId, null, stateText);
                        }
                    }
                });
        mRxManage.add(subscription);
    }

    @Override
    public void cancelThirpartPay() {
        cancelLoopQueryOrderState();
    }

    public void cancelLoopQueryOrderState() {
        if (loopQueryOrderStateSubscription != null) {
            loopQueryOrderStateSubscription.unsubscribe();
            loopQueryOrderStateSubscription = null;
        }
        // Clears the lock so that a loop started later is not blocked by a query that was in
        // flight when this one was cancelled.
        isLoopQueryLock = false;
    }

    public void clearLoopQueryCashe() {
        // Clears only the IDs and leaves any running loop alone; that loop's ticks then stop at
        // the empty-ID check.
        this.theOrderId = null;
        this.theHbTeamId = null;
    }
}
