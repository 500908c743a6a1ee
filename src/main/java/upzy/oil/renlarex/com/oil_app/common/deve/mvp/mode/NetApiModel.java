/*
 * init copies the API object from the HttpRetrofit singleton into netApi for subclasses; netApi is
 * null until init runs, and release keeps it.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode;

import upzy.oil.renlarex.com.oil_app.http.HttpRetrofit;
import upzy.oil.renlarex.com.oil_app.http.HttpServerApi;

public class NetApiModel implements MvpModelInfc {
    protected String TAG = NetApiModel.class.getName();

    protected HttpServerApi netApi;

    @Override
    public void init() {
        netApi = HttpRetrofit.getInstance().getApi();
    }

    @Override
    public void release() {
    }
}
