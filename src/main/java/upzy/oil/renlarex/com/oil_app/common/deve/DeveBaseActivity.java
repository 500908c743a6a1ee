package upzy.oil.renlarex.com.oil_app.common.deve;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.utils.AppManager;

/**
 * Activity 基类：设置布局、绑定控件后调用 initView；布局中包含 common_toolbar 时可用 showToolbar / showBackBtn
 */
public abstract class DeveBaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Set by showToolbar or showBackBtn from the layout's R.id.toolbar.
     */
    protected Toolbar mToolbar;

    protected abstract int getContentViewLayoutID();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getContentViewLayoutID());
        // Bound views stay set until the activity is gone: subclasses still use them in onDestroy
        // after calling super.onDestroy().
        ButterKnife.bind(this);
        mContext = this;
        whenViewsBound();
        initView(savedInstanceState);
    }

    /**
     * Runs after the views are bound and before initView (MvpActivity sets up its presenters here).
     */
    protected void whenViewsBound() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    protected void showToolbar(@StringRes int titleRes) {
        showToolbar(getString(titleRes));
    }

    /**
     * 显示标题栏：标题居中显示在 R.id.toolbar_title
     */
    protected void showToolbar(String title) {
        setUpToolbar();
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    /**
     * 显示返回按钮，点击同返回键
     */
    protected void showBackBtn() {
        setUpToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the layout's toolbar (common_toolbar) the action bar, once, so menus created in
     * onCreateOptionsMenu show on it; its own title stays hidden behind R.id.toolbar_title.
     */
    private void setUpToolbar() {
        if (mToolbar != null) {
            return;
        }
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
