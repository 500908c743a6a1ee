/*
 * Shows the store's balance breakdown: three totals at the top, a list of per-store accounts, and
 * a chart page loaded into an embedded web view. The presenter created in setUpPresnrs fetches the
 * data when the activity starts and on each pull-to-refresh. It answers through
 * noticeGetBalanceDetailInfoResult, which fills the totals and then either the list or the empty
 * view. Both onStart and the refresh listener use that presenter, so setUpPresnrs must have run
 * before either. onDestroy detaches and destroys the web view.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.balancedetl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.presnr.MvpPresnr;
import upzy.oil.renlarex.com.oil_app.common.deve.mvp.view.MvpActivity;
import upzy.oil.renlarex.com.oil_app.module.bean.balndetl.BalnDetlBean;
import upzy.oil.renlarex.com.oil_app.module.bean.balndetl.StoreAcoutBean;
import upzy.oil.renlarex.com.oil_app.module.common.balndetl.BalnDetlContract;
import upzy.oil.renlarex.com.oil_app.module.common.balndetl.BalnDetlPresnr;

public class BalanceDetlActivity extends MvpActivity implements BalnDetlContract.IBalnDetlView {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.balance_detl_lv)
    RecyclerView balanceDetlLv;
    @BindView(R.id.benjin_txv)
    TextView benjinTxv;
    @BindView(R.id.zengsong_txv)
    TextView zengsongTxv;
    @BindView(R.id.dongjie_txv)
    TextView dongjieTxv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.wv_container)
    FrameLayout wvContainer;
    private BalanceDetlAdapter balnDetlsAdapter;
    private BalnDetlPresnr balnDetlPresnr;

    public static void start(@NonNull Context context){
        Intent intent=new Intent(context,BalanceDetlActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showToolbar("余额明细");
        showBackBtn();
        // Returning false lets the web view load followed links itself instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        // 允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 禁止缩放
        webSettings.setSupportZoom(false);
        // 隐藏缩放工具
        webSettings.setDisplayZoomControls(false);
        // The web cache lives in an app-private directory.
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        //设置缓存路径
        webSettings .setAppCachePath(cacheDirPath);
        //支持App缓存
        webSettings .setAppCacheEnabled(true);
        //加载网址
        String url = "https://www.oil.example/oilapp/#/accountCharts?phone="+AppContext.getInstance().getLoginInfo().getPhone()+"&storeId="+AppContext.getInstance().getLoginInfo().getStoreId();
        // The page address carries the logged-in user's phone and store id as query parameters,
        // read from the login info each time the screen is created.
        mWebView.loadUrl(url);
        balnDetlsAdapter=new BalanceDetlAdapter(mContext);
        balanceDetlLv.setLayoutManager(new LinearLayoutManager(mContext));
        balanceDetlLv.setAdapter(balnDetlsAdapter);
        // A pull only re-requests the data; the result callback ends the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                balnDetlPresnr.getBalanceDetailInfo();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_balancedetl;
    }

    @Override
    protected void parseArgumentsFromIntent(Intent intent) {

    }

    @Override
    protected MvpPresnr[] setUpPresnrs() {
        balnDetlPresnr=new BalnDetlPresnr();
        return new MvpPresnr[]{balnDetlPresnr};
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart reloads the data each time the screen becomes visible again, not
        // only on first creation.
        balnDetlPresnr.getBalanceDetailInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is taken out of its container before it is stopped and destroyed, since
        // destroy is meant for a view that is no longer attached to the window.
        wvContainer.removeView(mWebView);
        mWebView.stopLoading();
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearHistory();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public void noticeGetBalanceDetailInfoResult(boolean result, BalnDetlBean balanDetlBean, String sorryMsg) {

        // The spinner is stopped before the result is checked, so a failed request does not leave
        // it running.
        if(refreshLayout!=null) {
            refreshLayout.finishRefresh();
        }
        // On failure only the message is shown, and the totals and list keep whatever they
        // displayed before.
        if(!result){
            showShortToast(sorryMsg);
            return;
        }
        String benjin = "￥"+balanDetlBean.getSumBalance();
        Spannable sp = new SpannableString(benjin);
        // Only the currency sign is set to 40 px; the amount keeps the text view's size.
        sp.setSpan(new AbsoluteSizeSpan(40), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        benjinTxv.setText(sp);

        String zengsong = "￥"+balanDetlBean.getSumGift();
        Spannable sp1 = new SpannableString(zengsong);
        sp1.setSpan(new AbsoluteSizeSpan(40), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        zengsongTxv.setText(sp1);

        String dongjie = "￥"+balanDetlBean.getSumFreezen();
        Spannable sp2 = new SpannableString(dongjie);

        sp2.setSpan(new AbsoluteSizeSpan(40), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dongjieTxv.setText(sp2);

        // A null or empty account list shows the empty view instead of the list and skips the
        // adapter, so rows from an earlier load stay in the adapter, hidden.
        if(balanDetlBean.getStroeAccountList()==null||balanDetlBean.getStroeAccountList().isEmpty()){

            balanceDetlLv.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
            return;
        }
        balanceDetlLv.setVisibility(View.VISIBLE);
        emptyLl.setVisibility(View.GONE);
        List<StoreAcoutBean> stroeAccountList = balanDetlBean.getStroeAccountList();
        balnDetlsAdapter.initData(stroeAccountList,true);


    }

}
