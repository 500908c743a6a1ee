/*
 * Shows the member's coupons in a paged pull-to-refresh list filtered by a status tab, and lets a
 * usable coupon be redeemed. onRefresh clears mListBeans and asks the presenter for page 1 of the
 * current status. onLoadmore asks for pageNum + 1 through requestPage, and memberCoupon commits
 * that page and appends its results to the list the adapter shares. Tapping a usable integral
 * coupon asks for confirmation before calling useIntegralCoupon; tapping any other usable coupon
 * shows its code as a QR image in a popup over a dimmed window. The detail link fetches use rules,
 * which are shown in a dialog built once and refilled each time.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.WriterException;

import java.util.ArrayList;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.bean.CouponTypeBean;
import upzy.oil.renlarex.com.oil_app.common.tips.TipsHelper;
import upzy.oil.renlarex.com.oil_app.common.utils.StrUtil;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;
import upzy.oil.renlarex.com.oil_app.common.widgets.DialogHelper;
import upzy.oil.renlarex.com.oil_app.common.widgets.MultiClickHelper;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.RefreshView;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultFooter;
import upzy.oil.renlarex.com.oil_app.common.widgets.refresh.container.DefaultHeader;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponRulesVo;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponsBean;

public class CouponActivity extends ToolbarActivity<CouponPresenter, CouponModel>
        implements CouponContract.View, RefreshView.OnFreshListener {

    @BindView(R.id.recycler_coupon)
    RecyclerView mRecyclerCoupon;
    @BindView(R.id.refreshView)
    RefreshView mRefreshView;
    private CouponAdapter mCouponAdapter;
    /**
     * Last page whose response has been applied; 1 after a refresh.
     */
    private int pageNum = 1;
    /**
     * Page count from the last applied response that was not an empty first page; starting at 1
     * stops load-more until such a response arrives.
     */
    private int totalPage = 1;
    // The page asked for last; pageNum only moves to it once its response arrives.
    private int requestPage = 1;
    TipsHelper mTipsHelper;
    /**
     * The same list instance is handed to CouponAdapter, so the screen changes by clearing or
     * appending here and then calling notifyDataSetChanged.
     */
    private ArrayList<CouponVo> mListBeans = new ArrayList<>();
    /**
     * Sent with every coupon request; the tab listener sets it to "unused", "used" or "overdue".
     */
    private String status = "unused";
    private MultiClickHelper multiClickHelper;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private DialogHelper dialogHelper;
    private ArrayList<CouponTypeBean.SortsBean> mSortsBeans = new ArrayList<>();
    /**
     * Built once in initView; showRuleDialog fills and shows it each time.
     */
    private MaterialDialog couponRulesDialog; // 显示使用规则对话框

    /**
     * Opens the screen with no extras; what it loads depends on the login info in AppContext.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        multiClickHelper = new MultiClickHelper();
        getTvTitle().setText("我的优惠券");
        dialogHelper = new DialogHelper(mContext);
        // The rules dialog needs dialogHelper, so it is built after it.
        couponRulesDialog = dialogHelper.buildCustomDialog(R.layout.popup_coupon_detail);
        mTipsHelper = createTipsHelper(mRefreshView);
        mRefreshView.setListener(this);
        mRefreshView.setHeader(new DefaultHeader(this, true));
        mRefreshView.setFooter(new DefaultFooter(this, true));
        mCouponAdapter = new CouponAdapter(this, mListBeans);
        mRecyclerCoupon.setHasFixedSize(true);
        mRecyclerCoupon.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerCoupon.setAdapter(mCouponAdapter);
        mCouponAdapter.setCouponItemClick(new CouponAdapter.CouponItemClick() {
            @Override
            public void couponClick(View view, final int position, final CouponVo coupon) {
                // Taps that MultiClickHelper rejects as too soon after the last one are dropped,
                // as are taps on coupons whose status is not usable.
                if (!multiClickHelper.isOkToClick()) {
                    return;
                }
                if (!CouponVo.isStateCanUse(coupon.getStatus())) {
                    return;
                }
                String sort = coupon.getSort();
                final String couponId = String.valueOf(coupon.getId());
                // Integral coupons are redeemed, not scanned: the dialog closes on either button,
                // and only the positive one shows loading and calls the presenter.
                if ("exchangeIntegral".equals(sort)) {
                    dialogHelper.showInteractiveDialog(
                            "确认使用积分券吗？",
                            "确认使用后，券中相应积分将添加至您的账户中。",
                            R.string.ok, R.string.cancel, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    if (which.equals(DialogAction.POSITIVE)) {
                                        showLoading();
                                        mPresenter.useIntegralCoupon(couponId);
                                    }
                                }
                            });
                    // Returning here keeps integral coupons from also getting a QR popup.
                    return;
                }

                Bitmap qrcodeBitmap = null;
                try {
                    // The QR content is the code of the list item at position; if encoding throws
                    // WriterException, the stack trace is printed and no popup or dimming happens.
                    qrcodeBitmap = AppContext.getInstance().bitMatrixToBitmap(AppContext.getInstance().encode(mListBeans.get(position).getCode()));

                    final PopupWindow window = new PopupWindow(LayoutInflater.from(CouponActivity.this).inflate(R.layout.pop_img, null));
                    window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    ImageView viewById = (ImageView) window.getContentView().findViewById(R.id.iv_code);
                    viewById.setImageBitmap(qrcodeBitmap);
                    // The 0.5 dim set below is undone only through this listener, so every way of
                    // closing the popup restores full opacity.
                    window.setOnDismissListener(() -> AppContext.getInstance().backgroundAlpha(CouponActivity.this, 1f));
                    AppContext.getInstance().backgroundAlpha(CouponActivity.this, 0.5f);
                    window.setFocusable(true);
                    window.setTouchable(true);//设置可以点击
                    window.setOutsideTouchable(false);
                    window.setBackgroundDrawable(new BitmapDrawable());
                    window.showAtLocation(view, Gravity.CENTER, 0, 0);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void couponDetailClick(View view, int position) {
                if (!multiClickHelper.isOkToClick()) {
                    return;
                }
                mPresenter.getCouponUseRules(position);
            }
        });
        // Tab order fixes the status mapping below: position 0 is unused, 1 is used, and anything
        // else is overdue.
        tabLayout.addTab(tabLayout.newTab().setText("未使用"));
        tabLayout.addTab(tabLayout.newTab().setText("已使用"));
        tabLayout.addTab(tabLayout.newTab().setText("过期券"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    status = "unused";
                } else if (tab.getPosition() == 1) {
                    status = "used";
                } else {
                    status = "overdue";
                }
                // Each tab change reloads from page 1; reselecting the current tab does nothing
                // because onTabReselected is empty.
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Fills the reused rules dialog and shows it. An empty rules string leaves the text view as it
     * was; an empty store or partner name hides that row, otherwise the row is shown with the
     * name.
     */
    private void showRuleDialog(String couponRules, String storeName, String partnerName) {
        View dialogView = couponRulesDialog.getCustomView();

        if (!StrUtil.isEmpty(couponRules)) {
            TextView userRulesTxv = (TextView) dialogView.findViewById(R.id.coupon_userule_txv);
            userRulesTxv.setText(couponRules);
        }
        LinearLayout isEnterpriseLayout = (LinearLayout) dialogView.findViewById(R.id.intent_storenames_ll);
        if (StrUtil.isEmpty(storeName)) {
            isEnterpriseLayout.setVisibility(View.GONE);
        } else {
            isEnterpriseLayout.setVisibility(View.VISIBLE);
            TextView storeTxv = (TextView) dialogView.findViewById(R.id.intended_storenames_txv);
            storeTxv.setText(storeName);
        }
        LinearLayout isPartnerLayout = (LinearLayout) dialogView.findViewById(R.id.intent_partnernames_ll);
        if (StrUtil.isEmpty(partnerName)) {
            isPartnerLayout.setVisibility(View.GONE);
        } else {
            isPartnerLayout.setVisibility(View.VISIBLE);
            TextView disclaimerTxv = (TextView) dialogView.findViewById(R.id.intended_partnernames_txv);
            disclaimerTxv.setText(partnerName);
        }
        couponRulesDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialogHelper, created in initView, is released here once the activity is torn down.
        dialogHelper.release();
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    /**
     * Every data load the view is asked for restarts paging from page 1.
     */
    @Override
    public void getData() {
        onRefresh();
    }
    
    @Override
    public void memberCoupon(CouponsBean couponsBean) {
        // Commits the page that was asked for: after onLoadmore from pageNum 2, requestPage is 3,
        // and pageNum becomes 3 only now.
        pageNum = requestPage;
        // An empty first page shows the empty view and returns, leaving totalPage and the list
        // untouched; an empty later page still updates totalPage.
        if (pageNum == 1 && couponsBean.getList().size() == 0) {  // 查询结果为空，显示空界面
            mTipsHelper.showEmpty();
            return;
        }
        totalPage = couponsBean.getPages();
        mListBeans.addAll(couponsBean.getList());
        mCouponAdapter.notifyDataSetChanged();
    }

    @Override
    public void baseCouponDictList(CouponTypeBean typeBean) {
        mSortsBeans.clear();
        mSortsBeans.addAll(typeBean.getSorts());
    }

    @Override
    public void noticeUseIntegralCouponSuccess() {
        showMessage("使用积分券成功");
        // Reloads from page 1 so the list is fetched again after the redemption.
        onRefresh();
    }

    @Override
    public void noticeGetCouponUseRulesResult(boolean ok, CouponRulesVo couponRulesVo, String errorMsg) {
        // couponRulesVo is read only when ok is true; on failure only errorMsg is shown.
        if (!ok) {
            showMessage(errorMsg);
            return;
        }
        showRuleDialog(couponRulesVo.getUseRules(), couponRulesVo.getIntendedStoreNames(), couponRulesVo.getPartnerName());
    }

    @Override
    public void showLoadingDialog() {
        // Shows the dialog form of loading; hideLoading dismisses it along with the other
        // indicators.
        dialogHelper.showLoadingDialog("请稍后", true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    public void onRefresh() {
        // Clears the list and resets all three counters before requesting, so memberCoupon treats
        // the response as page 1; the adapter is notified so the cleared list is drawn at once.
        mListBeans.clear();
        pageNum = 1;
        requestPage = 1;
        totalPage = 1;
        mPresenter.memberCoupon(AppContext.getInstance().getLoginInfo().getStoreId(), AppContext.getInstance().getLoginInfo().getOpenid(), pageNum, status);
        mCouponAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore() {
        // pageNum grows by one per loaded page, so reaching totalPage marks the last page. For example, totalPage 3
        // allows loads of pages 2 and 3. hideLoading stops the footer animation.
        if (pageNum >= totalPage) {
            ToastUtils.showShort("没有更多数据了！");
            hideLoading();
            return;
        }
        // pageNum stays put until the response arrives, so if this load fails the next load-more
        // asks for the same page again; for example, pageNum 2 gives requestPage 3 on each try.
        requestPage = pageNum + 1;
        mPresenter.memberCoupon(AppContext.getInstance().getLoginInfo().getStoreId(), AppContext.getInstance().getLoginInfo().getOpenid(), requestPage, status);
    }

    @Override
    public void showLoading() {
        // Passes true only for page-1 requests, letting TipsHelper treat a first load apart from a
        // load-more.
        mTipsHelper.showLoading(requestPage == 1);
    }

    @Override
    public void hideLoading() {
        // Clears every loading indicator and the empty view and ends both the refresh and load
        // animations, so it can close any request path or error.
        dialogHelper.dismissLoadingDialog();
        mTipsHelper.hideEmpty();
        mTipsHelper.hideLoading();
        mRefreshView.onFinishFreshAndLoad();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
