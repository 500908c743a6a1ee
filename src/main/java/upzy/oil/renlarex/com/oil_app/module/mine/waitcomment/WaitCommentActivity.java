/*
 * Shows a paged list of orders still awaiting a comment, with pull-to-refresh and load-more. Each
 * resume calls onRefresh, which clears the shared list and asks the presenter for page 1. The
 * presenter answers through queryCommentWeChatList, which records the current and total page and
 * appends the rows. onLoadmore asks for the page after pageNum until pageNum reaches totalPage,
 * and tapping a row's comment button opens the detail screen for that order.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.waitcomment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.WaitCommentDetailBean;
import upzy.oil.renlarex.com.oil_app.common.tips.TipsHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultHeader;

public class WaitCommentActivity extends ToolbarActivity<WaitCommentPresenter, WaitCommentModel>
        implements WaitCommentContract.View, RefreshView.OnFreshListener {

    @BindView(R.id.recycler_wait_comment)
    RecyclerView mRecyclerWaitComment;
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;
    TipsHelper mTipsHelper;
    private WaitCommentAdapter mWaitCommentAdapter;
    /**
     * The adapter holds this same list instance, so changes made here show after a notify call.
     */
    private ArrayList<WaitCommentBean.ListBean> mWaitCommentBeans = new ArrayList<>();
    /**
     * pageNum is the last page loaded. totalPage comes from the latest response and starts at
     * 1, so load-more before any result reports no more data.
     */
    private int pageNum = 1;
    private int totalPage = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, WaitCommentActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wait_comment;
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    protected void initView() {
        getTvTitle().setText("待评价");
        mTipsHelper = createTipsHelper(mRefreshView);
        mRefreshView.setListener(this);
        mRefreshView.setHeader(new DefaultHeader(this, true));
        mRefreshView.setFooter(new DefaultFooter(this, true));
        mWaitCommentAdapter = new WaitCommentAdapter(this, mWaitCommentBeans);
        mRecyclerWaitComment.setHasFixedSize(true);
        mRecyclerWaitComment.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerWaitComment.setAdapter(mWaitCommentAdapter);
        // The index comes from the adapter's bind-time position and is used to read the id,
        // consumption type and order number from the shared list.
        mWaitCommentAdapter.setWaitCommentClick((view, i) -> {
            AppContext.setMixpanel("toBeEvaluated");
            WaitCommentDetailActivity.start(WaitCommentActivity.this, mWaitCommentBeans.get(i).getId()+"", mWaitCommentBeans.get(i).getConsumptionType(), mWaitCommentBeans.get(i).getOrderNumber());
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Also ends any refresh or load-more animation, which is why the no-more-data path calls
        // it too.
        mTipsHelper.hideEmpty();
        mRefreshView.onFinishFreshAndLoad();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onRefresh() {
        // The list is emptied and the adapter notified before the request, so old rows disappear
        // even if the request fails.
        mWaitCommentBeans.clear();
        pageNum = 1;
        mWaitCommentAdapter.notifyDataSetChanged();
        mPresenter.queryCommentWeChatList(AppContext.getInstance().getLoginInfo().getOpenid(), pageNum);
    }

    @Override
    public void onLoadmore() {
        // Example: after a response with curPage 3 and pageCount 3, a pull-up shows the
        // no-more-data toast and stops the footer.
        if (pageNum >= totalPage) {
            ToastUtils.showShort("没有更多数据了！");
            hideLoading();
            return;
        }
        // pageNum moves on when the page arrives. For example, with 3 pages and page 2 loaded,
        // this requests page 3.
        mPresenter.queryCommentWeChatList(AppContext.getInstance().getLoginInfo().getOpenid(), pageNum + 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the list reloads on every resume, it starts again from page 1 after the user
        // returns from the detail screen.
        onRefresh();

    }

    @Override
    public void queryCommentWeChatList(WaitCommentBean bean) {
        // An empty first page shows the empty tip. An empty later page appends nothing.
        pageNum = bean.getCurPage();
        // Both counters come from the server, so pageNum follows the page actually returned rather
        // than the one requested.
        totalPage = bean.getPageCount();
        if (pageNum == 1 && bean.getList().size() == 0) {
            mTipsHelper.showEmpty();
            return;
        }
        mWaitCommentBeans.addAll(bean.getList());
        mWaitCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty; this screen uses only the list callback of the contract.
     */
    @Override
    public void getData() {

    }

    @Override
    public void addComment_p() {

    }

    @Override
    public void queryCommentValuation(WaitCommentDetailBean bean) {

    }
}
