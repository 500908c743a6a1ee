/*
 * Lists the user's consumption records page by page, filtered by record type. getData asks the
 * presenter for the types, and revExpTypes builds tabs and dialog entries from them and starts the
 * first load. Tab selections and successful cancels go through onRefresh, which clears the list
 * and requests page 1; the filter dialog also works by selecting a tab. onLoadmore requests the
 * next page until the server's page count is reached. revExpList merges each page into mListBeans,
 * which the adapter reads, and a row's slide menu opens a confirm dialog that cancels that order.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.expenditure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureDetailBean;
import upzy.oil.renlarex.com.oil_app.common.bean.ExpenditureTypeBean;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.DialogHelper;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultHeader;

/**
 * 消费记录
 */

public class ExpenditureActivity extends ToolbarActivity<ExpenditurePresenter, ExpenditureModel> implements ExpenditureContract.View, RefreshView.OnFreshListener {


    @BindView(R.id.recycler_expenditure)
    RecyclerView mRecyclerExpenditure;
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;
    @BindView(R.id.sp_expenditure)
    TextView mSpExpenditure;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    private ExpenditureAdapter mExpenditureAdapter;
    /**
     * Holds the type names in the same order as mExpenditureTypeBeans, plus one trailing 不限 entry,
     * so index i names type i and index size() means no filter.
     */
    private ArrayList<String> mStrings = new ArrayList<>();
    private ArrayList<ExpenditureTypeBean> mExpenditureTypeBeans = new ArrayList<>();

    private ArrayList<ExpenditureBean.ListBean> mListBeans = new ArrayList<>();


    /**
     * Last page received and the server's page count; onLoadmore compares them to decide whether
     * another page exists.
     */
    private int pageNum = 1;
    private int totalPage = 1;

    private DialogHelper dialogHelper;

    /**
     * Index into mExpenditureTypeBeans of the active filter, or -1 for none; the matching tab
     * index is always this value plus one.
     */
    private int position = -1;


    public static void start(Context context) {
        context.startActivity(new Intent(context, ExpenditureActivity.class));
    }

    @Override
    protected void initView() {
        getTvTitle().setText(R.string.my_orders_title);

        mTipsHelper = createTipsHelper(mRefreshView);

        mRefreshView.setListener(this);

        mRefreshView.setHeader(new DefaultHeader(this, true));
        mRefreshView.setFooter(new DefaultFooter(this, true));

        // The adapter gets this same list object, so changes to mListBeans appear after
        // notifyDataSetChanged without passing in a new list.
        mExpenditureAdapter = new ExpenditureAdapter(this, mListBeans);
        mRecyclerExpenditure.setHasFixedSize(true);
        mRecyclerExpenditure.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerExpenditure.setAdapter(mExpenditureAdapter);

        mExpenditureAdapter.setExpenditureItemClick(new ExpenditureAdapter.ExpenditureItemClick() {
            @Override
            public void itemClick(View v, int position) {
                AppContext.setMixpanel("displayDetails");
                // Both the row body and its slide menu report here, and the clicked view's id
                // separates a cancel request from opening the detail page.
                if (v.getId() == R.id.expenditure_slidmenu) {

                    // The record is read before the dialog opens, so the confirm button acts on
                    // the tapped record even if the list reloads in the meantime.
                    final ExpenditureBean.ListBean bean = mListBeans.get(position);

                    dialogHelper.showInteractiveDialog(null, "您确认取消的订单吗？", R.string.ok, R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Only the positive button sends the cancel, but the dialog is
                            // dismissed for either button.
                            if (DialogAction.POSITIVE == which) {
                                mPresenter.cancelOrder(bean.getConsumptionType(), String.valueOf(bean.getId()));
                            }

                            dialog.dismiss();
                        }
                    });
                } else {
                    ExpenditureDeailActivity.start(ExpenditureActivity.this, mListBeans.get(position).getId()+"",mListBeans.get(position).getConsumptionType());
                }

            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the extra tab added before the types, so tab k maps to type k-1. For
                // example, tab 2 gives position 1, which puts the second type's name on the label
                // and its code in the next request.
                position = tab.getPosition() - 1;
                mSpExpenditure.setText(position < 0 ? "不限" : mStrings.get(position));
                AppContext.setMixpanel("choice",tab.getText().toString());
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        dialogHelper = new DialogHelper(mContext);
    }

    @OnClick(R.id.sp_expenditure)
    public void onClick(View v) {
        if (v.getId() == R.id.sp_expenditure) {
            new MaterialDialog.Builder(this).backgroundColor(Color.WHITE)
                    .titleColor(getResources().getColor(R.color.text_black))
                    .title("筛选条件").items(mStrings).itemsColor(getResources().getColor(R.color.text_gray))
                    .itemsCallback((MaterialDialog dialog, View itemView, int position, CharSequence text) -> {
                        // the trailing "不限" entry has no type and means no filter
                        this.position = position < mExpenditureTypeBeans.size() ? position : -1;
                        // the tab of the same filter follows; selecting it sets the label and refreshes
                        mTabLayout.getTabAt(this.position + 1).select();
                    }).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogHelper != null) {
            dialogHelper.release();
            dialogHelper = null;
        }
    }

    @Override
    public void getData() {
        // Only the types are requested here; the first list request follows from revExpTypes once
        // they arrive.
        mPresenter.revExpTypes();
    }

    @Override
    public synchronized void revExpList(ExpenditureBean bean, String consumType) {
        // The page counts as loaded only once it has arrived. For example, pageCount 3 lets
        // onLoadmore request pages 2 and 3, then stop.
        pageNum = bean.getCurPage();
        totalPage = bean.getPageCount();
        // An empty first page shows the empty tip and returns, leaving the list as onRefresh left
        // it, already cleared.
        if (pageNum == 1 && bean.getList().size() == 0) {
            mTipsHelper.showEmpty();
            return;
        }

        // Page 1 replaces the rows and later pages append. The consumption type sent with the page
        // goes to the adapter, where DZF enables the swipe menu on every row.
        if (pageNum == 1) {
            mListBeans.clear();
        }
        mListBeans.addAll(bean.getList());
        mExpenditureAdapter.setConsumType(consumType);
        mExpenditureAdapter.notifyDataSetChanged();
    }

    @Override
    public void revExpTypes(ArrayList<ExpenditureTypeBean> list) {
        mExpenditureTypeBeans.clear();

        mExpenditureTypeBeans.addAll(list);
        // This tab is added before the type tabs so that each tab's position is one above its type
        // index.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        for (int i = 0; i < mExpenditureTypeBeans.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mExpenditureTypeBeans.get(i).getName()));
            mStrings.add(mExpenditureTypeBeans.get(i).getName());
        }

        // The trailing 不限 entry is added after the loop and shown as the starting label, which
        // matches the starting position of -1.
        mStrings.add("不限");
        mSpExpenditure.setText(mStrings.get(mStrings.size() - 1));
        onRefresh();
    }

    @Override
    public void noticeCancelOrderResult(boolean success, String msg) {

        // On failure the server's message is shown and the list is left as it is. On success the
        // list reloads from page 1.
        if (!success) {
            showMessage(msg);
            return;
        }

        showMessage("订单取消成功");
        onRefresh();
    }


    @Override
    public void showLoading() {
        mTipsHelper.showLoading(pageNum == 1);
    }

    @Override
    public void hideLoading() {
        mTipsHelper.hideEmpty();
        mTipsHelper.hideLoading();
        mRefreshView.onFinishFreshAndLoad();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request empties the screen at once. Resetting pageNum
        // makes showLoading treat this as a first-page load, and an empty code string means no
        // type filter.
        mListBeans.clear();
        pageNum = 1;
        mExpenditureAdapter.notifyDataSetChanged();
        mPresenter.revExpList(AppContext.getInstance().getLoginInfo().getOpenid(), position < 0 ? "" : mExpenditureTypeBeans.get(position).getCode(), pageNum);
    }

    @Override
    public void onLoadmore() {
        // For example, after page 3 of 3 arrives, pageNum 3 >= totalPage 3, so a toast is shown
        // and hideLoading ends the loading state without sending a request.
        if (pageNum >= totalPage) {
            ToastUtils.showShort("没有更多数据了！");
            hideLoading();
            return;
        }
        // A failed request leaves pageNum as it was, so the next pull asks for the same page
        // again.
        mPresenter.revExpList(AppContext.getInstance().getLoginInfo().getOpenid(), position < 0 ? "" : mExpenditureTypeBeans.get(position).getCode(), pageNum + 1);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_expenditure;
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    @Override
    public void revExpDetail(ExpenditureDetailBean bean) {

    }
}
