/*
 * Drives a repeating one-second tick on the main thread through an RxJava interval, passing 1000
 * to the callback each time so the caller can reduce its own remaining time. Call init to set the
 * callback, start and stop as needed, and call release when done.
 */
package com.renlarex.common.util.app;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 循环倒计时：开始后每秒在主线程回调一次，传入这一跳经过的毫秒数（1000），由使用方从剩余时间中扣减。
 */
public class ComnCountDownTimer {

    private static final int TICK_MILLS = 1000;

    private Callback callback;
    private Subscription subscription;

    public void init(Callback callback) {
        this.callback = callback;
    }

    /**
     * 已在运行时先停掉再重新开始，不会两个计时同时扣减。
     */
    public void startLoopCountdown() {
        stopLoopCountdown();
        subscription = Observable.interval(TICK_MILLS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Checked on every tick because release can null the callback. The first tick
                    // comes one second after start, not at once.
                    if (callback != null) {
                        callback.whenCall(TICK_MILLS);
                    }
                });
    }

    public void stopLoopCountdown() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public void release() {
        stopLoopCountdown();
        callback = null;
    }

    public interface Callback {
        void whenCall(int elapsedMills);
    }
}
