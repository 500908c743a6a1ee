/*
 * Used with retryWhen. Each upstream error is paired with an attempt number. A network error
 * within the limit becomes a delay, after which the source is subscribed again; any other error
 * ends the stream.
 */
package upzy.oil.renlarex.com.oil_app.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;

/**
 * 网络异常（连接失败、超时、找不到主机）时延时重试，最多 COUNT 次；其它错误直接下发。
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private static final int COUNT = 3;
    private static final long DELAY_MILLIS = 500;

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // range yields 1 to COUNT+1. The first three network errors each wait 500 ms. The fourth
        // has n = 4 > COUNT, so the error itself is emitted and retrying stops.
        return errors.zipWith(Observable.range(1, COUNT + 1), (Throwable e, Integer n) ->
                isNetworkError(e) && n <= COUNT
                        ? Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS)
                        : Observable.<Long>error(e))
                .flatMap(retry -> retry);
    }

    private boolean isNetworkError(Throwable e) {
        // toTransformer 已把异常包成 ResponeThrowable，看其原因
        if (e instanceof HttpExceptionHandle.ResponeThrowable) {
            e = e.getCause();
        }
        return e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof TimeoutException
                || e instanceof UnknownHostException;
    }
}
