/*
 * Base for the fragments of the older MVP screens. onCreateView inflates the layout and binds
 * views with ButterKnife. It then builds the presenter and model reflectively from the subclass's
 * first and second generic type arguments, runs initView, and passes the view and model to the
 * presenter through setVM, which starts it. onActivityCreated and setUserVisibleHint drive
 * lazyLoad through the isPrepared and isVisible flags. onDestroyView stops the presenter and
 * releases the dialog helper and the view bindings.
 */
package upzy.oil.renlarex.com.oil_app.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import upzy.oil.renlarex.com.oil_app.common.tips.DefaultTipsHelper;
import upzy.oil.renlarex.com.oil_app.common.tips.TipsHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.reflect.ClassAsFactory;
import upzy.oil.renlarex.com.oil_app.common.widgets.DialogHelper;

/**
 * 旧版 MVP 中的 Fragment 基类。P 和 M 按泛型参数创建，initView 之后 P 模块 onStart；
 * 界面准备好（isPrepared）且可见（isVisible）时调用 lazyLoad，由子类决定是否只加载一次。
 *
 * @param <P> P 模块
 * @param <M> M 模块
 */
public abstract class BaseFragment<P extends BasePresenter, M> extends Fragment {

    protected P mPresenter;
    protected TipsHelper mTipsHelper;
    protected boolean isPrepared;
    protected boolean isVisible;
    private DialogHelper dialogHelper;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * 懒加载：界面准备好后，以及之后每次变为可见时调用
     */
    protected abstract void lazyLoad();

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        dialogHelper = new DialogHelper(getActivity());

        M model = null;
        // When this lookup gives null, neither a presenter nor a model is built and mPresenter
        // stays null.
        Class presenterClass = ClassAsFactory.getSuperclassTypeParameter(getClass(), 0);
        if (presenterClass != null) {
            Class modelClass = ClassAsFactory.getSuperclassTypeParameter(getClass(), 1);
            try {
                mPresenter = (P) presenterClass.newInstance();
                // Both classes need an accessible no-argument constructor; otherwise view creation
                // stops with a RuntimeException.
                model = (M) modelClass.newInstance();
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        initView(view);
        if (mPresenter != null) {
            // Runs after initView, so the presenter's onStart can use views that are already set
            // up.
            mPresenter.setVM(this, model);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        isVisible = getUserVisibleHint();
        // Called here whether or not the fragment is visible; isVisible tells the subclass which
        // case it is.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // getView() is null before onCreateView. A visibility change that arrives before the view
        // exists, as often happens for ViewPager pages, is left to onActivityCreated.
        if (isVisible && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        dialogHelper.release();
        unbinder.unbind();
    }

    protected TipsHelper createTipsHelper(View view) {
        return new DefaultTipsHelper(getActivity(), view);
    }

    protected void showWaitDialog(String msg) {
        dialogHelper.showLoadingDialog(msg, false);
    }

    protected void hideWaitDialog() {
        dialogHelper.dismissLoadingDialog();
    }
}
