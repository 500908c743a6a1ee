/*
 * Shows a URL in a WebView with JavaScript, DOM storage and app cache enabled, and handles back
 * navigation and sharing around it. start packs the page data into Intent extras. initView reads
 * those extras, sets the title and share menu, configures the WebView and records the first URL in
 * UrlStackHelper. Each finished page is added to the helper, and goBack, used by both the back key
 * and onBackPressed, steps the WebView back while the helper holds more than one URL, otherwise it
 * finishes. Sharing asks for permissions first, and a successful share of a non-banner page is
 * reported through the presenter.
 */
package upzy.oil.renlarex.com.oil_app.module.home.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import upzy.oil.renlarex.com.oil_app.AppContext;
import upzy.oil.renlarex.com.oil_app.Constants;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.common.base.ToolbarActivity;
import upzy.oil.renlarex.com.oil_app.common.dialog.ShareDialog;
import upzy.oil.renlarex.com.oil_app.common.rx.permission.RxPermissions;
import upzy.oil.renlarex.com.oil_app.common.utils.ToastUtils;

public class WebViewActivity extends ToolbarActivity<WebPresenter, WebModel> implements WebContract.View {
    @BindView(R.id.wv_show)
    WebView wv_Show;
    /**
     * Mirrors the pages visited in wv_Show. It is created in initView, so goBack relies on
     * initView having run.
     */
    private UrlStackHelper urlStackHelper;
    private String activeUrl;
    private String activeName;
    private String activeI;
    private String activeImg;
    private final String TAG = "WebViewActivity-Auri";

    /**
     * Every argument travels as an extra. isBanner decides whether opening counts a hit in getData
     * and whether a successful share is reported, and type "game" hides the share menu.
     */
    public static void start(Context context, String url, String title, String id, String content, String img, boolean isBanner, String share, String type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("img", img);
        intent.putExtra("share", share);
        intent.putExtra("type", type);
        intent.putExtra("isBanner", isBanner);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        urlStackHelper = new UrlStackHelper();
        String title = getIntent().getStringExtra("title");
        getTvTitle().setText(title);
        getToolbar().setOnMenuItemClickListener(this);
        // Pages of type "game" get no share menu; any other type, including a missing one, gets
        // it.
        if (!"game".equals(getIntent().getStringExtra("type")))
            getToolbar().inflateMenu(R.menu.menu_share);
        // url is read before the WebView is configured because loadUrl and addFirstUrl below both
        // need it.
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = wv_Show.getSettings();
        //支持缓存
        webSettings.setAppCacheEnabled(true);
        //设置缓存地址
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", 0).getPath());

        webSettings.setJavaScriptEnabled(true);     // 支持JS

        // Images load from the network as soon as the page requests them.
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);     //支持viewport

        webSettings.setDomStorageEnabled(true);     // 开启 Dom Storage
        webSettings.setLoadWithOverviewMode(true);  //缩放至屏幕大小

        // setMixedContentMode exists from API 21 on; compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings set = wv_Show.getSettings();
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page scripts reach JsToNative through the global JavaScript name "android".
        wv_Show.addJavascriptInterface(new JsToNative(), "android");
        wv_Show.loadUrl(url);
        // Resets the stack to just this URL, so a back press on the first page finishes the
        // activity.
        urlStackHelper.addFirstUrl(url);
        Log.e(TAG, "begin url:" + url);

        wv_Show.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The title reads finished only at 100 percent; every lower value shows the
                // loading text.
                if (newProgress == 100) {
                    setTitle(R.string.loading_finish);
                } else {
                    setTitle(R.string.recycler_footer_loading);
                }
            }
        });
        wv_Show.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading url:" + url);
                // Loading each link in this same WebView and returning true keeps navigation
                // inside the activity instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "onPageFinished url:" + url);
                // Each finished page is pushed onto the stack. The helper ignores duplicates, so a
                // reloaded page is counted once.
                urlStackHelper.addUrl(url);
                super.onPageFinished(view, "" + url);

            }

            @Override
            @SuppressLint("NewApi")
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for images, scripts and other subresources are ignored; only a failed
                // main page is replaced with the error text.
                if (!request.isForMainFrame()) {
                    return;
                }
                String summary = "Page NO FOUND！" + error.getDescription().toString();
                // The message is escaped by toJsString so quotes or symbols in the description
                // cannot break the script string literal.
                view.loadUrl("javascript:document.body.textContent=" + toJsString(summary));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                String summary = "Page NO FOUND！" + description;
                view.loadUrl("javascript:document.body.textContent=" + toJsString(summary));
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!"game".equals(getIntent().getStringExtra("type")))
            getToolbar().inflateMenu(R.menu.menu_share);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Share permissions are requested on every menu click. The dialog opens only when the
        // request emits true; otherwise the user is told to enable the permissions in settings.
        RxPermissions.getInstance(this)
                .request(Constants.SHARE_PERMISSION_LIST)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        ShareDialog shareDialog = new ShareDialog(WebViewActivity.this, umShareListener);
                        // Share text comes from the current toolbar title plus the content, img
                        // and share extras passed to start.
                        shareDialog.setShareInfo(getTvTitle().getText().toString()
                                , getIntent().getStringExtra("content")
                                , getIntent().getStringExtra("img")
                                , getIntent().getStringExtra("share"));
                        shareDialog.show();
                        shareDialog.setOnDismissListener(dialog -> AppContext.setMixpanel("cancel"));
                    } else {
                        ToastUtils.showShort("需要去设置手动开启权限");
                    }

                });
        return super.onMenuItemClick(item);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getData() {
        // Only banner pages count a hit, using the id extra; the presenter's onStart calls this.
        if (getIntent().getBooleanExtra("isBanner", false)) {
            mPresenter.addHitCount(getIntent().getStringExtra("id"));
        }
    }

    /**
     * No loading indicator exists on this screen, so the presenter's hideLoading calls have no
     * visible effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected boolean isBack() {
        return true;
    }

    /**
     * Set in initView from the url extra; the WebViewClient callbacks use their own url parameter
     * instead.
     */
    String url = "";

    @Override
    public void onResume() {
        super.onResume();
        // The WebView's onResume and onPause follow the activity's lifecycle.
        wv_Show.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        wv_Show.onPause();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed first, then the activity's own teardown runs.
        wv_Show.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown: ");
        // Only the first event of a held back key navigates; repeat events fall through to the
        // default handling. Returning true stops the system from also handling the press.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed: ");
        goBack();
    }

    /**
     * Builds a double-quoted JavaScript string literal that is safe to splice into a javascript:
     * URL.
     */
    private static String toJsString(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (Character.isLetterOrDigit(c) || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('"').toString();
    }

    private void goBack() {
        // The WebView history and the helper step back together, so the helper's count keeps
        // deciding when to finish. For example, with [A, B] a back press shows A and leaves [A],
        // and the next press finishes the activity.
        if (urlStackHelper.canGoBack()) {//本地的路由多于一条
            wv_Show.goBack();
            urlStackHelper.removeFirstUrl();
        } else {
            finish();
        }
    }

    /**
     * Exposed to page scripts as "android"; jsMethod receives a string from the page and does
     * nothing with it.
     */
    public class JsToNative {
        @JavascriptInterface
        public void jsMethod(String data) {// 安卓在这里接收js的传值
        }
    }

    /**
     * Receives the outcome of a share started from ShareDialog; every outcome except start shows a
     * toast.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
            // Only non-banner pages report a share, sending the id extra and the member id read
            // from AppContext's login info.
            if (!getIntent().getBooleanExtra("isBanner", false)) {
                mPresenter.shareArticle(getIntent().getStringExtra("id"), AppContext.getInstance().getLoginInfo().getMemberId());
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebViewActivity.this, getString(R.string.share_failure), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this, getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The hit-count result is not used by this screen.
     */
    @Override
    public void addHitCount(String data) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share library receives the results of
        // screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
