/*
 * Model that builds its API object from the subclass's own generic argument: init reads the
 * superclass's first type parameter, asks NetApiFactory for that interface, and fails fast if
 * nothing comes back, while release drops the reference.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode;

import android.util.Log;

import upzy.oil.renlarex.com.oil_app.common.utils.reflect.ClassAsFactory;
import upzy.oil.renlarex.com.oil_app.http.NetApiFactory;

/**
 * M模块，抽解了网络请求方法，在子类中只需指名 泛型类型就可获该api
 */
public class NetDirectApiModel<API> implements MvpModelInfc {
    protected String TAG = NetDirectApiModel.class.getName();

    protected API netApi;

    @Override
    public void init() {
        Class apiCls = ClassAsFactory.getSuperclassTypeParameter(getClass(), 0);
        netApi = (API) NetApiFactory.buildNetApi(apiCls);
        // A null result aborts with a RuntimeException naming the interface, so init never returns
        // with netApi unset.
        if (netApi == null) {
            Log.e(TAG, "netApi 创建失败");
            throw new RuntimeException("netApi:" + apiCls.getName() + " 创建失败.");
        }
    }

    @Override
    public void release() {
        if (netApi != null) {
            netApi = null;
        }
    }
}
