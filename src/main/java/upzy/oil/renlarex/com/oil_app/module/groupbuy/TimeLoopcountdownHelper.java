/*
 * Counts down a remaining time in milliseconds and reports it split into days, hours, minutes and
 * seconds through a Callback. init stores the callback. beginLoopCountdown sets the starting
 * value, cancels any running timer and reports at once. It then subscribes to a one-second RxJava
 * interval whose ticks subtract 1000 ms and report again on the Android main thread.
 * stopLoopCountdown cancels the timer, and release also drops the callback.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy;

import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *简化分开：天， 时，分，秒
 */

public class TimeLoopcountdownHelper {

    // 距离结束,剩余的时间，毫秒值
    private long theTimeMills = -1;

    // 内容更新的 回调接口
    private Callback callback;


    /**
     * Subscription of the running countdown, or null when none runs; starting, stopping and
     * releasing each cancel it first.
     */
    private Subscription subscription;

    public void init(Callback callback) {
        this.callback = callback;
    }


    /**
     * Starting again replaces the earlier countdown, so two timers never each subtract a second
     * per tick.
     */
    public void beginLoopCountdown(long millsSec) {
        theTimeMills = millsSec;
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Reports the starting value at once, because the first tick arrives only after a full
        // second.
        refreshTimeViews();
        subscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newLong -> {
                    // Ticks are observed on the main thread, so theTimeMills and the callback are
                    // read and written there.
                    theTimeMills -= 1000;
                    refreshTimeViews();
                });
    }



    private void refreshTimeViews() {
        try {
            SoftReference<Calendar> calendarRef = new SoftReference<>(Calendar.getInstance());
            Calendar calendar = calendarRef.get();
            calendar.setTimeInMillis(theTimeMills);
            // Integer division at each step, e.g. 90061000 ms gives 90061 s, then sec 1, then 1501
            // min giving min 1, then 25 h giving hour 1, and day 1.
            int O_sec = (int) (theTimeMills / 1000);
            int sec = O_sec % 60;
            int min = (int) (theTimeMills / 1000 / 60 % 60);
            int hour = (int) (theTimeMills / 1000 / 60 / 60 % 24);
            int day = (int) (theTimeMills / 1000 / 60 / 60 / 24);

            if (callback != null) {
                callback.countDown(day, hour, min, sec);
            }
        } catch (Exception e) {
            // Any exception during the split is reported as all zeros.
            if (callback != null) {
                callback.countDown(0, 0, 0, 0);
            }
            e.printStackTrace();
        }
    }

    public void stopLoopCountdown() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }


    /**
     * After this, refreshes reach no callback until init is called again.
     */
    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        callback = null;
    }

    /**
     * Receives the split remaining time on every refresh.
     */
    public interface Callback {
        void countDown(int leaveDay, int leaveHour, int leaveMin, int leaveSec);
    }

}
