/*
 * Base for presenters. init binds the view, builds the model through reflection, starts a fresh
 * subscription group and takes a snapshot of the current login. Subscriptions added to mRxManage
 * are cancelled together in whenDestroy before the model is released. The empty lifecycle hooks
 * are there for subclasses to override.
 */
package upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.mode.MvpModelInfc;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpViewInfc;
import upzy.oil.renlarex.com.oil_app.http.vo.BaseMsg;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

/**
 * MVP规范中P模块的基类：init 时创建 M 模块（getModelClazz），whenDestroy 时取消所有请求并释放 M 模块
 */
public abstract class MvpPresnr<V extends MvpViewInfc, M extends MvpModelInfc> implements MvpPresnrInfc<V, M> {

    protected V mView;
    protected M mModel;
    protected CompositeSubscription mRxManage;
    /**
     * The login at init time; presenters that outlive a store switch reload it themselves.
     */
    protected LoginBean currLoginBean;

    /**
     * @return M 模块的类，须有无参构造
     */
    protected abstract Class<? extends M> getModelClazz();

    @Override
    public void init(@NonNull V view) {
        mView = view;
        try {
            // newInstance needs an accessible no-argument constructor. If it fails, the error is
            // rethrown as a RuntimeException that names the model class, so the screen fails while
            // it is being created.
            mModel = getModelClazz().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("model:" + getModelClazz().getName() + " 创建失败.", e);
        }
        // The model is initialised before any request can run, because subscriptions only start
        // after init returns.
        mModel.init();
        // A new CompositeSubscription is made on each init. Once unsubscribed in whenDestroy, it
        // unsubscribes anything added to it later, so a presenter reused after destroy must be
        // initialised again.
        mRxManage = new CompositeSubscription();
        currLoginBean = AppContext.getInstance().getLoginInfo();
    }

    @Override
    public void whenStart() {
    }

    @Override
    public void whenResume() {
    }

    @Override
    public void whenPause() {
    }

    @Override
    public void whenStop() {
    }

    @Override
    public void whenDestroy() {
        // The null checks cover whenDestroy running without a prior init, when both fields are
        // still null.
        if (mRxManage != null) {
            mRxManage.unsubscribe();
        }
        if (mModel != null) {
            mModel.release();
        }
    }

    /**
     * 接口返回是否成功（code 为 "0"）
     */
    protected boolean isResultOk(BaseMsg<?> msg) {
        // A null response counts as a failure.
        return msg != null && "0".equals(msg.getCode());
    }

    /**
     * 接口返回的提示信息，没有时用 defaultMsg
     */
    protected String getResultMsg(BaseMsg<?> msg, @NonNull String defaultMsg) {
        // An empty message is treated the same as a missing one, so the caller always gets some
        // text to show.
        if (msg == null || TextUtils.isEmpty(msg.getMsg())) {
            return defaultMsg;
        }
        return msg.getMsg();
    }

    /**
     * 是否有登录用户；没有时调用方直接返回
     */
    protected boolean checkUser() {
        return currLoginBean != null;
    }
}
