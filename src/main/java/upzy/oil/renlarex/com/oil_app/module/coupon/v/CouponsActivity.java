/*
 * Lets the user pick at most one coupon for an order and hands it back to the caller. A caller
 * launches it with startForResult, passing the input amount, gun id and current coupon id;
 * parseArgumentsFromIntent copies these into the presenter, which loads pages and answers through
 * showMoreCouponList. Item taps toggle the selection in CouponsAdapter and mirror its id into the
 * presenter, so a later refresh re-applies it. The toolbar action returns the selected CouponVo as
 * a Parcelable with RESULT_OK. Page one is requested on every onStart and on swipe-to-refresh, and
 * further pages are requested as scrolling nears the end.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.module.coupon.CouponContract;
import upzy.oil.renlarex.com.oil_app.module.coupon.p.CouponPresnr;
import upzy.oil.renlarex.com.oil_app.module.coupon.vo.CouponVo;

/**
 * 选择优惠券
 */

public class CouponsActivity extends MvpActivity implements CouponContract.ICouponView {

    static final String TAG = CouponsActivity.class.getName();

    @BindView(R.id.coupon_listv)
    RecyclerView couponListv;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;
    @BindView(R.id.coupons_nodata_txv)
    TextView couponsNodataTxv;
    @BindView(R.id.coupons_nodata)
    LinearLayout couponsNodata;

    /**
     * Holds the single-selection state; its getSelcVo is what the toolbar action returns.
     */
    CouponsAdapter mCouponsAdapter;

    /**
     * Created in setUpPresnrs. parseArgumentsFromIntent, the listeners and onStart all dereference
     * it, so setUpPresnrs has to run before any of them.
     */
    CouponPresnr mCouponPresnr;

    /**
     * These three keys are written by both startForResult overloads and read back in
     * parseArgumentsFromIntent; KEY_SELC_COUPON is used only for the result extras.
     */
    public static final String KEY_INPUTAMOUNT = "inputAmount";
    public static final String KEY_SELC_OILGUNID = "selc_oilGunId";
    public static final String KEY_SELC_COUPONID = "selc_couponId";
    public static final String KEY_SELC_COUPON = "selc_coupon";

    public static final int CODE = 101;

    /**
     * 启动
     *
     * @param inputAmount
     * @param couponId
     */
    public static void startForResult(@NonNull Activity activity, int requestCode,
                                      double inputAmount, String gunId, int couponId) {
        Intent intent = new Intent(activity, CouponsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_INPUTAMOUNT, inputAmount);
        bundle.putString(KEY_SELC_OILGUNID, gunId);
        bundle.putInt(KEY_SELC_COUPONID, couponId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts the same extras as the Activity overload, but starting from the fragment routes the
     * result to the fragment's onActivityResult instead of its host activity's.
     */
    public static void startForResult(@NonNull Fragment fragment, int requestCode,
                                      double inputAmount, String gunId, int couponId) {
        Intent intent = new Intent(fragment.getContext(), CouponsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_INPUTAMOUNT, inputAmount);
        bundle.putString(KEY_SELC_OILGUNID, gunId);
        bundle.putInt(KEY_SELC_COUPONID, couponId);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.coupon_selc_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Resets the system UI flags on the root content view to SYSTEM_UI_FLAG_VISIBLE, clearing
        // any hide or fullscreen flags set there.
        ViewGroup parentview = (ViewGroup) findViewById(android.R.id.content);
        View contentview = parentview.getChildAt(0);
        contentview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        showToolbar(R.string.coupon_title);
        showBackBtn();
        // Sets the default result, so leaving with the back button reports RESULT_CANCELED and no
        // coupon.
        setResult(RESULT_CANCELED);

        // requestMorePageCoupons takes no argument, so the page number the adapter passes in is
        // not forwarded.
        mCouponsAdapter = new CouponsAdapter(mContext, new RecyLoadMoreAdapter.OnLoadMoreDataLisnr<CouponVo>() {
            @Override
            public void needMoreData(int page) {
                AppContext.getInstance().getLoginInfo();
                mCouponPresnr.requestMorePageCoupons();
            }
        });
        mCouponsAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<CouponVo>() {
            @Override
            public void onClick(View view, int position, CouponVo objVo) {
                // Tapping an unselected row selects it and drops any other selection; tapping the
                // selected row clears it.
                mCouponsAdapter.toggleSelcItem(position, true);
                refreshToolbarMenu();

                CouponVo selcVo = mCouponsAdapter.getSelcVo();
                // -1 stands for no coupon. Pushing the id keeps the presenter in step with the
                // adapter, because showMoreCouponList hands the presenter's id back into initData
                // on the next first-page load.
                int selcId = selcVo == null ? -1 : selcVo.getId();
                mCouponPresnr.setSelectedCouponId(selcId);
            }

            @Override
            public void onLongClick(View view, int position, CouponVo objVo) {

            }
        });

        couponListv.setLayoutManager(new LinearLayoutManager(mContext));
        couponListv.setAdapter(mCouponsAdapter);

        couponListv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 最后一个完全可见的位置到达倒数第二项时加载更多
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int itemCount = layoutManager.getItemCount();//总数
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    Log.i("Auri", "onScrolled: 【总数】" + itemCount + "【位置】" + lastVisiblePosition);
                    // With 10 items, loadMore fires once position 8 or 9 is fully visible. It is
                    // called again on every scroll event while that holds.
                    if (lastVisiblePosition >= itemCount - 2) {//注意是 itemCount -2!!!

                        mCouponsAdapter.loadMore();
                    }
                }
            }
        });

        loadmoreSwiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.primary));
        loadmoreSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched on here as well as in onStart; showMoreCouponList
                // switches it off when a page arrives.
                loadmoreSwiperefreshlayout.setRefreshing(true);

                AppContext.getInstance().getLoginInfo();
                mCouponPresnr.requestFirstPageCoupons();
            }
        });
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        mCouponPresnr = new CouponPresnr();
        return new MvpPresnr[]{mCouponPresnr};
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Missing extras fall back to 0, an empty gun id and -1. A coupon id of -1 or 0 counts
            // as no selection, because initData ignores ids of 0 or less.
            double inputAmount = bundle.getDouble(KEY_INPUTAMOUNT, 0);
            String gunId = bundle.getString(KEY_SELC_OILGUNID, "");
            mCouponPresnr.setInputAmount(inputAmount);
            mCouponPresnr.setOilGunId(gunId);

            int selcCouponId = bundle.getInt(KEY_SELC_COUPONID, -1);
            mCouponPresnr.setSelectedCouponId(selcCouponId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coupons, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no selection the intent carries no extras, so RESULT_OK then returns no coupon.
        if (item.getItemId() == R.id.toolbar_coupon_oper) {
            CouponVo selcVo = mCouponsAdapter.getSelcVo();
            Intent intent = new Intent();
            if (selcVo != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(KEY_SELC_COUPON, selcVo);
                intent.putExtras(bundle);
            }

            setResult(RESULT_OK, intent);
            finish();
        }

        // Other items, such as the back button, fall through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Posted so that setRefreshing runs after the layout is attached and measured. Because it
        // runs on each onStart, returning to this screen reloads page one and replaces the list.
        loadmoreSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                loadmoreSwiperefreshlayout.setRefreshing(true);

                AppContext.getInstance().getLoginInfo();
                mCouponPresnr.requestFirstPageCoupons();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void refreshToolbarMenu() {
        // Picks between the toolbar_title_nouse and toolbar_title_confirm titles depending on
        // whether a coupon is selected, so the same action reads as declining or confirming.
        if (mCouponsAdapter.getSelcVo() == null) {
            mToolbar.getMenu().findItem(R.id.toolbar_coupon_oper).setTitle(R.string.toolbar_title_nouse);
        } else {
            mToolbar.getMenu().findItem(R.id.toolbar_coupon_oper).setTitle(R.string.toolbar_title_confirm);
        }
    }

    @Override
    public void showMoreCouponList(int page, int totalCount, List<CouponVo> couponList) {
        // The view fields are nulled when the bindings are cleared, so a page that arrives after
        // teardown stops here.
        if (loadmoreSwiperefreshlayout != null) {
            loadmoreSwiperefreshlayout.setRefreshing(false);
        }
        if (couponListv == null || couponsNodata == null) {
            return;
        }

        // A page of 1 or less replaces the list and re-applies the presenter's selected id; later
        // pages are appended as they are. On a first page, a totalCount of 0, a null list or an
        // empty list hides the list and the toolbar action and shows only the no-data notice.
        if (page <= 1) {
            if (totalCount == 0 || couponList == null || couponList.isEmpty()) {
                couponListv.setVisibility(View.GONE);
                couponsNodata.setVisibility(View.VISIBLE);
                couponsNodataTxv.setText("没有可用的优惠券");

                mToolbar.getMenu().findItem(R.id.toolbar_coupon_oper).setVisible(false);

            } else {

                couponListv.setVisibility(View.VISIBLE);
                couponsNodata.setVisibility(View.GONE);

                mToolbar.getMenu().findItem(R.id.toolbar_coupon_oper).setVisible(true);
            }

            mCouponsAdapter.initData(totalCount, couponList, mCouponPresnr.getSelectedCouponId(), true);
        } else {
            mCouponsAdapter.apendData(totalCount, couponList);
        }

        // Called on both branches, because initData may have picked up the presenter's selected
        // coupon.
        refreshToolbarMenu();
    }
}
