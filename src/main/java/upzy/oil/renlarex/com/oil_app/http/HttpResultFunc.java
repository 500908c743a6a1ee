/*
 * Unwraps a ResultBean for Rx mapping, returning getMessages when isOk and otherwise throwing a
 * RuntimeException with getMsg.
 */
package upzy.oil.renlarex.com.oil_app.http;

import rx.functions.Func1;

import upzy.oil.renlarex.com.oil_app.common.bean.ResultBean;

public class HttpResultFunc<T> implements Func1<ResultBean<T>,T> {

    @Override
    public T call(ResultBean<T> tHttpResult) {
        if (!tHttpResult.isOk()) {
            throw new RuntimeException(tHttpResult.getMsg());
        }
        return tHttpResult.getMessages();
    }
}
