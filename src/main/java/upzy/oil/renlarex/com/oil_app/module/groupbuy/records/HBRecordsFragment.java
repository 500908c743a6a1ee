/*
 * Shows the user's group-buy teams in a pull-to-refresh RecyclerView that loads more rows as the
 * user nears the end and ticks one shared countdown across the rows. A swipe or refreshData asks
 * the presenter for the first page. Scrolling near the end asks the adapter to load more, and the
 * adapter's callback asks the presenter for the next page. Replies are handled in
 * noticeGetMyHBRecordsResult, which fills or extends the adapter and switches between the list and
 * the no-data panel. The isHistory flag selects ongoing or history records for the adapter, every
 * request and the empty-state text.
 */
package upzy.oil.renlarex.com.oil_app.module.groupbuy.records;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renlarex.common.util.app.ComnCountDownTimer;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpFragment;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.utils.ArithUtil;
import upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.HugsbuyTeamItemBean;
import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;
import upzy.oil.renlarex.com.oil_app.module.common.groupbuy.HugsbuyWectContract;
import upzy.oil.renlarex.com.oil_app.module.common.groupbuy.MyHBRecordsPresnr;
import upzy.oil.renlarex.com.oil_app.module.groupbuy.KnowGroupBuyActivity;
import upzy.oil.renlarex.com.oil_app.module.refuel.v.RefuelActivity;
import upzy.oil.renlarex.com.oil_app.module.refuel.v.RefuleIntentDto;

public class HBRecordsFragment extends MvpFragment implements HugsbuyWectContract.IMyHBRecordsView {

    @BindView(R.id.hb_records_lv)
    RecyclerView hbRecordsLv;
    @BindView(R.id.hbrs_nodata_txv)
    TextView hbrsNodataTxv;
    @BindView(R.id.hbrs_nodata)
    LinearLayout hbrsNodataLl;
    /**
     * Created in setUpPresnrs and used by every page request in this class.
     */
    private MyHBRecordsPresnr myHBRecordsPresnr;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;

    private HBRecordLvAapter hbRecordLvAapter;

    /**
     * Subclasses must set this before calling super.initView, because the adapter receives its
     * value once, at construction; each request reads it again.
     */
    protected boolean isHistory = false;
    /**
     * Set to null in onDestroyView, and noticeGetMyHBRecordsResult treats null as a sign that the
     * view is gone.
     */
    private ComnCountDownTimer hbTeamLoopCountdownHelper;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_hbrecords;
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        // The field keeps a reference for the listeners, and the returned array hands the same
        // instance to the base class.
        myHBRecordsPresnr = new MyHBRecordsPresnr();
        return new MvpPresnr[]{myHBRecordsPresnr};
    }

    @Override
    protected void parseArgumentsFromBundle(Bundle args) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load for this tab; HugsbuyRecordsActivity skips its first onResume so this load is
        // not repeated.
        refreshData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 初始化adapter
        hbRecordLvAapter = new HBRecordLvAapter(new RecyLoadMoreAdapter.OnLoadMoreDataLisnr<HugsbuyTeamItemBean>() {
            @Override
            public void needMoreData(int hasCnt) {
                // Called by the adapter when it wants another page; the result arrives in
                // noticeGetMyHBRecordsResult.
                myHBRecordsPresnr.getMoreMyHBRecords(isHistory);
            }
        }, isHistory);
        hbRecordLvAapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<HugsbuyTeamItemBean>() {
            @Override
            public void onClick(View v, int position, HugsbuyTeamItemBean hugs) {
                // Only the operation button acts. Status 3 opens refuel payment, status 1 opens
                // the team page, and every other status does nothing.
                if (v.getId() == R.id.operat_btn) {
                    double myPay = ArithUtil.convertMoney(hugs.getJoinAmount());
                    if (hugs.getStatus() == 3) {
                        //支付
                        double groupPrice = ArithUtil.convertMoney(hugs.getPriceReduce());
                        RefuleIntentDto refuleIntentDto = new RefuleIntentDto(hugs.getMyTeamId(), hugs.getEnjoyOffer(), myPay, groupPrice);
                        RefuelActivity.startFromHugsbuy(mContext, refuleIntentDto);
                    } else if (hugs.getStatus() == 1) {
                        KnowGroupBuyActivity.startFromRefule(mContext, hugs.getTeamId());
                    }
                }
            }

            @Override
            public void onLongClick(View v, int position, HugsbuyTeamItemBean hugs) {
            }
        });
        hbRecordsLv.setLayoutManager(new LinearLayoutManager(mContext));
        hbRecordsLv.setAdapter(hbRecordLvAapter);

        hbRecordsLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 rows and the last fully visible row at position 8, 8 >= 10 - 2
                // and 10 > 8, so loadMore runs. With 8 rows or fewer it never runs. The check
                // repeats on every scroll callback while the condition holds.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int total = manager.getItemCount();
                    int lastposon = manager.findLastCompletelyVisibleItemPosition();
                    Log.i("Kelvo", "onScrolled: 【总数】" + total + "【位置】" + lastposon);
                    if (lastposon >= total - 2) { //倒数第二个的时候加载更多 总数 > 8 的时候开始分页
                        if (total > 8) {
                            Log.i("Kelvo", "onScrolled loadMore ");
                            hbRecordLvAapter.loadMore();
                        }
                    }
                }
            }
        });
        loadmoreSwiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.primary));
        loadmoreSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is set here as well as by the gesture, so refreshData and a swipe
                // leave the same visible state.
                loadmoreSwiperefreshlayout.setRefreshing(true);
                myHBRecordsPresnr.getFirstMyHBRecords(isHistory);
            }
        });
        hbTeamLoopCountdownHelper = new ComnCountDownTimer();
        // Each tick passes the seconds value to the adapter so the remaining-time text on the rows
        // is redrawn.
        hbTeamLoopCountdownHelper.init(new ComnCountDownTimer.Callback() {
            @Override
            public void whenCall(int second) {
                if (hbRecordLvAapter != null) {
                    hbRecordLvAapter.refreshLeftTime(second);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after release is what makes any later result return early in
        // noticeGetMyHBRecordsResult.
        hbTeamLoopCountdownHelper.release();
        hbTeamLoopCountdownHelper = null;
    }

    public void refreshData() {
        // Posting defers the spinner and the request to the main thread's queue instead of running
        // them inside the calling lifecycle method.
        loadmoreSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                loadmoreSwiperefreshlayout.setRefreshing(true);
                myHBRecordsPresnr.getFirstMyHBRecords(isHistory);
            }
        });
    }

    @Override
    public void noticeGetMyHBRecordsResult(boolean ok, int currentPage, PageListBean<HugsbuyTeamItemBean> hugsbuyTeamItemBeanPageListBean, String msg) {
        // The spinner is stopped for success and failure alike, and before the guard, so it never
        // stays spinning.
        if (loadmoreSwiperefreshlayout != null) {
            loadmoreSwiperefreshlayout.setRefreshing(false);
        }
        // After onDestroyView the view fields and the timer are null, so a result that arrives
        // late is dropped.
        if (hbRecordsLv == null || hbTeamLoopCountdownHelper == null) {
            return;
        }
        if (ok) {
            List<HugsbuyTeamItemBean> list;
            // A null page is handled as an empty list, which leads to the no-data panel or the
            // empty-append case.
            if (hugsbuyTeamItemBeanPageListBean == null) {
                list = new ArrayList<>();
            } else {
                list = hugsbuyTeamItemBeanPageListBean.getList();
            }
            // Page 1 or lower replaces the whole list; higher pages are appended below the rows
            // already shown.
            if (currentPage <= 1) {
                if (list == null || list.isEmpty()) {
                    hbRecordsLv.setVisibility(View.GONE);
                    hbrsNodataLl.setVisibility(View.VISIBLE);
                    String showInfo = isHistory ? "目前还没有历史拼团记录" : "目前还没有进行中的拼团记录";
                    hbrsNodataTxv.setText(showInfo);
                    // With nothing to show, the countdown is stopped so the callback stops
                    // ticking.
                    hbTeamLoopCountdownHelper.stopLoopCountdown();
                } else {
                    hbRecordsLv.setVisibility(View.VISIBLE);
                    hbrsNodataLl.setVisibility(View.GONE);
                    hbRecordLvAapter.initData(1, list, true);
                    hbTeamLoopCountdownHelper.startLoopCountdown();
                }
            } else {
                if (list == null || list.isEmpty()) {
                    // An empty later page keeps the current rows and passes status 0 with no data
                    // to the adapter.
                    hbRecordLvAapter.apendData(0, null);
                } else {
                    hbRecordLvAapter.apendData(1, list);
                }
            }
        } else {
            showShortToast(msg);
            // A later page's failure keeps the rows and marks only the footer.
            if (currentPage > 1) {
                hbRecordLvAapter.apendData(-1, null);
                return;
            }
            // A failed first page hides the list and shows the panel with retry text.
            hbRecordsLv.setVisibility(View.GONE);
            hbrsNodataLl.setVisibility(View.VISIBLE);
            Spannable spannable = new SpannableString("网络加载失败！请下划重新加载！");
            // Colors characters 10 to 13 of the message (end index 14 is exclusive), the reload
            // phrase, in the primary color.
            spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.primary)), 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hbrsNodataTxv.setText(spannable);
            hbTeamLoopCountdownHelper.stopLoopCountdown();
        }
    }
}
