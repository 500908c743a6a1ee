package upzy.oil.renlarex.com.oil_app.common.base;

import rx.subscriptions.CompositeSubscription;

/**
 * 旧版 MVP 中 P 模块的基类。界面（ToolbarActivity / BaseFragment）按泛型参数创建 P 和 M，
 * 调用 setVM 后 onStart 开始工作，界面销毁时 onDestroy 取消所有请求。
 *
 * @param <M> M 模块
 * @param <V> V 模块
 */
public abstract class BasePresenter<M, V> {

    protected M mModel;
    protected V mView;
    protected CompositeSubscription mRxManage = new CompositeSubscription();

    public void setVM(V view, M model) {
        mView = view;
        mModel = model;
        onStart();
    }

    public abstract void onStart();

    public void onDestroy() {
        mRxManage.unsubscribe();
    }
}
