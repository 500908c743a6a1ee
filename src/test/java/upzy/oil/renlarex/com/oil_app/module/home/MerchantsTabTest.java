/*
 * Robolectric tests of the merchants tab, the list by category or search, a merchant's page and
 * its coupons, run against the stub server. Small helpers read a row's text, turn a shown distance
 * into metres, and give the device granted permissions and a fixed position so the list can be
 * sorted by distance. Tests open screens through their start helpers or the main activity and
 * follow started intents with nextStarted and open. The coupon test goes on into the mine tab to
 * find the claimed coupon, and one test stops the server and restarts it on the same port in
 * finally.
 */
package upzy.oil.renlarex.com.oil_app.module.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import stubserver.StubServer;
import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;
import upzy.oil.renlarex.com.oil_app.module.login.Steps;
import upzy.oil.renlarex.com.oil_app.module.main.MainActivity;
import upzy.oil.renlarex.com.oil_app.module.mall.coupons.CouponsListActivity;
import upzy.oil.renlarex.com.oil_app.module.mall.shop.MallShopActivity;
import upzy.oil.renlarex.com.oil_app.module.merchantpage.MerchantsActivity;
import upzy.oil.renlarex.com.oil_app.module.merchantpage.MerchantsFragment;
import upzy.oil.renlarex.com.oil_app.module.mine.MineSteps;
import upzy.oil.renlarex.com.oil_app.module.mine.coupon.CouponActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static upzy.oil.renlarex.com.oil_app.module.home.HomeSteps.count;
import static upzy.oil.renlarex.com.oil_app.module.home.HomeSteps.nextStarted;
import static upzy.oil.renlarex.com.oil_app.module.home.HomeSteps.open;
import static upzy.oil.renlarex.com.oil_app.module.home.HomeSteps.row;

/** The merchants tab, the list by category or search, the merchant page and its coupons. */
public class MerchantsTabTest extends AppTest {

    /**
     * Reads the text of the TextView with the given id inside a row or any other view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Parses a distance label: "1.2km" gives 1200 and "850m" gives 850; a label with neither
     * suffix must already be a plain number or parseDouble throws.
     */
    private static double meters(String distance) {
        return distance.endsWith("km") ? Double.parseDouble(distance.replace("km", "")) * 1000 : Double.parseDouble(distance.replace("m", ""));
    }

    /**
     * Called before the screen opens, so the list has a device position when it first asks for
     * merchants.
     */
    private static void located() {
        HomeSteps.grantAll();
        HomeSteps.deviceAt(30.2650, 120.1450);
    }

    @Test
    public void merchantsTabListsNearestFirstWithPaging() {
        located();
        Steps.loginAs(server, "m1");
        MainActivity main = HomeSteps.main(2);
        View v = HomeSteps.fragment(main, MerchantsFragment.class).getView();
        RecyclerView list = v.findViewById(R.id.merchant_listv);
        waitFor(() -> count(list) == 11); // 10 of 12 merchants and the footer
        // Rows must come in non-decreasing distance; last starts at 0 so the first row may have
        // any distance.
        double last = 0;
        for (int i = 0; i < 10; i++) {
            double d = meters(text(row(list, i), R.id.merchant_distance_txv));
            assertTrue(d >= last);
            last = d;
        }
        ViewPager banner = v.findViewById(R.id.merchant_banner).findViewById(R.id.banner_view_pager);
        assertEquals(3, banner.getAdapter().getCount()); // 城东's recommended partners
        // Scrolling to the end fetches the last 2 of 12 merchants: 12 rows and the footer.
        HomeSteps.scrollToEnd(list);
        waitFor(() -> count(list) == 13);

        // Clears the intents started so far, so nextStarted returns the one from tapping the
        // search box.
        shadowOf(HomeSteps.app()).clearNextStartedActivities();
        HomeSteps.tap(v.findViewById(R.id.input_search_edt));
        Intent search = nextStarted();
        assertEquals(MerchantsActivity.class.getName(), search.getComponent().getClassName());
        // The search box opens MerchantsActivity with an empty merchant type, unlike a category
        // button such as food.
        assertEquals("", search.getStringExtra(MerchantsActivity.KEY_MERCHANTTYPE));
    }

    @Test
    public void categoryAndSearchFilterTheList() {
        located();
        Steps.loginAs(server, "m1");
        // Opens the food category directly, without going through the tab.
        MerchantsActivity.start(HomeSteps.app(), "food");
        MerchantsActivity a = open(MerchantsActivity.class, nextStarted());
        RecyclerView list = a.findViewById(R.id.merchant_listv);
        // 老杭帮菜馆, 面馆小吃, 城东火锅 and the footer; the stand-in's first fix comes before onStart's
        // refresh runs, so the first page is asked for twice: both answers land before the search
        waitFor(() -> settled() && count(list) == 4);

        ((EditText) a.findViewById(R.id.input_search_edt)).setText("火锅");
        // Searching 火锅 within the category leaves one merchant and the footer.
        HomeSteps.tap(a.findViewById(R.id.search_btn));
        waitFor(() -> count(list) == 2);
        assertEquals("城东火锅", text(row(list, 0), R.id.merchant_name_txv));

        ((EditText) a.findViewById(R.id.input_search_edt)).setText("没有这家店");
        HomeSteps.tap(a.findViewById(R.id.search_btn));
        // A search with no match shows the empty icon and hides the list instead of showing a lone
        // footer.
        waitFor(() -> a.findViewById(R.id.empty_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void merchantPageCallsShowsPhotosAndClaimsACouponOnce() {
        HomeSteps.grantAll();
        Steps.loginAs(server, "m1");
        MallShopActivity.start(HomeSteps.app(), "p1");
        MallShopActivity shop = open(MallShopActivity.class, nextStarted());
        // The waits start on the shop name, which only appears once the merchant's page has
        // loaded.
        waitFor(() -> "老杭帮菜馆".equals(text(shop.getWindow().getDecorView(), R.id.tv_shop_name)));
        assertEquals("营业中", text(shop.getWindow().getDecorView(), R.id.tv_status));
        assertEquals(2, count(shop.findViewById(R.id.coupons_recylerview)));

        // The ACTION_CALL intent may not be queued at the moment of the tap, so the test waits
        // until one is.
        HomeSteps.tap(shop.findViewById(R.id.img_shop_call));
        waitFor(() -> {
            Intent call = shadowOf(shop).peekNextStartedActivity();
            return call != null && Intent.ACTION_CALL.equals(call.getAction());
        });
        assertEquals("tel:0571-86000001", nextStarted().getDataString());
        ViewPager photos = shop.findViewById(R.id.banner_view).findViewById(R.id.banner_view_pager);
        // Tapping a photo of the merchant's banner opens the image pager screen.
        photos.getChildAt(0).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("ImagePagerActivity"));

        HomeSteps.tap(shop.findViewById(R.id.ll_youhui));
        CouponsListActivity coupons = open(CouponsListActivity.class, nextStarted());
        RecyclerView list = coupons.findViewById(R.id.recyclerview);
        waitFor(() -> count(list) == 2);
        assertEquals("立即领取", text(row(list, 0), R.id.mc_oper_txv));
        // Claiming the first coupon shows a success toast, then the list keeps 2 rows with the
        // first now labelled 已领取.
        HomeSteps.tap(row(list, 0).findViewById(R.id.mc_oper_img));
        waitFor(() -> Steps.toast() != null && Steps.toast().startsWith("领取成功"));
        waitFor(() -> count(list) == 2 && "已领取".equals(text(row(list, 0), R.id.mc_oper_txv)));
        // A second tap on the claimed coupon is refused at once, so its toast is checked without
        // waiting.
        HomeSteps.tap(row(list, 0).findViewById(R.id.mc_oper_img));
        assertEquals("已领取的商户券不可再次领取", Steps.toast());

        // the claimed coupon is in 我的优惠券 as a merchant coupon
        MainActivity main = MineSteps.openMine(server, "m1");
        // Row 2 of the mine list opens the member's coupons.
        MineSteps.tapRow(main.findViewById(R.id.recycler_mine), 2);
        CouponActivity mine = MineSteps.openNext(main, CouponActivity.class).get();
        RecyclerView mineList = mine.findViewById(R.id.recycler_coupon);
        // Five coupons including the claimed one, which is found by its merchant name rather than
        // by position.
        waitFor(() -> count(mineList) == 5);
        View claimed = MineSteps.rowWithText(mineList, "老杭帮菜馆");
        assertEquals("满100减20代金券", text(claimed, R.id.mrc_sort_txv));
        assertEquals("￥20", text(claimed, R.id.mrc_value_txv));
        assertEquals("满100元可用", text(claimed, R.id.mrc_condition_txv));
        assertEquals("有效期:2099-12-31", text(claimed, R.id.mrc_validity_txv));
    }

    /** Asking the way before the merchant's page has loaded opens nothing, and does not crash. */
    @Test
    public void askingTheWayBeforeTheMerchantLoadsOpensNothing() throws Exception {
        // The map app is installed and the device placed so the address tap gets past those checks
        // and reaches the merchant's location.
        HomeSteps.grantAll();
        HomeSteps.installTencentMap();
        HomeSteps.deviceAt(30.2650, 120.1450);
        Steps.loginAs(server, "m1");
        int port = server.port();
        server.stop(); // the merchant's page does not come
        try {
            MallShopActivity.start(HomeSteps.app(), "p1");
            MallShopActivity shop = open(MallShopActivity.class, nextStarted());
            HomeSteps.tap(shop.findViewById(R.id.tv_shop_address)); // the device's fix comes at once
            // Without the merchant's data the tap must start nothing: the queue of started
            // activities stays empty.
            assertNull(shadowOf(shop).getNextStartedActivity());
        } finally {
            server = StubServer.start(port);
        }
    }

    @Test
    public void aCouponOutOfStockCannotBeClaimed() {
        Steps.loginAs(server, "m2");
        MallShopActivity.start(HomeSteps.app(), "p2"); // its one coupon has no stock left
        MallShopActivity shop = open(MallShopActivity.class, nextStarted());
        waitFor(() -> "车之家养护".equals(text(shop.getWindow().getDecorView(), R.id.tv_shop_name)));
        HomeSteps.tap(shop.findViewById(R.id.ll_youhui));
        CouponsListActivity coupons = open(CouponsListActivity.class, nextStarted());
        RecyclerView list = coupons.findViewById(R.id.recyclerview);
        // The merchant's single coupon is the only row.
        waitFor(() -> count(list) == 1);
        HomeSteps.tap(row(list, 0).findViewById(R.id.mc_oper_img));
        // The server refuses the claim, and the row keeps its 立即领取 label.
        waitFor(() -> "优惠券已领完".equals(Steps.toast()));
        assertEquals("立即领取", text(row(list, 0), R.id.mc_oper_txv));
    }
}
