/*
 * Lists the member's saving cards as the starting point of a transfer. Tapping a card opens
 * TransferFormActivity with that card, and the menu action opens TransferRecordsActivity. Loading
 * goes through CardListPresnr: onResume and pull-to-refresh ask for the first page, while the
 * scroll listener and the adapter's needMoreData ask for more. The presenter answers through
 * refreshMoreCards, which replaces or appends the adapter's rows and toggles the empty view.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.TransferContract;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.p.CardListPresnr;
import upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo.SavingCardVo;

public class SavingCardsActivity extends MvpActivity implements TransferContract.ICardListView {

    public static void start(@NonNull Context mContext) {
        Intent intent = new Intent(mContext, SavingCardsActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.listv_saving_cards)
    RecyclerView listvSavingCards;
    @BindView(R.id.cards_nodata_txv)
    TextView cardsNodataTxv;
    @BindView(R.id.cards_nodata)
    LinearLayout cardsNodata;
    @BindView(R.id.loadmore_swiperefreshlayout)
    SwipeRefreshLayout loadmoreSwiperefreshlayout;
    /**
     * Rows are held by TransferCardsLMAdapter. Its needMoreData callback is what reaches the
     * presenter for later pages.
     */
    TransferCardsLMAdapter cardsAdapter;
    /**
     * Set in setUpPresnrs. The listeners built in initView read it only when they fire, not when
     * they are created.
     */
    CardListPresnr cardListPresnr;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_transfer_savingcards;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar(R.string.transfer_title);
        showBackBtn();
        cardsAdapter = new TransferCardsLMAdapter(mContext, new RecyLoadMoreAdapter.OnLoadMoreDataLisnr<SavingCardVo>() {
            @Override
            public void needMoreData(int currPage) {
                cardListPresnr.findMorePageCard();
            }
        });
        cardsAdapter.setOnItemClickListener(new RecyBaseAdapter.OnItemClickListener<SavingCardVo>() {

            @Override
            public void onClick(View v, int position, SavingCardVo data) {
                AppContext.setMixpanel("transferAccounts");
                TransferFormActivity.start(mContext, data);
            }

            @Override
            public void onLongClick(View v, int position, SavingCardVo data) {

            }
        });
        listvSavingCards.setLayoutManager(new LinearLayoutManager(mContext));
        listvSavingCards.setAdapter(cardsAdapter);

        listvSavingCards.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Triggers when the last fully visible row is one of the final two. Example:
                    // with 10 items, a last position of 8 gives 8 >= 8. With no items the position
                    // is -1, and -1 >= -2 also calls loadMore. It fires on each scroll event in
                    // that zone, not once.
                    if (lastVisibleItem >= totalItemCount - 2) {
                        cardsAdapter.loadMore();
                    }
                }
            }
        });
        loadmoreSwiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.primary));
        loadmoreSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on here and cleared only in refreshMoreCards.
                loadmoreSwiperefreshlayout.setRefreshing(true);
                cardListPresnr.findFirstPageCards();
            }
        });
    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        cardListPresnr = new CardListPresnr();
        return new MvpPresnr[]{cardListPresnr};
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so the refresh runs from the layout's message queue after the resume pass. Every
        // resume reloads the first page, so returning from the transfer form shows current cards.
        loadmoreSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                loadmoreSwiperefreshlayout.setRefreshing(true);
                cardListPresnr.findFirstPageCards();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history_recrods, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_action_filter) { // 转账记录
            TransferRecordsActivity.start(mContext);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refreshMoreCards(int currPage, int code, List<SavingCardVo> records) {
        // Null-checked because unbind clears the bound fields, and a callback arriving after that
        // would otherwise fail.
        if (loadmoreSwiperefreshlayout != null) {
            loadmoreSwiperefreshlayout.setRefreshing(false);
        }
        // A page of 1 or below replaces the list. The list shows only when code is non-zero and
        // rows exist, so code 0 or null or empty rows show the empty message.
        if (currPage <= 1) {
            if (code != 0 && records != null && !records.isEmpty()) {
                listvSavingCards.setVisibility(View.VISIBLE);
                cardsNodata.setVisibility(View.GONE);
            } else {
                listvSavingCards.setVisibility(View.GONE);
                cardsNodata.setVisibility(View.VISIBLE);
                cardsNodataTxv.setText("没有可用的会员卡");
            }
            cardsAdapter.initData(code, records, true);
        } else {
            // Later pages hand code and rows to apendData and leave the visibility set by the
            // first page.
            cardsAdapter.apendData(code, records);
        }
    }
}
