/*
 * Builds one Retrofit client and its HttpServerApi proxy on first use and returns the same
 * instance afterwards. Requests go through OkHttp with a custom interceptor and fixed timeouts,
 * and JSON is read with Gson into RxJava Observables. The two static transformers are meant to be
 * combined: toTransformer unwraps results and converts errors, and toSubscribe moves the work to
 * io threads and delivery to the main thread.
 */
package upzy.oil.renlarex.com.oil_app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.bean.ResultBean;

/**
 * 网络请求入口：Retrofit（Gson + RxJava）指向 服务器地址 + "wechatwebserver/"。
 * 服务器地址取字符串资源 server_url，系统属性 oil.server 设置时以它为准。
 */
public class HttpRetrofit {
    private static final String CONTEXT_PATH = "wechatwebserver/";
    private static HttpRetrofit instance;

    private final Retrofit retrofit;
    private final HttpServerApi api;

    private HttpRetrofit() {
        // Connects time out after 15 s, and reads and writes after 20 s. Either raises
        // SocketTimeoutException, which HttpExceptionHandle maps to TIMEOUT_ERROR.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CustomHttpInterceptor.Builder().build())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        // The base URL is fixed here, so changing oil.server after the first getInstance call has
        // no effect.
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl() + CONTEXT_PATH)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        api = retrofit.create(HttpServerApi.class);
    }

    /**
     * synchronized so that two threads calling at the same moment cannot build two clients.
     */
    public static synchronized HttpRetrofit getInstance() {
        if (instance == null) {
            instance = new HttpRetrofit();
        }
        return instance;
    }

    private static String serverUrl() {
        String url = System.getProperty("oil.server");
        if (url == null || url.isEmpty()) {
            url = AppContext.getInstance().getString(R.string.server_url);
        }
        // Retrofit requires a base URL that ends in a slash; one is added when missing, so
        // CONTEXT_PATH is appended as its own path segment.
        return url.endsWith("/") ? url : url + "/";
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public HttpServerApi getApi() {
        return api;
    }

    /**
     * 在 io 线程请求，在主线程回调。
     */
    public static <T> Observable.Transformer<T, T> toSubscribe() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取出 ResultBean 的 messages；失败（含业务失败）转成 HttpExceptionHandle.ResponeThrowable。
     */
    public static <T> Observable.Transformer<ResultBean<T>, T> toTransformer() {
        return observable -> observable.map(new HttpResultFunc<T>())
                .onErrorResumeNext(throwable -> Observable.error(HttpExceptionHandle.handleException(throwable)));
    }
}
