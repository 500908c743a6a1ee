/*
 * Shows the points-mall goods list for the logged-in user's store and lets the user reserve an
 * exchange. initView builds a ShopGoodsAdapter whose load-more and exchange-click callbacks both
 * call the ShopGoodsPresnr created in setUpPresnrs. The presenter answers through the three
 * IntegralShopView methods: showGoods replaces the list, showMoreGoods appends a page, and
 * showExchangeGoods opens ExchangeReserveActivity. Every request reads the store id or openid from
 * AppContext's login info at call time. Data is reloaded on each onStart, on pull-to-refresh, and
 * when the reserve screen returns RESULT_OK.
 */
package upzy.oil.renlarex.com.oil_app.module.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.module.goods.ExchangeReserveActivity;
import upzy.oil.renlarex.com.oil_app.module.goods.vo.ExchangeGoodsVo;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;
import upzy.oil.renlarex.com.oil_app.module.mall.p.ShopGoodsPresnr;
import upzy.oil.renlarex.com.oil_app.module.mall.v.ShopGoodsAdapter;
import upzy.oil.renlarex.com.oil_app.module.mall.vo.ExchangeVo;

/**
 * 积分商城
 */

public class IntegralMallActivity extends MvpActivity implements IntegralShopContract.IntegralShopView {

    /**
     * Request code that links the ExchangeReserveActivity launch in showExchangeGoods to the
     * reload check in onActivityResult.
     */
    public static final int REQUESTCODE_TOEXCHANGE = 33;
    @BindView(R.id.shopgoods_recycv)
    RecyclerView shopgoodsRecycv;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.shopgoods_nodata_txv)
    TextView nodataTxv;
    @BindView(R.id.shopgoods_nodata)
    LinearLayout nodataView;

    /**
     * Assigned only in setUpPresnrs; every callback below dereferences it, so none of them may run
     * before that method.
     */
    ShopGoodsPresnr mShopGoodsPresnr;
    ShopGoodsAdapter mShopGoodsAdapter;

    /**
     * Starts the mall screen with no extras; parseArgumentsFromIntent reads none.
     */
    public static void start(@NonNull Context context) {
        Intent it = new Intent(context, IntegralMallActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_integral_mall;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar(R.string.mall_title);
        showBackBtn();

        shopgoodsRecycv.setLayoutManager(new LinearLayoutManager(mContext));
        // The first callback asks the presenter for the next page of the current store's goods and
        // ignores currentPageSize. The second sends the login openid and the clicked goods id to
        // the presenter, whose reply arrives in showExchangeGoods.
        mShopGoodsAdapter = new ShopGoodsAdapter(mContext, new RecyLoadMoreAdapter.OnLoadMoreDataLisnr() {
            @Override
            public void needMoreData(int currentPageSize) {
                LoginBean mLoginBean = AppContext.getInstance().getLoginInfo();
                mShopGoodsPresnr.requestMoreGoods(mLoginBean.getStoreId());
            }
        }, new ShopGoodsAdapter.ExchangeClickLisnr() {
            @Override
            public void whenExchange(String pointGoodsId) {
                LoginBean mLoginBean = AppContext.getInstance().getLoginInfo();
                mShopGoodsPresnr.requestExchangeReserve(mLoginBean.getOpenid(), pointGoodsId);
            }
        });
        shopgoodsRecycv.setAdapter(mShopGoodsAdapter);

        // Triggers load-more when the last fully visible item is within two of the end. Example:
        // with 10 items, seeing position 8 gives 8 >= 10 - 2, so loadMore is called. The check
        // runs on every scroll callback past that point, not just once.
        shopgoodsRecycv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a LinearLayoutManager offers findLastCompletelyVisibleItemPosition;
                // initView installs one, so this branch is taken with the setup above.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //当前RecyclerView显示出来的最后一个的item的position
                    int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    //当前RecyclerView的所有子项个数
                    int itemCount = linearLayoutManager.getItemCount();

                    Log.i("Auri", "onScrolled: 【总数】" + itemCount + "【位置】" + lastPosition);

                    //判断是否滑动到了接近最后的item
                    if (lastPosition >= itemCount - 2) {
                        //加载更多
                        mShopGoodsAdapter.loadMore();
                    }
                }
            }
        });

        // Pull-to-refresh reloads the first page with showLoading false, leaving the swipe spinner
        // as the only progress indicator.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                LoginBean loginInfo = AppContext.getInstance().getLoginInfo();

                mShopGoodsPresnr.requestGoods(loginInfo.getStoreId(), false);
            }
        });
    }

    @Override
    protected void parseArgumentsFromIntent(Intent it) {

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every return to the screen, so the list reloads after any other activity has
        // covered it, not only on first creation.
        refreshData(true);
    }

    /**
     * Returns early while the views are unbound and mSwipeRefreshLayout is null. showRefreshView
     * controls only the spinner; the request itself always passes showLoading false.
     */
    private void refreshData(boolean showRefreshView) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        //post到界面就绪后再显示刷新并请求数据
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (showRefreshView) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                LoginBean loginInfo = AppContext.getInstance().getLoginInfo();

                mShopGoodsPresnr.requestGoods(loginInfo.getStoreId(), false);
            }
        });
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // Creates the single presenter and returns it to the base class in a one-element array.
        mShopGoodsPresnr = new ShopGoodsPresnr();
        return new MvpPresnr[]{mShopGoodsPresnr};
    }


    /**
     * Replaces the whole list. Zero pages, a null list or an empty list hides the list and shows
     * the empty-store message (the load error for -1). The adapter receives the data in both cases.
     */
    @Override
    public void showGoods(int pages, List<ExchangeVo> mDatas) {
        // unbind sets this field to null, so a reply that arrives late must not touch it.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);

        if (pages == 0 || mDatas == null || mDatas.isEmpty()) {
            shopgoodsRecycv.setVisibility(View.GONE);
            nodataView.setVisibility(View.VISIBLE);
            // pages == -1 selects the request-error text; 0 or an empty list selects the no-goods
            // text. Example: pages 3 with an empty list still shows the no-goods text.
            nodataTxv.setText(pages == -1 ? getString(R.string.request_exchange_goods_error) : "该门店还没有商品");
        } else {
            shopgoodsRecycv.setVisibility(View.VISIBLE);
            nodataView.setVisibility(View.GONE);
        }

        mShopGoodsAdapter.initData(pages, mDatas, true);
    }

    @Override
    public void showMoreGoods(int pages, List<ExchangeVo> mDatas) {
        // Appends a page without changing the visibility of the list or the empty view that
        // showGoods last set.
        mSwipeRefreshLayout.setRefreshing(false);

        mShopGoodsAdapter.apendData(pages, mDatas);
    }


    @Override
    public void showExchangeGoods(ExchangeGoodsVo exchangeGoodsVo) {
        // A null value is the failure case: the user gets a retry toast and stays on the list.
        if (exchangeGoodsVo == null) {
            showShortToast("获取商品信息失败，请重试");
        } else {
            //跳转商品详情页
            Intent it = new Intent(mContext, ExchangeReserveActivity.class);
            Bundle bdl = new Bundle();
            // The goods object travels to the reserve screen as a Parcelable under the key
            // key_goods.
            bdl.putParcelable("key_goods", exchangeGoodsVo);
            it.putExtras(bdl);
            // Started for a result so that a successful exchange can trigger a reload in
            // onActivityResult.
            startActivityForResult(it, REQUESTCODE_TOEXCHANGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the reserve screen reloads here; a cancel leaves the list as is.
        // onStart also runs on the return, so it reloads as well.
        if (requestCode == REQUESTCODE_TOEXCHANGE && resultCode == Activity.RESULT_OK) {
            //刷新界面
            refreshData(true);
        }
    }

}
