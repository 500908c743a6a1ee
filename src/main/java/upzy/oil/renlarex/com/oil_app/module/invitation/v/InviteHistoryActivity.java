/*
 * Shows the logged-in member's invitation history as two header counters above a paged list of
 * invite records. On every onStart and on every pull-to-refresh it turns on the spinner and asks
 * InviteHistoryPresnr for the first page, using the member id from AppContext. The presenter
 * answers through refreshNum, refreshRecords and refreshMoreRecords. Later pages are requested
 * when scrolling nears the list end: the scroll listener calls the adapter's loadMore, and the
 * adapter's load-more callback asks the presenter for more records. Every request path reads the
 * presenter field that setUpPresnrs assigns.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import upzy.oil.renlarex.com.oil_app.module.invitation.InviteHistoryContract;
import upzy.oil.renlarex.com.oil_app.module.invitation.p.InviteHistoryPresnr;
import upzy.oil.renlarex.com.oil_app.module.invitation.vo.InviteRecordVo;

/** 邀请记录页 */
public class InviteHistoryActivity extends MvpActivity implements InviteHistoryContract.IInviteHistoryView{

    @BindView(R.id.head_has_regised_num_txv)     TextView  headHasRegisNumTxv;
    @BindView(R.id.head_has_consumed_num_txv)    TextView headHasConsumeNumTxv;
    @BindView(R.id.invite_history_records)       RecyclerView inviteHistoryRecords;
    @BindView(R.id.invite_history_records_nodata_txv)   TextView inviteHistoryRecordsNodataTxv;
    @BindView(R.id.invite_history_records_nodata)   LinearLayout inviteHistoryRecordsNodata;
    @BindView(R.id.loadmore_swiperefreshlayout)     SwipeRefreshLayout loadmoreSwiperefreshlayout;

    /**
     * Assigned in setUpPresnrs; the refresh, onStart and load-more paths all send their requests
     * through this one instance.
     */
    InviteHistoryPresnr inviteHistoryPresnr;
    InviteRecordAapter  inviteRecordAapter;

    /**
     * Launches with no extras, which matches parseArgumentsFromIntent reading nothing.
     */
    public static void start(@NonNull Context mContext){
        mContext.startActivity(new Intent(mContext,InviteHistoryActivity.class));
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_invite_history;
    }

    @Override
    protected void parseArgumentsFromIntent(Intent mBundle) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar(R.string.invite_record_toolbar_title);
        showBackBtn();

        // nowPage is not forwarded. The presenter receives only the member id, the same argument
        // the first-page request uses.
        inviteRecordAapter=new InviteRecordAapter(this, new RecyLoadMoreAdapter.OnLoadMoreDataLisnr<InviteRecordVo>() {
            @Override
            public void needMoreData(int nowPage) {
                String memberId=AppContext.getInstance().getLoginInfo().getMemberId();
                inviteHistoryPresnr.requestMoreRecords(memberId);
            }});
        inviteHistoryRecords.setLayoutManager(new LinearLayoutManager(mContext));
        inviteHistoryRecords.setAdapter(inviteRecordAapter);
        inviteHistoryRecords.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires loadMore when the last fully visible position is within two of the end.
                // With 20 items it fires once position 18 or 19 is fully visible, and again on
                // each later scroll callback. With 0 items, findLastCompletelyVisibleItemPosition
                // returns -1, and -1 >= -2 holds, so loadMore is still called.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    LinearLayoutManager linManager= (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = linManager.getItemCount();
                    int lastVisibleItem = linManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItem>=totalItemCount-2){
                        inviteRecordAapter.loadMore();
                    }
                }
            }
        });
        loadmoreSwiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        loadmoreSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is set here and cleared only when refreshRecords or
                // refreshMoreRecords runs.
                loadmoreSwiperefreshlayout.setRefreshing(true);
                String memberId = AppContext.getInstance().getLoginInfo().getMemberId();
                inviteHistoryPresnr.requestRecords(memberId);
            }
        });
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        inviteHistoryPresnr=new InviteHistoryPresnr();
        return new MvpPresnr[]{inviteHistoryPresnr};
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted to the layout's queue so the spinner is set once the view is attached. Because it
        // runs on every onStart, returning to the screen reloads the counters and the first page.
        loadmoreSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                loadmoreSwiperefreshlayout.setRefreshing(true);
                String memberId = AppContext.getInstance().getLoginInfo().getMemberId();
                inviteHistoryPresnr.requestRecords(memberId);
            }
        });
    }

    @Override
    public void refreshNum(int hasRegiser,int hasConsumed) {
        headHasRegisNumTxv.setText(String.valueOf(hasRegiser));
        headHasConsumeNumTxv.setText(String.valueOf(hasConsumed));
    }

    @Override
    public void refreshRecords(int mxCount, List<InviteRecordVo> inviteRecordVos) {
        // The bound view fields become null after the binding's unbind, so a presenter reply that
        // arrives later does not touch the layout.
        if (loadmoreSwiperefreshlayout!=null){
            loadmoreSwiperefreshlayout.setRefreshing(false);
        }
        // Any one condition shows the empty state: a zero total, a null page or an empty page.
        // initData still runs in both branches, with true as its third argument.
        if (mxCount==0||inviteRecordVos==null||inviteRecordVos.isEmpty()){
            inviteHistoryRecords.setVisibility(View.GONE);
            inviteHistoryRecordsNodata.setVisibility(View.VISIBLE);
            inviteHistoryRecordsNodataTxv.setText("目前还没有邀请记录");
        }else {
            inviteHistoryRecords.setVisibility(View.VISIBLE);
            inviteHistoryRecordsNodata.setVisibility(View.GONE);
        }
        inviteRecordAapter.initData(mxCount,inviteRecordVos,true);
    }

    @Override
    public void refreshMoreRecords(int mxCount, List<InviteRecordVo> inviteRecordVos) {
        if (loadmoreSwiperefreshlayout!=null){
            loadmoreSwiperefreshlayout.setRefreshing(false);
        }
        // Only appends. The list and no-data views keep whatever visibility the last
        // refreshRecords set.
        inviteRecordAapter.apendData(mxCount,inviteRecordVos);
    }


}
