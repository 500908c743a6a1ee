/*
 * Shows a paged, pull-to-refresh list of reserved goods with status "exchanged". The first load
 * waits until the fragment is both prepared and visible. getData resets paging and asks the
 * presenter for page 1, and onLoadmore asks for the next page. reserveGoods appends each page and
 * advances pageNum, so pageNum, totalPage and mExchangeBeans together hold the paging state.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.exchange;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;
import upzy.oil.renlarex.com.oil_app.common.bean.BaseListBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExchangeBean;
import upzy.oil.renlarex.com.oil_app.common.bean.PickupCodeBean;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultHeader;
import upzy.oil.renlarex.com.oil_app.module.integralshop.IntegralExchangeAdapter;

public class ExchangeFragment extends BaseFragment<ExchangePresenter, ExchangeModel>
        implements ExchangeContract.View, RefreshView.OnFreshListener {

    @BindView(R.id.recycler_exchange)
    RecyclerView mRecyclerExchange;
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;
    /**
     * The number of the last page added to the list. It starts at 1 because getData always asks
     * for page 1 first.
     */
    private int pageNum = 1;
    /**
     * The server's page count. Its default of 1 makes load-more stop before any data has arrived.
     */
    private int totalPage = 1;
    private ArrayList<ExchangeBean> mExchangeBeans = new ArrayList<>();
    private IntegralExchangeAdapter mIntegralExchangeAdapter;


    @Override
    protected void initView(View view) {
        // The loading and empty tips are drawn over the refresh view and used by showLoading,
        // hideLoading and reserveGoods.
        mTipsHelper = createTipsHelper(mRefreshView);
        //下拉刷新和上拉加载
        mRefreshView.setListener(this);
        DefaultHeader defaultHeader = new DefaultHeader(getContext(), true);
        mRefreshView.setHeader(defaultHeader);
        DefaultFooter defaultFooter = new DefaultFooter(getContext(), true);
        mRefreshView.setFooter(defaultFooter);

        mIntegralExchangeAdapter = new IntegralExchangeAdapter(getContext(), mExchangeBeans);
        mIntegralExchangeAdapter.setIntegralShopClick(new IntegralExchangeAdapter.IntegralShopClick() {
            @Override
            public void tvButtonCodeClick(View v, int pos) {

            }

            @Override
            public void tvButtonCancelClick(View v, int pos) {

            }
        });
        mRecyclerExchange.setHasFixedSize(true);
        mRecyclerExchange.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerExchange.setAdapter(mIntegralExchangeAdapter);
    }

    @Override
    protected void lazyLoad() {
        // isPrepared and isVisible come from BaseFragment. Clearing isPrepared makes this first
        // load happen only once, and the zero-delay post runs getData on a later pass of the
        // current thread's looper.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
        //懒加载数据
        new Handler().postDelayed(() -> getData(), 0);
    }

    @Override
    public void getData() {
        // getData also clears isPrepared, so a refresh before the lazy load stops that load from
        // repeating.
        isPrepared = false;
        //数据初始化
        pageNum = 1;
        // The list is emptied before the request, so reserveGoods sees an empty list and keeps
        // pageNum at 1.
        mExchangeBeans.clear();
        mIntegralExchangeAdapter.notifyDataSetChanged();
        //获取数据
        mPresenter.reserveGoods(AppContext.getInstance().getLoginInfo().getOpenid(), "exchanged", pageNum);
    }

    @Override
    public void reserveGoods(BaseListBean<ExchangeBean> bean) {
        // pageNum advances only when rows were already shown. For example, after page 1 is shown,
        // load-more asks for page 2, and when it arrives pageNum goes from 1 to 2 before
        // appending.
        if (!mExchangeBeans.isEmpty()) pageNum++;
        // An empty first page shows the empty tip and leaves totalPage unchanged.
        if (pageNum == 1 && bean.getList().size() == 0) {
            mTipsHelper.showEmpty();
            return;
        }
        // totalPage is refreshed from every page, so a changed count on the server is picked up.
        totalPage = bean.getPageCount();
        mExchangeBeans.addAll(bean.getList());
        mIntegralExchangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The full loading tip is shown only while no rows are shown (first page), and load-more
        // relies on the footer.
        mTipsHelper.showLoading(mExchangeBeans.isEmpty());
    }

    @Override
    public void hideLoading() {
        // The empty tip is hidden here as well, so any finished request, such as a refresh, clears
        // an earlier empty state.
        mTipsHelper.hideEmpty();
        mTipsHelper.hideLoading();
        //停止刷新
        mRefreshView.onFinishFreshAndLoad();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadmore() {
        //判断总页数，加载更多
        if (pageNum == totalPage) {
            // Reached when the last page is shown, for example pageNum 3 with totalPage 3.
            // hideLoading is still needed to stop the footer animation.
            ToastUtils.showShort("没有更多数据了！");
            hideLoading();
            return;
        }
        // pageNum moves on only when the next page has arrived (reserveGoods), so a failed page is
        // asked for again.
        mPresenter.reserveGoods(AppContext.getInstance().getLoginInfo().getOpenid(), "exchanged", pageNum + 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    public void reserveGoodsCancel() {

    }

    @Override
    public void pickupCode(PickupCodeBean bean) {

    }
}
