/*
 * Hosts one fragment under a toolbar with a back arrow. showSimpleBack puts a SimpleBackPage into
 * the intent, and initView reads it back to set the title and add that page's fragment to
 * simple_back_container.
 */
package upzy.oil.renlarex.com.oil_app.common.base.simpleactivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;

/**
 * 带标题栏和返回按钮、只显示一个 Fragment 的界面（见 SimpleBackPage）
 */
public class SimpleBackActivity extends ToolbarActivity {

    private static final String KEY_PAGE = "key_simple_back_page";

    public static void showSimpleBack(Context context, SimpleBackPage page) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        // The enum is Serializable, so it travels as a serializable extra and is read back with a
        // cast.
        intent.putExtra(KEY_PAGE, page);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected void initView() {
        SimpleBackPage page = (SimpleBackPage) getIntent().getSerializableExtra(KEY_PAGE);
        // Relies on the page extra written by showSimpleBack.
        getTvTitle().setText(page.getTitle());
        // After a re-creation the fragment manager has already put the page back.
        if (getSupportFragmentManager().findFragmentById(R.id.simple_back_container) == null) {
            // Built by class name with the no-argument constructor and no arguments bundle.
            Fragment fragment = Fragment.instantiate(this, page.getClz().getName());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.simple_back_container, fragment)
                    .commit();
        }
    }

    @Override
    protected boolean isBack() {
        return true;
    }
}
