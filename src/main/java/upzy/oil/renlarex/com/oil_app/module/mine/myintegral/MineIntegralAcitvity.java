/*
 * Shows the user's points total, growth value and avatar, plus a paged list of point changes
 * loaded through MineIntegralPresenter. A pull to refresh clears the list and requests page 1. A
 * load-more requests pageNum + 1 unless totalPage has been reached. integralList appends each
 * response's entries and moves pageNum to the page that was asked for. requestPage carries the
 * asked-for page from request to response, so pageNum only moves once data arrives. hideLoading
 * stops both refresh and load-more animations, and the presenter calls it on errors too.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.myintegral;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.MineIntegralBean;
import upzy.oil.renlarex.com.oil_app.common.glide.GlideImageLoader;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultHeader;

public class MineIntegralAcitvity extends ToolbarActivity<MineIntegralPresenter, MineIntegralModel> implements MineIntegralContract.View, RefreshView.OnFreshListener {

    @BindView(R.id.tv_integral_num)
    TextView mTvIntegralNum;
    @BindView(R.id.tv_old_num)
    TextView mTvOldNum;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.recycler_integral)
    RecyclerView mRecyclerIntegral;
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;

    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MineIntegralBean.ListBean> mListBeans = new ArrayList<>();
    private MineIntegralAdapter mMineIntegralAdapter;


    /**
     * pageNum is the last page loaded and requestPage the page last asked for. totalPage comes
     * from the latest response and stays 1 until a response arrives.
     */
    private int pageNum = 1;
    private int requestPage = 1;
    private int totalPage = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineIntegralAcitvity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        getTvTitle().setText("我的积分");
        // The tips helper is built around mRefreshView: integralList uses it to show the empty
        // state and hideLoading uses it to hide that state.
        mTipsHelper = createTipsHelper(mRefreshView);

        mRefreshView.setListener(this);
        mRefreshView.setHeader(new DefaultHeader(this, true));
        mRefreshView.setFooter(new DefaultFooter(this, true));

        mMineIntegralAdapter = new MineIntegralAdapter(this, mListBeans);
        mRecyclerIntegral.setHasFixedSize(true);
        mRecyclerIntegral.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerIntegral.setAdapter(mMineIntegralAdapter);
    }
    @Override
    public void onRefresh() {
        // Clearing the list and notifying before the request keeps old rows off screen. Both page
        // counters go back to 1 so the response is treated as the first page.
        mListBeans.clear();
        pageNum = 1;
        requestPage = 1;
        mMineIntegralAdapter.notifyDataSetChanged();
        mPresenter.integralList(AppContext.getInstance().getLoginInfo().getOpenid(), pageNum);
    }

    @Override
    public void onLoadmore() {
        // Example: with pageNum 3 and totalPage 3, no request is made, a toast appears and
        // hideLoading stops the footer. With pageNum 2, requestPage becomes 3.
        if (pageNum >= totalPage) {
            ToastUtils.showShort("没有更多数据了！");
            hideLoading();
        } else {
            requestPage = pageNum + 1;
            mPresenter.integralList(AppContext.getInstance().getLoginInfo().getOpenid(), requestPage);
        }
    }



    @Override
    public void getData() {
        // Called from the presenter's onStart, so the first load runs as a normal refresh.
        onRefresh();
    }

    @Override
    public void integralList(MineIntegralBean mineIntegralBean) {
        // pageNum only advances on a successful response. If a load-more fails, pageNum stays the
        // same and the next load-more asks for the same page again.
        pageNum = requestPage;
        totalPage = mineIntegralBean.getTotalPage();
        // The header fields are rewritten from every page's response, not only from the first
        // page.
        GlideImageLoader.loadAdapterCircle(this, mineIntegralBean.getHeadPortrait(), mIvUserIcon);
        mTvIntegralNum.setText(mineIntegralBean.getIntegral() + "");
        mTvOldNum.setText(mineIntegralBean.getGrowthValue() + "");
        // An empty first page shows the empty state instead of a blank list. An empty later page
        // adds nothing.
        if (pageNum == 1 && mineIntegralBean.getList().size() == 0) {
            mTipsHelper.showEmpty();
        } else {
            mListBeans.addAll(mineIntegralBean.getList());
            mMineIntegralAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void hideLoading() {
        // The presenter calls this before integralList, so a showEmpty issued inside integralList
        // is the one that remains visible.
        mTipsHelper.hideEmpty();
        mRefreshView.onFinishFreshAndLoad();

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_integral_acitvity;
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    /**
     * Does nothing; this screen shows no separate progress indicator.
     */
    @Override
    public void showLoading() {

    }
}
