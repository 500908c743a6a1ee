/*
 * Shows a store's points-exchange goods as a paged list, filling it from a presenter that calls
 * back into showGoods, showMoreGoods and showExchangeGoods. initView wires the adapter, a scroll
 * listener and pull-to-refresh, then posts the first load. Scrolling near the end asks the adapter
 * to load more, and the adapter's needMoreData callback requests the next page. Tapping exchange
 * asks the presenter for the goods details, opens ExchangeReserveActivity for a result, and
 * reloads the list when that returns OK. Each presenter call reads the store id or openid from
 * AppContext's login info at the moment it runs, and uses mShopGoodsPresnr, which is only assigned
 * in setUpPresnrs.
 */
package upzy.oil.renlarex.com.oil_app.module.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpFragment;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.module.goods.ExchangeReserveActivity;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.ExchangeGoodsVo;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.mall.p.ShopGoodsPresnr;
import upzy.oil.renlarex.com.oil_app.module.mall.v.ShopGoodsAdapter;
import upzy.oil.renlarex.com.oil_app.module.mall.vo.ExchangeVo;

public class IntegralMallFragment extends MvpFragment implements IntegralShopContract.IntegralShopView {

    /**
     * Passed to startActivityForResult in showExchangeGoods and matched in onActivityResult, so
     * only this request's result triggers a reload.
     */
    public static final int REQUESTCODE_TOEXCHANGE = 33;


    ShopGoodsAdapter mShopGoodsAdapter;
    IntegralShopContract.IExchangeGoodsPresnr mShopGoodsPresnr;

    @BindView(R.id.shopgoods_recycv)
    RecyclerView shopgoodsRecycv;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.shopgoods_nodata)
    LinearLayout nodataView;
    @BindView(R.id.shopgoods_nodata_txv)
    TextView nodataTxv;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;//标题

    public IntegralMallFragment() {
        // Sets the inherited TAG that refrashLisv logs with.
        TAG = IntegralMallFragment.class.getName();
    }

    @Override
    protected void parseArgumentsFromBundle(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        shopgoodsRecycv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShopGoodsAdapter = new ShopGoodsAdapter(getActivity(), new RecyLoadMoreAdapter.OnLoadMoreDataLisnr() {
            @Override
            public void needMoreData(int sectionPageSize) {
                LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                mShopGoodsPresnr.requestMoreGoods(loginInfo.getStoreId());
            }
        }, new ShopGoodsAdapter.ExchangeClickLisnr() {
            @Override
            public void whenExchange(String goodsId) {
                LoginBean loginInfo = AppContext.getInstance().getLoginInfo();
                mShopGoodsPresnr.requestExchangeReserve(loginInfo.getOpenid(), goodsId);
            }
        });
        shopgoodsRecycv.setAdapter(mShopGoodsAdapter);
        shopgoodsRecycv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast is guarded, although initView always installs a LinearLayoutManager.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    //列表
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int count = llm.getItemCount();
                    // More data is requested when scrolling down and the last fully visible position
                    // reaches count - 2. With 20 items that is position 18.
                    int pos = llm.findLastCompletelyVisibleItemPosition();
                    Log.i("Auri", "onScrolled: 【总数】" + count + "【位置】" + pos);
                    // findLastCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible; with an empty list count is 0, the threshold is -2, and a downward
                    // scroll still reaches loadMore. The check runs on every scroll event, not
                    // once per page.
                    if (dy > 0 && pos >= (count - 2)) {
                        mShopGoodsAdapter.loadMore();
                    }
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Same reload as refrashLisv, but run at once rather than posted, with the spinner
                // already shown by the swipe gesture.
                mShopGoodsPresnr.requestGoods(AppContext.getInstance().getLoginInfo().getStoreId(), false);
            }
        });

        mToolbarTitle.setText("积分商城");

        // The first load shows the spinner; the reload after a successful exchange passes false.
        refrashLisv(true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_integral_shop;
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        mShopGoodsPresnr = new ShopGoodsPresnr();
        // The field is typed as the contract interface, so it is cast to MvpPresnr for the array
        // the base class expects.
        return new MvpPresnr[]{(MvpPresnr) mShopGoodsPresnr};
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getActivity().getWindow();
        // On API 23+ the status bar becomes transparent with dark icons and content drawn under
        // it. On 21–22 dark icons are unavailable, so a gray bar is used; below 21 the window is
        // left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.GRAY);
        }
    }

    @Override
    public void showGoods(int total_page, List<ExchangeVo> goodsList) {
        // The view fields can be null here because the view binding's unbind clears them, and a
        // presenter reply may arrive after that.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (shopgoodsRecycv == null || nodataView == null || nodataTxv == null) {
            return;
        }
        // A zero page count, a null list or an empty list all show the no-goods message in place
        // of the list.
        if (total_page == 0 || goodsList == null || goodsList.isEmpty()) {
            shopgoodsRecycv.setVisibility(View.GONE);
            nodataView.setVisibility(View.VISIBLE);
            nodataTxv.setText("该门店还没有商品");
        } else {
            shopgoodsRecycv.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
        }
        // Runs in the empty case too, so the adapter is reset with the new page count and list
        // either way.
        mShopGoodsAdapter.initData(total_page, goodsList, true);
    }

    @Override
    public void showMoreGoods(int total_page, List<ExchangeVo> goodsList) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // No empty-state switch here; the page is only appended to what the adapter already holds.
        mShopGoodsAdapter.apendData(total_page, goodsList);

    }

    @Override
    public void showExchangeGoods(ExchangeGoodsVo exchangeVo) {
        // A null result shows a retry toast and opens nothing.
        if (null == exchangeVo) {
            showShortToast("获取商品信息失败，请重试");
            return;
        }
        Intent i = new Intent(mContext, ExchangeReserveActivity.class);
        Bundle b = new Bundle();
        // The goods travel as a Parcelable under "key_goods", the key the reserve screen has to
        // read.
        b.putParcelable("key_goods", exchangeVo);
        i.putExtras(b);
        startActivityForResult(i, REQUESTCODE_TOEXCHANGE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results, and results for other request codes, leave the list as it
        // is.
        if (requestCode == REQUESTCODE_TOEXCHANGE && resultCode == Activity.RESULT_OK) {
            //预约成功，刷新列表
            refrashLisv(false);
        }
    }

    private void refrashLisv(final boolean needShowRefreshView) {
        // Posting defers the load to the view's message queue, so isShowing is checked when the
        // runnable runs, not when it is posted.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!isShowing) {
                    Log.w(TAG, "is not showing");
                    return;
                }
                if (needShowRefreshView) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                mShopGoodsPresnr.requestGoods(AppContext.getInstance().getLoginInfo().getStoreId(), false);
            }
        });
    }
}
