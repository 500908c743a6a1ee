/*
 * Turns any Throwable from a request into a ResponeThrowable that carries one of the numeric codes
 * below and a message for the user, and keeps the original as its cause. The checks run in order
 * and the first match wins. An error that is already converted is returned as is, so converting
 * twice is harmless.
 */
package upzy.oil.renlarex.com.oil_app.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 把请求过程中的异常转换成带错误码和提示文字的 ResponeThrowable。
 */
public class HttpExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORD_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;
    public static final int SERVER_ERROR = 1007;

    public static ResponeThrowable handleException(Throwable e) {
        // Returning it unchanged avoids a second wrap when both toTransformer and
        // HttpResultSubscriber handle the same failure.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponeThrowable(e, HTTP_ERROR);
            // The HTTP status goes into the message, so a 404 response reads 网络错误(404).
            ex.ErrorInfo = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.ErrorInfo = "数据解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, NETWORD_ERROR);
            ex.ErrorInfo = "网络连接失败，请检查网络";
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, SSL_ERROR);
            ex.ErrorInfo = "证书验证失败";
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.ErrorInfo = "连接超时";
        } else if (e.getClass() == RuntimeException.class && e.getMessage() != null) {
            // HttpResultFunc 抛出的业务失败，提示服务端返回的 msg
            ex = new ResponeThrowable(e, SERVER_ERROR);
            // getClass() is compared exactly, so only a plain RuntimeException that has a message
            // lands here. Subclasses such as IllegalStateException fall through to UNKNOWN.
            ex.ErrorInfo = e.getMessage();
        } else {
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.ErrorInfo = "未知错误";
        }
        return ex;
    }

    public static class ResponeThrowable extends Exception {
        /**
         * Holds one of the constants above; callers read it directly.
         */
        public int code;
        public String ErrorInfo;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
