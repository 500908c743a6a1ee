/*
 * Robolectric tests of the home tab and the screens it opens, each run against the stub server
 * after logging a member in. The home() helper logs in m1, opens the main activity on tab 0, waits
 * for the banner's four pages and then clears the queue of started activities, so a test's first
 * nextStarted() returns the intent from its own tap. Tests tap views, follow or open the started
 * intents, and check both the widgets and the server's seeded data, such as hit and share counts.
 * Two tests stop the server partway through and restart it on the same port in a finally block, so
 * later steps and tests can still reach it.
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail.OilStoreDetlActivity;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail.StoreCommentFragment;
import upzy.oil.renlarex.com.oil_app.module.home.oilstore.detail.StoreDetailContentFragment;
import upzy.oil.renlarex.com.oil_app.module.home.web.WebViewActivity;
import upzy.oil.renlarex.com.oil_app.module.homepage.HomeNewFragment;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.merchantpage.MerchantsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.home.HomeSteps.count;
import static upzy.oil.renlarex.com.oil_app.module.home.HomeSteps.intOf;
import static upzy.oil.renlarex.com.oil_app.module.home.HomeSteps.nextStarted;
import static upzy.oil.renlarex.com.oil_app.module.home.HomeSteps.open;
import static upzy.oil.renlarex.com.oil_app.module.home.HomeSteps.seed;

/** The home tab: banner, quick buttons, categories, partners, adverts; web pages; station detail. */
public class HomeTabTest extends AppTest {

    /**
     * Returns the home fragment's root view once the banner adapter holds its four pages, with no
     * started intents left in the queue.
     */
    private View home() {
        Steps.loginAs(server, "m1");
        MainActivity main = HomeSteps.main(0);
        HomeNewFragment f = HomeSteps.fragment(main, HomeNewFragment.class);
        assertNotNull(f);
        View v = f.getView();
        // banner_view_pager is looked up inside homepage_banner because the same id is reused by
        // the other banners (merchant_banner, banner_view).
        ViewPager banner = v.findViewById(R.id.homepage_banner).findViewById(R.id.banner_view_pager);
        // two advert links and one group buy of 城东加油站, then the oil-price page
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        // Drops the intents started while the main activity came up, so later nextStarted() calls
        // return only what the test's own taps start.
        shadowOf(HomeSteps.app()).clearNextStartedActivities();
        return v;
    }

    @Test
    public void homeShowsBannerPartnersAdvertsAndOpensScreens() {
        View v = home();
        // The recommended-partners block is only checked once it turns visible, since its rows are
        // filled after the data arrives.
        waitFor(() -> v.findViewById(R.id.rcmd_ll).getVisibility() == View.VISIBLE);
        assertEquals("老杭帮菜馆", ((TextView) v.findViewById(R.id.first_rcmd_maintxv)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.third_rcmd_cl).getVisibility());

        RecyclerView adverts = v.findViewById(R.id.recycler_home);
        waitFor(() -> count(adverts) == 11); // first page of 10, newest first, and the footer
        TextView first = HomeSteps.row(adverts, 0).findViewById(R.id.tv_img_title);
        assertEquals("城东加油站第12期会员活动", first.getText().toString());
        // Scrolling to the end asks for page 2; 12 adverts in all gives 12 rows plus the footer,
        // or 13.
        HomeSteps.scrollToEnd(adverts);
        waitFor(() -> count(adverts) == 13); // the last 2 of 12
        // A second scroll finds no further page, so the footer at index 12 (after the 12 rows)
        // switches to its no-more view.
        HomeSteps.scrollToEnd(adverts);
        waitFor(() -> {
            View foot = HomeSteps.row(adverts, 12);
            return foot != null && foot.findViewById(R.id.foot_nomore).getVisibility() == View.VISIBLE;
        });

        // Each quick button is checked through the intent it starts; meishi_btn opens the merchant
        // list with the merchant type food.
        HomeSteps.tap(v.findViewById(R.id.meishi_btn));
        Intent cat = nextStarted();
        assertEquals(MerchantsActivity.class.getName(), cat.getComponent().getClassName());
        assertEquals("food", cat.getStringExtra(MerchantsActivity.KEY_MERCHANTTYPE));
        HomeSteps.tap(v.findViewById(R.id.btn_to_recharge));
        // The recharge screen is matched by the end of its class name, as its class is not
        // imported here.
        assertTrue(nextStarted().getComponent().getClassName().endsWith("RechargeActivity"));

        HomeSteps.tap(v.findViewById(R.id.btn_my_qrcode));
        // The QR button shows a popup instead of starting an activity; a drawable on iv_code shows
        // that the code image was set.
        PopupWindow pop = shadowOf(HomeSteps.app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertNotNull(((ImageView) pop.getContentView().findViewById(R.id.iv_code)).getDrawable());
    }

    /** Refreshing the home page replaces the banner's pages: none of the old ones stays on. */
    @Test
    public void refreshingReplacesTheBannerPages() {
        Steps.loginAs(server, "m1");
        HomeNewFragment f = HomeSteps.fragment(HomeSteps.main(0), HomeNewFragment.class);
        ViewPager banner = f.getView().findViewById(R.id.homepage_banner).findViewById(R.id.banner_view_pager);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        // Keeps the current first page; once refreshData replaces the pages, this view is detached
        // and its parent becomes null.
        View old = banner.getChildAt(0);
        f.refreshData(false);
        waitFor(() -> old.getParent() == null);
    }

    @Test
    public void aFailedLoadMoreKeepsTheListAndMarksTheFooter() throws Exception {
        View v = home();
        RecyclerView adverts = v.findViewById(R.id.recycler_home);
        waitFor(() -> count(adverts) == 11);
        // The port is kept so the server comes back on the address the app already uses; finally
        // restarts it even when an assertion fails.
        int port = server.port();
        server.stop(); // the network goes away
        try {
            HomeSteps.scrollToEnd(adverts);
            // The failed page-2 load shows this toast, so waiting for it makes sure the failure
            // has been handled before the list is inspected.
            waitFor(() -> "获取活动数据失败".equals(Steps.toast()));
            // the rows stay; the footer, when the list shows it, offers the error
            RecyclerView.Adapter ad = adverts.getAdapter();
            // Index 10 is the footer after the ten rows; creating and binding a fresh holder there
            // shows what the footer would display, whether or not it is laid out.
            RecyclerView.ViewHolder foot = ad.createViewHolder(adverts, ad.getItemViewType(10));
            ad.bindViewHolder(foot, 10);
            assertEquals(View.VISIBLE, foot.itemView.findViewById(R.id.foot_error).getVisibility());
            // A failed load-more must not be treated like an empty first page: the empty icon
            // stays off, the list stays visible and keeps its 11 items.
            assertEquals(View.GONE, v.findViewById(R.id.empty_icon).getVisibility());
            assertEquals(View.VISIBLE, adverts.getVisibility());
            assertEquals(11, count(adverts));
        } finally {
            server = StubServer.start(port);
        }
    }

    @Test
    public void bannerPageCountsItsHitAndBackGoesBackWithinThePage() {
        View v = home();
        ViewPager banner = v.findViewById(R.id.homepage_banner).findViewById(R.id.banner_view_pager);
        // Opening the first banner page starts the web view and counts one hit on banner b1 in the
        // server's data.
        banner.getChildAt(0).performClick();
        WebViewActivity web = open(WebViewActivity.class, nextStarted());
        waitFor(() -> intOf(seed(server, "banners", "b1"), "hitCount") == 1);

        WebView wv = web.findViewById(R.id.wv_show);
        String a = shadowOf(wv).getLastLoadedUrl();
        // The loaded URL is the server base followed by the page path ending in id=b1.
        assertTrue(a, a.startsWith(server.baseUrl()) && a.endsWith("home/page?id=b1"));
        // the page loads, then its link to the second page is followed
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // The shadow WebView does not navigate on its own, so each page is pushed onto its history
        // and reported finished by hand, as a real load would.
        shadowOf(wv).pushEntryToHistory(a);
        client.onPageFinished(wv, a);
        String b = a + "&part=2";
        // The client loads the link itself in the same view, so b becomes the last loaded URL.
        client.shouldOverrideUrlLoading(wv, b);
        assertEquals(b, shadowOf(wv).getLastLoadedUrl());
        shadowOf(wv).pushEntryToHistory(b);
        client.onPageFinished(wv, b);

        // With two pages in history, back calls goBack once and returns to a while the activity
        // stays open.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        assertEquals(a, wv.getOriginalUrl());
        assertFalse(web.isFinishing());
        // Once a has finished loading again, back on that first page finishes the activity.
        client.onPageFinished(wv, a);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void advertPageSharesTheArticle() {
        // Permissions are granted before the home screen is built.
        HomeSteps.grantAll();
        View v = home();
        RecyclerView adverts = v.findViewById(R.id.recycler_home);
        waitFor(() -> count(adverts) == 11);
        // Records b1's hit count before the article is opened, to show at the end that the article
        // adds no banner hit.
        int hits = intOf(seed(server, "banners", "b1"), "hitCount");
        HomeSteps.row(adverts, 0).performClick(); // 城东站活动12
        WebViewActivity web = open(WebViewActivity.class, nextStarted());
        assertEquals("城东站活动12", web.getTvTitle().getText().toString());

        Toolbar bar = web.getToolbar();
        // The share item exists only once the toolbar menu is inflated, which may come after the
        // activity starts.
        waitFor(() -> bar.getMenu().findItem(R.id.action_share) != null);
        bar.getMenu().performIdentifierAction(R.id.action_share, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        // Sharing is counted once on advert a12, the article behind the first row, and the
        // share_success toast is shown.
        waitFor(() -> intOf(seed(server, "adverts", "a12"), "shareCount") == 1);
        assertEquals(web.getString(R.string.share_success), Steps.toast());
        assertEquals(hits, intOf(seed(server, "banners", "b1"), "hitCount")); // an article counts no banner hit
    }

    @Test
    public void stationDetailShowsPricesPromotionsAndPagedComments() {
        View v = home();
        // tv_titleLeft opens the detail screen of the member's station.
        v.findViewById(R.id.tv_titleLeft).performClick();
        OilStoreDetlActivity detail = open(OilStoreDetlActivity.class, nextStarted());
        StoreDetailContentFragment content = HomeSteps.fragment(detail, StoreDetailContentFragment.class);
        View c = content.getView();
        waitFor(() -> "城东加油站".contentEquals(((TextView) c.findViewById(R.id.tv_store_name)).getText()));
        // Three oil prices and four tags for this station.
        assertEquals(3, count(c.findViewById(R.id.recycler_oil_list)));
        assertEquals(4, count(c.findViewById(R.id.recycler_tag)));
        // 充值活动 header and its one row, 消费活动 header and its one row
        assertEquals(4, count(c.findViewById(R.id.recycler_active)));

        // radio_button_2 switches the detail screen to its comments fragment.
        detail.findViewById(R.id.radio_button_2).performClick();
        StoreCommentFragment comments = HomeSteps.fragment(detail, StoreCommentFragment.class);
        RecyclerView list = comments.getView().findViewById(R.id.recycler_comment);
        // The first comment page holds 10; one pull adds the last 2 of 12, and a third finds
        // nothing left, toasts and leaves the list at 12.
        waitFor(() -> count(list) == 10);
        comments.onLoadmore();
        waitFor(() -> count(list) == 12);
        comments.onLoadmore();
        assertEquals("没有更多数据了！", Steps.toast());
        assertEquals(12, count(list));
    }

    /** A comment page that fails to load is asked for again by the next pull. */
    @Test
    public void aFailedCommentPageIsAskedForAgain() throws Exception {
        // The page counter must not move on a failed pull: if it did, the pull after the restart
        // would ask for page 3 and the list would stay at 10.
        home().findViewById(R.id.tv_titleLeft).performClick();
        OilStoreDetlActivity detail = open(OilStoreDetlActivity.class, nextStarted());
        detail.findViewById(R.id.radio_button_2).performClick();
        StoreCommentFragment comments = HomeSteps.fragment(detail, StoreCommentFragment.class);
        RecyclerView list = comments.getView().findViewById(R.id.recycler_comment);
        waitFor(() -> count(list) == 10);
        int port = server.port();
        // Toasts are counted rather than matched by text, so any toast shown for the failed pull
        // ends the wait.
        int toasts = ShadowToast.shownToastCount();
        server.stop(); // the network goes away for one pull
        try {
            comments.onLoadmore();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            server = StubServer.start(port);
        }
        // The same page 2 is asked for again after the restart and brings the list to 12.
        comments.onLoadmore();
        waitFor(() -> count(list) == 12);
    }
}
