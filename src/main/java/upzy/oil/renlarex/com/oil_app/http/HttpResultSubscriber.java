/*
 * Subscribers of this type see errors only after HttpExceptionHandle has converted them, through
 * the typed onError; completion is ignored.
 */
package upzy.oil.renlarex.com.oil_app.http;

import rx.Subscriber;

/**
 * 订阅者：错误统一经 HttpExceptionHandle 转换后交给 onError(ResponeThrowable)。
 */
public abstract class HttpResultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onError(HttpExceptionHandle.handleException(e));
    }

    public abstract void onError(HttpExceptionHandle.ResponeThrowable e);
}
