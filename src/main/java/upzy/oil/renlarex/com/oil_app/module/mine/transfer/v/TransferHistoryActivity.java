/*
 * Shows the list of people the user has transferred to before, lets the user filter it by phone
 * number, and returns the tapped entry to the activity that opened it. A presenter created in
 * setUpPresnrs does the requests and reports each page to refreshMoreHistory, which replaces the
 * list for page 1 and appends for later pages. The first page is requested after the first layout,
 * on swipe-to-refresh and on search. Later pages are requested through the adapter's load-more
 * callback as scrolling nears the end. The result stays RESULT_CANCELED unless a row is tapped.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.RecyBaseAdapter;
import upzy.oil.renlarex.com.oil_app.common.deve.recyc.loadmore.RecyLoadMoreAdapter;
import upzy.oil.renlarex.com.oil_app.common.widgets.OnMultiClickLisnr;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.p.TransferHistoryPresnr;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.TransferHistroyVo;

/**
 * 转账历史记录界面
 */
public class TransferHistoryActivity extends MvpActivity implements TransferContract.ITransferHistoryView {
    /**
     * Key under which a tapped TransferHistroyVo goes into the result Intent's extras. Callers
     * read it back with the same key.
     */
    public static final String KEY_SELCHISTORYVO = "KEY_SELCHISTORYVO";
    /**
     * Only the request code ties the result to the caller. The caller's onActivityResult must
     * check the same code to pick up the selection.
     */
    public static void startForResult(@NonNull Activity activity,int requestCode){
        Intent intent = new Intent(activity,TransferHistoryActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @BindView(R.id.input_phone_edt)
    EditText inputPhoneEdt;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.transer_history_search_ll)
    LinearLayout transerHistorySearchLl;
    @BindView(R.id.store_listv)
    RecyclerView storeListv;
    @BindView(R.id.nodata_txv)
    TextView nodataTxv;
    @BindView(R.id.nodata_ll)
    LinearLayout nodataLl;

    /**
     * Created in initView with a load-more callback; refreshMoreHistory fills it.
     */
    TransferHistoryLMAdapter transferHistoryLMAdapter;
    /**
     * Assigned in setUpPresnrs and used by every listener below, so it has to exist before any of
     * them can fire.
     */
    TransferHistoryPresnr transferHistoryPresnr;

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_transferhistory;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar(R.string.transfer_history_title);
        showBackBtn();
        // 默认结果
        setResult(RESULT_CANCELED);
        // The page number passed by the adapter is ignored. Which page to fetch next is left to
        // requestMorePageRecipientsHistory.
        transferHistoryLMAdapter = new TransferHistoryLMAdapter(new RecyLoadMoreAdapter.OnLoadMoreDataLisnr<TransferHistroyVo>() {
            @Override
            public void needMoreData(int pageNo) {
                transferHistoryPresnr.requestMorePageRecipientsHistory();
            }
        });
        transferHistoryLMAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<TransferHistroyVo>() {
            @Override
            public void onClick(View view, int position, TransferHistroyVo object) {
                // The whole item goes back as a Parcelable, so the caller gets every field of the
                // row, not just the text shown.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable(KEY_SELCHISTORYVO,object);
                intent.putExtras(bundle);
                // setResult must come before finish so the caller receives RESULT_OK with the data
                // instead of the default RESULT_CANCELED.
                setResult(RESULT_OK,intent);
                finish();
            }


            @Override
            public void onLongClick(View view, int position, TransferHistroyVo object) {

            }
        });

        storeListv.setLayoutManager(new LinearLayoutManager(mContext));
        storeListv.setAdapter(transferHistoryLMAdapter);
        // Only onScrolled does work. onScrollStateChanged just passes the call on to the
        // superclass.
        storeListv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 需要加载更多 当显示到倒数的2个前的时候
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Example: with 20 items, loading starts once position 18 is fully visible,
                    // since 18 >= 20 - 2. onScrolled fires many times while scrolling, so loadMore
                    // can be called repeatedly for the same end of the list.
                    int lastLoadMorei = llm.getItemCount();
                    if (llm.findLastCompletelyVisibleItemPosition() >= lastLoadMorei - 2) {
                        // 需要加载更多数据
                        if (lastLoadMorei > 5) {
                            transferHistoryLMAdapter.loadMore();
                        }
                    }
                }
            }
        });

        loadmoreSwiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.primary));
        loadmoreSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on explicitly; refreshMoreHistory turns it off again when
                // a page arrives.
                loadmoreSwiperefreshlayout.setRefreshing(true);
                transferHistoryPresnr.requestFirstPageRecipientsHistory();
            }
        });

        searchBtn.setOnClickListener(new OnMultiClickLisnr() {
            @Override
            public void onMultiClick(View v) {
                // The text is passed as typed, even when empty, and it is set on the presenter
                // before the first-page request is made.
                String phoneNoStr = inputPhoneEdt.getText().toString();
                transferHistoryPresnr.setInputPhoneStr(phoneNoStr);

                loadmoreSwiperefreshlayout.setRefreshing(true);
                transferHistoryPresnr.requestFirstPageRecipientsHistory();
            }
        });
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        transferHistoryPresnr = new TransferHistoryPresnr();
        // The same instance is kept in the field and returned in the array, so the listeners and
        // the base class refer to one presenter.
        return new MvpPresnr[]{transferHistoryPresnr};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Deferred with post so the spinner is shown once the view is attached; calling
        // setRefreshing directly in onCreate may not display it. This also relies on
        // super.onCreate having bound the views and created the presenter.
        loadmoreSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                loadmoreSwiperefreshlayout.setRefreshing(true);
                transferHistoryPresnr.requestFirstPageRecipientsHistory();
            }
        });
    }

    @Override
    public void refreshMoreHistory(int pageNo, int totalCount, List<TransferHistroyVo> data) {
        // Every page result, whether it replaces the list or adds to it, stops the spinner started
        // by refresh, search or the first load.
        if (loadmoreSwiperefreshlayout != null) {
            loadmoreSwiperefreshlayout.setRefreshing(false);
        }
        // Page 1 or lower replaces the list, and a higher page is appended. For example, pageNo 1
        // with totalCount 0 shows the empty message, and pageNo 3 adds rows to the end.
        if (pageNo <= 1) {
            if (totalCount == 0 || data == null || data.isEmpty()) { // 无数据
                storeListv.setVisibility(View.GONE);
                nodataLl.setVisibility(View.VISIBLE);
                nodataTxv.setText("无历史转账人记录");
            } else {
                // 有数据显示
                storeListv.setVisibility(View.VISIBLE);
                nodataLl.setVisibility(View.GONE);
            }
            // Called in both branches, so an empty first page still replaces rows left from an
            // earlier search.
            transferHistoryLMAdapter.initData(totalCount,data,true);
        }else {
            transferHistoryLMAdapter.apendData(totalCount,data);
        }
    }
}
