/*
 * Base activity for the older MVP screens that have a toolbar. onCreate registers the activity
 * with AppManager, inflates getLayout and binds the toolbar and title with ButterKnife. It
 * installs the toolbar as the action bar, hides the built-in title and shows the back arrow when
 * isBack is true. It then creates the presenter and model from the subclass's generic type
 * arguments, runs initView and passes itself and the model to the presenter. onDestroy undoes
 * these steps in reverse and unregisters the activity from AppManager.
 */
package upzy.oil.renlarex.com.oil_app.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.tips.DefaultTipsHelper;
import upzy.oil.renlarex.com.oil_app.common.tips.TipsHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.AppManager;
import upzy.oil.renlarex.com.oil_app.common.utils.reflect.ClassAsFactory;
import upzy.oil.renlarex.com.oil_app.common.widgets.DialogHelper;

/**
 * 旧版 MVP 中带标题栏的 Activity 基类。布局须包含 common_toolbar；P 和 M 按泛型参数创建，
 * initView 之后 P 模块 onStart。
 *
 * @param <P> P 模块
 * @param <M> M 模块
 */
public abstract class ToolbarActivity<P extends BasePresenter, M> extends AppCompatActivity
        implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;

    protected Context mContext;
    protected P mPresenter;
    protected TipsHelper mTipsHelper;
    private DialogHelper dialogHelper;
    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract void initView();

    /**
     * @return 是否显示返回按钮
     */
    protected abstract boolean isBack();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so AppManager.finishAllActivity, which exitApp uses, can close this
        // screen too.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        mContext = this;
        dialogHelper = new DialogHelper(this);

        setSupportActionBar(mToolbar);
        // The built-in title is hidden because mTvTitle shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isBack());
        // After setSupportActionBar, so menu clicks reach onMenuItemClick.
        mToolbar.setOnMenuItemClickListener(this);

        M model = null;
        Class presenterClass = ClassAsFactory.getSuperclassTypeParameter(getClass(), 0);
        if (presenterClass != null) {
            Class modelClass = ClassAsFactory.getSuperclassTypeParameter(getClass(), 1);
            try {
                // Needs accessible no-argument constructors on both classes; a failure stops
                // onCreate with a RuntimeException.
                mPresenter = (P) presenterClass.newInstance();
                model = (M) modelClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        initView();
        if (mPresenter != null) {
            // The presenter receives this activity as its view, and setVM calls its onStart right
            // away.
            mPresenter.setVM(this, model);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false so unhandled menu clicks fall through; subclasses override this to handle
        // their own items.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow arrives as android.R.id.home and acts like the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter stops first, cancelling its subscriptions before unbind clears the
            // bound views.
            mPresenter.onDestroy();
        }
        dialogHelper.release();
        unbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    protected TipsHelper createTipsHelper(View view) {
        return new DefaultTipsHelper(this, view);
    }

    protected void showWaitDialog(String msg) {
        dialogHelper.showLoadingDialog(msg, false);
    }

    protected void hideWaitDialog() {
        dialogHelper.dismissLoadingDialog();
    }
}
