/*
 * Shows the points shop tab: a titled RecyclerView inside a RefreshView with pull header and
 * footer, backed by an IntegralShopAdapter that starts with an empty list. Both refresh and
 * load-more end the refresh state at once. onResume restyles the host activity's status bar each
 * time the tab becomes active.
 */
package upzy.oil.renlarex.com.oil_app.module.integralshop;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultHeader;

public class IntegralShopFragment extends BaseFragment implements RefreshView.OnFreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle; // 头部

    @BindView(R.id.recycler_integral)
    RecyclerView mRecyclerIntegral;
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_shop;
    }

    @Override
    protected void initView(View view) {

        tvTitle.setText("积分商城");
        mRefreshView.setListener(this);
        // The header and footer both get the same context and true flag, so pull-down and pull-up
        // are configured alike.
        mRefreshView.setHeader(new DefaultHeader(getContext(),true));
        mRefreshView.setFooter(new DefaultFooter(getContext(), true));

        mRecyclerIntegral.setHasFixedSize(true);
        mRecyclerIntegral.setLayoutManager(new LinearLayoutManager(getActivity()));

       // The adapter is held only by the RecyclerView, and no click listener is set on it.
       IntegralShopAdapter mIntegralShopAdapter = new IntegralShopAdapter(getActivity(),new ArrayList<>());
        mRecyclerIntegral.setAdapter(mIntegralShopAdapter);



    }

    @Override
    protected void lazyLoad() {
        // Goes on only when the view is prepared and visible; clearing isPrepared makes every
        // later call return early.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
    }

    @Override
    public void onResume() {
        // The window belongs to the hosting activity, so the status bar style is set again on
        // every resume. The light icons need API 23, and API 21–22 get a gray bar instead.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   // 第二种 适配6.0的写法
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            //灰色状态栏
            window.setStatusBarColor(Color.GRAY);
        }
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Ends both the header and footer animations right away.
        mRefreshView.onFinishFreshAndLoad();
    }

    @Override
    public void onLoadmore() {
        mRefreshView.onFinishFreshAndLoad();
    }
}
