/*
 * Shows a resend countdown on a TextView. A CountDownTimer built in the constructor disables the
 * view on each tick and writes the remaining whole seconds into it. On finish it re-enables the
 * view and restores the request label. The isRunning flag is shared by the timer callbacks,
 * oncancel and callers so that repeat requests can be ignored. release must be the last call,
 * because it nulls the timer that restart and oncancel use.
 */
package upzy.oil.renlarex.com.oil_app.module.login.v;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

public class CountDownHelper {

    private TextView txv;
    private CountDownTimer countDownTimer;
    private long beginTime;
    /**
     * Becomes true only at the first tick, not when restart is called.
     */
    private boolean isRunning = false;

    public CountDownHelper(TextView txv, final long millisInFuture, long countDownInterval) {
        this.txv = txv;
        this.beginTime = beginTime;
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The callbacks read the view through getTxv, so a view swapped in with setTxv
                // receives the later ticks. After release the view is null and ticks do nothing.
                if (getTxv() == null) {
                    return;
                }
                isRunning = true;
                Log.i("Auri", "onTick() txv: " + getTxv().hashCode());
                getTxv().setEnabled(false);
                // Integer division truncates, so 59,800 ms left shows as 59.
                String secStr = String.valueOf(millisUntilFinished / 1000);
                Log.i("Auri", secStr);
                getTxv().setText(secStr +"秒后重发");
            }

            @Override
            public void onFinish() {
                if (getTxv() == null) {
                    return;
                }
                isRunning = false;
                getTxv().setEnabled(true);
                getTxv().setText("获取验证码");
            }
        };
    }

    public void setTxv (TextView txv) {
        Log.i("Auri", "setTxv() txv: "+ txv.hashCode());
        this.txv = txv ;
    }

    public TextView getTxv() {
        return txv;
    }

    /**
     * cancel keeps onFinish from running, so the label and enabled state are reset here instead.
     */
    public void oncancel() {
        countDownTimer.cancel();
        isRunning = false;
        if (getTxv() != null) {
            getTxv().setEnabled(true);
            getTxv().setText("获取验证码");
        }
    }

    public void restart() {
        countDownTimer.start();
    }

    public boolean isRunning () {
        return isRunning;
    }

    public void release() {
        countDownTimer.cancel();
        countDownTimer = null;
        this.txv = null;
    }
}
