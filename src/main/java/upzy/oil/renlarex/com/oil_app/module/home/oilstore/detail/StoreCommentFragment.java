/*
 * Shows one store's comments in a pull-to-refresh list with paging. A refresh, or the first lazy
 * load, resets to page 1, empties the list and asks the presenter for that page. Load-more asks
 * for the next page only while pageNum is below totalPage. queryStoreCommentList receives each
 * page, commits requestPage to pageNum and appends the rows to mListBeans, which it shares with
 * the adapter. The store id comes from the app's login info.
 */
package upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;
import upzy.oil.renlarex.com.oil_app.common.bean.OilStoreDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.StoreCommentBean;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;

/**
 * 油站的评论列表
 */
public class StoreCommentFragment extends BaseFragment<OilStoreDetailPresenter, OilStoreDetailModel> implements OilStoreDetailContract.View, RefreshView.OnFreshListener {
    @BindView(R.id.recycler_comment)
    RecyclerView mRecyclerComment;
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;
    private OilStoreCommentAdapter mOilStoreCommentAdapter;
    /**
     * Shared with mOilStoreCommentAdapter by reference, so every change here needs
     * notifyDataSetChanged before it shows on screen.
     */
    private ArrayList<StoreCommentBean.ListBean> mListBeans = new ArrayList<>();

    @Override
    protected void initView(View view) {
        mTipsHelper = createTipsHelper(mRefreshView);
        mRefreshView.setListener(this);
        mRefreshView.setFooter(new DefaultFooter(getContext(), true));
        mOilStoreCommentAdapter = new OilStoreCommentAdapter(getContext(), mListBeans);
        mRecyclerComment.setHasFixedSize(true);
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerComment.setAdapter(mOilStoreCommentAdapter);

    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Clearing isPrepared makes this a one-time load; later visibility changes return early
        // above.
        isPrepared = false;
        // Posting with zero delay runs onRefresh on a later pass of the main looper, not inside
        // lazyLoad itself.
        new Handler().postDelayed(() -> this.onRefresh(), 0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Load-more also calls this when it stops early, so the refresh header and footer are
        // released there too. It also hides the empty tip.
        mTipsHelper.hideEmpty();
        mRefreshView.onFinishFreshAndLoad();

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_comment;
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        requestPage = 1;
        // Old rows are cleared and the adapter notified before the request goes out, so the list
        // stays empty while page 1 loads.
        mListBeans.clear();
        mOilStoreCommentAdapter.notifyDataSetChanged();
        mPresenter.queryStoreCommentList(AppContext.getInstance().getLoginInfo().getStoreId(), pageNum);
    }

    private int pageNum = 1;

    /**
     * Starts at 1, so a load-more before any response finds pageNum >= totalPage and stops.
     */
    private int totalPage = 1;

    // The page asked for last; pageNum only moves to it once its response arrives.
    private int requestPage = 1;

    @Override
    public void onLoadmore() {
        // Example: with pageCount 3 and pageNum 3, the user gets the toast and the footer ends
        // without a request.
        if (pageNum >= totalPage) {
            ToastUtils.showShort("没有更多数据了！");
            hideLoading();
            return;
        }
        requestPage = pageNum + 1;
        mPresenter.queryStoreCommentList(AppContext.getInstance().getLoginInfo().getStoreId(), requestPage);
    }

    @Override
    public void queryStoreCommentList(StoreCommentBean data) {
        // A page counts as loaded only here. A request that never answers leaves pageNum
        // unchanged, so the next load-more asks for the same page again.
        pageNum = requestPage;
        // An empty first page shows the empty tip and keeps the old totalPage. Later empty pages
        // fall through and append nothing.
        if (pageNum == 1 && data.getList().size() == 0) {
            mTipsHelper.showEmpty();
            return;
        }
        totalPage = data.getPageCount();
        mListBeans.addAll(data.getList());
        mOilStoreCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void getStorePromotions(OilStoreDetailBean data) {

    }
}
