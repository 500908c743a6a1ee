/*
 * Fragment for the refuel screen: it sets the title, styles the status bar the same way
 * IntegralMallFragment does, and loads nothing lazily.
 */
package upzy.oil.renlarex.com.oil_app.module.oil;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;

/**
 * 加油的Fragment
 */

public class OilAddFragment extends BaseFragment {

    @Override
    public void onResume() {
        // The status bar is styled before super.onResume, whereas IntegralMallFragment calls super
        // first.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.GRAY);
        }
        super.onResume();
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oil_add;
    }

    @Override
    protected void initView(View view) {
        mTvTitle.setText("加油");
    }

    /**
     * Left empty, so nothing is fetched when the base class triggers a lazy load.
     */
    @Override
    protected void lazyLoad() {

    }

}
