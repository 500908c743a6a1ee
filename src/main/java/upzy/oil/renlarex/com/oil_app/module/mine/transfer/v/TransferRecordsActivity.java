/*
 * Shows the user's transfer records as a paged list with pull-to-refresh and scroll-triggered
 * loading, and opens a detail screen for a tapped record. Requests go one way into
 * TransferRecordsPresnr: first page, next page, or detail by id. Results come back through the two
 * view-contract methods. refreshMoreRecordList uses the page number to decide whether to reset or
 * extend the adapter and whether to show the empty panel. The first page is requested from a
 * Runnable posted in onCreate, and the swipe spinner is turned on before every first-page request
 * and off whenever a page arrives.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.p.TransferRecordsPresnr;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordDetailVo;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferRecordsVo;

public class TransferRecordsActivity extends MvpActivity implements TransferContract.ITransferRecordsView {
    @BindView(R.id.listv_transfer_recods)
    RecyclerView listvTransferRecods;

    @BindView(R.id.transfer_recods_nodata_txv)
    TextView transferRecodsNodataTxv;
    @BindView(R.id.transfer_recods_nodata)
    LinearLayout transferRecodsNodata;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;

    /**
     * Adapter for the list; created in initView and fed only by refreshMoreRecordList.
     */
    TransferRecordLMAdapter transferRecordLMAdapter;

    /**
     * Created in setUpPresnrs and handed to the base class in the returned array; every listener
     * below calls it, so it must exist before any of them fires.
     */
    TransferRecordsPresnr transferRecordsPresnr;
    /**
     * Starts the screen with no extras, which is why parseArgumentsFromIntent has nothing to read.
     */
    public static void start(@NonNull Context context){
        Intent intent = new Intent(context,TransferRecordsActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_transfer_recordlist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar(R.string.transfer_records_title);
        showBackBtn();
        transferRecordLMAdapter = new TransferRecordLMAdapter(mContext, new RecyLoadMoreAdapter.OnLoadMoreDataLisnr<TransferRecordsVo.ListBean>() {
            @Override
            public void needMoreData(int loadMoreCursorPosition) {
                // The cursor position is not passed on; the presenter is asked for the next page
                // without arguments.
                transferRecordsPresnr.requestMorePageRecords();
            }
        });
        transferRecordLMAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<TransferRecordsVo.ListBean>() {
            @Override
            public void onClick(View view, int position, TransferRecordsVo.ListBean listBean) {
                // Only the record id leaves the view; the full detail is received later by
                // noticeQueryRecordDetialSuccess.
                transferRecordsPresnr.requestDetail(listBean.getId());
            }

            @Override
            public void onLongClick(View view, int position, TransferRecordsVo.ListBean listBean) {

            }
        });
        listvTransferRecods.setLayoutManager(new LinearLayoutManager(mContext));
        listvTransferRecods.setAdapter(transferRecordLMAdapter);
        listvTransferRecods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(recyclerView.getLayoutManager() == null ||!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)){
                    return;
                }
                LinearLayoutManager linearLayoutManager =(LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                // Fires two rows before the end: with 20 rows the last index is 19, so loadMore
                // runs once row 18 is fully visible, and again on each later scroll event that
                // still meets the test. With an empty list the position is -1 and the test is -1
                // >= -2, which also holds.
                if(lastItemPosition >= totalItemCount-2){
                    //执行加载更多操作
                    transferRecordLMAdapter.loadMore();

                }
            }
        });
        loadmoreSwiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.primary));
        loadmoreSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadmoreSwiperefreshlayout.setRefreshing(true);
                // refreshMoreRecordList is where the spinner is turned off again once the page
                // arrives.
                transferRecordsPresnr.requestFirstPageRecords();
            }
        });
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        transferRecordsPresnr = new TransferRecordsPresnr();
        return new MvpPresnr[]{transferRecordsPresnr};
    }

    @Override
    protected void parseArgumentsFromIntent(Intent data) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posting queues the first request on the UI thread to run after onCreate returns; the
        // swipe layout and presenter are dereferenced here, so both must be non-null once
        // super.onCreate has run.
        loadmoreSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
               loadmoreSwiperefreshlayout.setRefreshing(true);
                transferRecordsPresnr.requestFirstPageRecords();
            }
        });
    }

    @Override
    public void refreshMoreRecordList(int currentPage, int totalCount, List<TransferRecordsVo.ListBean> listBeans) {
        // Null-checked because unbind sets this field to null, so a page arriving after the
        // bindings are cleared just skips this line.
        if(loadmoreSwiperefreshlayout != null) loadmoreSwiperefreshlayout.setRefreshing(false);
        // Page numbers of 1 or less count as a fresh load and reset the adapter with initData; any
        // higher page is appended with apendData.
        if(currentPage <= 1){
            // A zero total, a null list or an empty list each switch to the empty panel with its
            // message; in both branches the adapter still receives the data below.
            if(totalCount == 0 || listBeans == null||listBeans.isEmpty()){
                listvTransferRecods.setVisibility(View.GONE);
                transferRecodsNodata.setVisibility(View.VISIBLE);
                transferRecodsNodataTxv.setText("目前还没有转账记录");
            }else{
                listvTransferRecods.setVisibility(View.VISIBLE);
                transferRecodsNodata.setVisibility(View.GONE);
            }
            transferRecordLMAdapter.initData(totalCount,listBeans,true);
        }else{
            transferRecordLMAdapter.apendData(totalCount,listBeans);
        }
    }

    @Override
    public void noticeQueryRecordDetialSuccess(TransferRecordDetailVo transferRecordDetailVo) {
        // A null detail is dropped without feedback; otherwise the record itself is passed on to
        // the detail screen.
        if(transferRecordDetailVo == null){
            return;
        }
        TransferRecordDetailActivity.start(mContext,transferRecordDetailVo);
    }
}
