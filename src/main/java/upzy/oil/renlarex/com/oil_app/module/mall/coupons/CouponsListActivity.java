/*
 * Lists a partner's merchant coupons page by page and lets the member claim unclaimed ones.
 * parseArgumentsFromIntent reads the member and store ids from the login info and the partner id
 * from the intent, wires RefreshView and the adapter, then loads page 1. onRefresh and onLoadmore
 * ask the presenter for a page, and the replies come back through getData, showError or commitOk.
 * pageNum, totalPage and mListBeans hold the paging state, and the accumulated list is handed to
 * the adapter again after each page.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.coupons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.tips.DefaultTipsHelper;
import upzy.oil.renlarex.com.oil_app.common.tips.TipsHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultHeader;
import upzy.oil.renlarex.com.oil_app.module.bean.merchant.MerchantCouponsBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;
import upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo.LoginBean;

public class CouponsListActivity extends MvpActivity implements CouponsListContract.View, RefreshView.OnFreshListener {

    private static final String KEY_COUN = "key_coun";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;
    @BindView(R.id.toolbar_back_btn)
    ImageView toolbarBackBtn;

    private CouponsListPresenter mPresenter;
    private MallShopCouposAdapter mAdapter;
    /**
     * pageNum is the page last requested, starting at 1; totalPage is updated from each reply's
     * page count and caps onLoadmore.
     */
    private int pageNum = 1;
    private int totalPage = 1;
    /**
     * Holds every loaded page in order; only onRefresh clears it.
     */
    private ArrayList<MerchantCouponsBean> mListBeans = new ArrayList<>();
    private TipsHelper mTipsHelper;
    private String id = "";//partnerId
    private String memberId = "";
    private String storeId = "";

    public static void start(Activity activity, String s) {
        Intent intent = new Intent(activity, CouponsListActivity.class);
        intent.putExtra(KEY_COUN, s);
        activity.startActivity(intent);
    }

    @Override
    public void getData(PageListBean<MerchantCouponsBean> mPageBean) {
        mTipsHelper.hideLoading();
        mRefreshView.onFinishFreshAndLoad();

        if (pageNum == 1 && mPageBean.getList().size() == 0) {
            mTipsHelper.showEmpty();
            return;
        }
        totalPage = mPageBean.getPageCount();
        mListBeans.addAll(mPageBean.getList());

        mAdapter.apendData(mListBeans, false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        if (pageNum > 1) {
            pageNum--;
        }
        if (mListBeans.isEmpty()) {
            mTipsHelper.showEmpty();
        }
        mTipsHelper.hideLoading();
        mRefreshView.onFinishFreshAndLoad();
    }

    @Override
    public void commitOk() {
        showShortToast("领取成功！您可以在“我的”->“我的优惠券”中查看");
        dismissLoadingDialog();
        onRefresh();
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        mPresenter = new CouponsListPresenter();
        return new MvpPresnr[]{mPresenter};
    }

    @Override
    protected void parseArgumentsFromIntent(Intent it) {
        // Dereferences the bound views, so it must run after binding; the whole screen setup and
        // the first load happen here.
        LoginBean mLoginBean = getLoginBean();
        memberId = mLoginBean.getMemberId();
        storeId = mLoginBean.getStoreId();

        showToolbar("领券");
        toolbarBackBtn.setVisibility(android.view.View.VISIBLE);
        // The partner id comes from the extra set by start; a missing extra leaves id null.
        id = getIntent().getStringExtra(KEY_COUN);

        mTipsHelper = new DefaultTipsHelper(this, mRefreshView);
        mRefreshView.setListener(this);
        mRefreshView.setHeader(new DefaultHeader(this, true));
        mRefreshView.setFooter(new DefaultFooter(this, true));
        mAdapter = new MallShopCouposAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<MerchantCouponsBean>() {
            @Override
            public void onClick(android.view.View itemView, int position, MerchantCouponsBean data) {
                // Only status 0 sends a claim; any other status shows the already-claimed toast.
                if (data.getStatus() == 0) {
                     mPresenter.getMerchantCouponBean(storeId, id,memberId, data.getId());
                } else {
                    showShortToast("已领取的商户券不可再次领取");
                }
            }

            @Override
            public void onLongClick(android.view.View itemView, int position, MerchantCouponsBean data) {

            }
        });

        onRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar("领券");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.coupon_activity;
    }

    @OnClick(R.id.toolbar_back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        mListBeans.clear();
        // The adapter is reset with the emptied list before the request, so the list stays blank
        // until page 1 arrives.
        mAdapter.initData(mListBeans, false);
        pageNum = 1;
        mPresenter.getData(id, memberId, pageNum);
    }


    @Override
    public void onLoadmore() {
        // Stops at the last known page. Example: with totalPage 3 and pageNum 3, it shows the
        // no-more toast and ends the load animation without sending a request.
        if (pageNum == totalPage) {
            ToastUtils.showShort("没有更多数据了！");
            mRefreshView.onFinishFreshAndLoad();
            return;
        }
        // pageNum advances before the reply arrives; showError rolls it back if the request fails.
        pageNum++;
        mPresenter.getData(id, memberId, pageNum);
    }
}
