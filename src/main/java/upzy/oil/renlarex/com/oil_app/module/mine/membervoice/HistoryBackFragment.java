/*
 * Lists the member's past feedback page by page inside a pull-to-refresh view. getData goes back
 * to page 1 and clears the list. Each response records the current page and the page count, then
 * adds its rows to the list the adapter shares and calls notifyDataSetChanged to redraw. Load-more
 * asks for the next page only while pages remain, and hideLoading stops both the refresh and
 * load-more animations. The store id comes from the login info and the member id from the "user"
 * preferences.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.membervoice;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.BaseFragment;
import upzy.oil.renlarex.com.oil_app.common.bean.HistoryCommentBean;
import upzy.oil.renlarex.com.oil_app.common.bean.UserListBean;
import upzy.oil.renlarex.com.oil_app.common.utils.SPUtils;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultHeader;

public class HistoryBackFragment extends BaseFragment<MemberVoicePresenter, MemberVoiceModel> implements MemberVoiceContract.View, RefreshView.OnFreshListener {


    @BindView(R.id.recycler_comment)
    RecyclerView mRecyclerComment;
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;
    /**
     * The same list instance the adapter reads, so changes here need a notify before they are
     * drawn.
     */
    private ArrayList<HistoryCommentBean.ListBean> mListBeans = new ArrayList<>();
    private HistoryCommentAdapter mHistoryCommentAdapter;
    /**
     * pageNum is the last loaded page, counted from 1. totalPage is replaced by the server's
     * page count on each response.
     */
    private int pageNum = 1;
    private int totalPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_back;
    }

    @Override
    protected void initView(View v) {
        // mTipsHelper, held by the base class, shows the loading and empty tips over the refresh
        // view.
        mTipsHelper = createTipsHelper(mRefreshView);
        mRefreshView.setListener(this);
        mRefreshView.setHeader(new DefaultHeader(getContext(), true));
        mRefreshView.setFooter(new DefaultFooter(getContext(), true));
        // The adapter gets mListBeans itself, so memberFeedbackList updates rows just by editing
        // this list.
        mHistoryCommentAdapter = new HistoryCommentAdapter(getContext(), mListBeans);
        mRecyclerComment.setHasFixedSize(true);
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerComment.setAdapter(mHistoryCommentAdapter);
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Cleared so that page 1 loads only on the first visible pass; later reloads come from
        // pull-to-refresh.
        isPrepared = false;
        new Handler().postDelayed(() -> getData(), 0);
    }

    @Override
    public void getData() {
        pageNum = 1;
        mListBeans.clear();
        // Old rows disappear at once, not only when the new page 1 arrives.
        mHistoryCommentAdapter.notifyDataSetChanged();
        mPresenter.memberFeedbackList(AppContext.getInstance().getLoginInfo().getStoreId(),
                new SPUtils(getContext(), "user").getString("memberId"), pageNum);
    }

    @Override
    public void saveFeedback() {

    }

    @Override
    public void userList(ArrayList<UserListBean> list) {

    }

    @Override
    public void memberFeedbackList(HistoryCommentBean bean) {
        // The page counts as loaded only once it has arrived. Example: a pageCount of 3 lets
        // load-more fetch pages 2 and 3, then the no-more toast appears.
        pageNum = bean.getCurPage();
        totalPage = bean.getPageCount();
        // An empty first page only shows the empty tip.
        if (pageNum == 1 && bean.getList().size() == 0) {
            mTipsHelper.showEmpty();
            return;
        }
        // A later page 1 response, such as after a refresh, replaces the rows instead of adding to
        // them.
        if (pageNum == 1) {
            mListBeans.clear();
        }
        mListBeans.addAll(bean.getList());
        mHistoryCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadmore() {
        // Example: after page 3 of 3 has loaded, pageNum is 3, so the no-more toast shows and
        // hideLoading ends the footer animation.
        if (pageNum >= totalPage) {
            ToastUtils.showShort("没有更多数据了！");
            hideLoading();
        } else {
            // pageNum moves forward only when the response arrives, so pulling again before then
            // asks for the same page.
            mPresenter.memberFeedbackList(AppContext.getInstance().getLoginInfo().getStoreId(),
                    new SPUtils(getContext(), "user").getString("memberId"), pageNum + 1);
        }
    }

    @Override
    public void showLoading() {
        // True only while on page 1, so the helper can treat a first load differently from later
        // pages.
        mTipsHelper.showLoading(pageNum == 1);
    }

    @Override
    public void hideLoading() {
        mTipsHelper.hideEmpty();
        mTipsHelper.hideLoading();
        // Stops both the header and the footer animation, whichever one is running.
        mRefreshView.onFinishFreshAndLoad();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);

    }
}
