/*
 * Opens the points mall from my page and checks its list: the station's goods arrive in pages
 * under a footer row, and a station without goods shows an empty state instead.
 */
package upzy.oil.renlarex.com.oil_app.module.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import upzy.oil.renlarex.com.oil_app.AppTest;
import upzy.oil.renlarex.com.oil_app.R;

import static org.junit.Assert.assertEquals;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.count;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.openMall;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.row;
import static upzy.oil.renlarex.com.oil_app.module.mine.MineSteps.text;
import static upzy.oil.renlarex.com.oil_app.module.mall.MallSteps.text;

/** The points mall of the member's station. */
public class IntegralMallTest extends AppTest {

    /** 22 goods of 城东加油站: 20 on the first page, the other 2 when the list is scrolled to its end. */
    @Test
    public void mallListsStoreGoodsAndLoadsMore() {
        IntegralMallActivity a = openMall(server, "m1");
        // text(a, id) is the Activity overload from MallSteps; text(view, id) below is MineSteps'
        // overload for a row view.
        assertEquals("积分商城", text(a, R.id.toolbar_title));
        RecyclerView list = a.findViewById(R.id.shopgoods_recycv);
        // The adapter counts the footer too: 20 goods plus the footer make 21, and after the
        // second page 22 goods plus the footer make 23.
        assertEquals(21, count(list));
        View first = row(list, 0);
        assertEquals("精品洗车券", text(first, R.id.goods_title_txv));
        assertEquals("3", text(first, R.id.goods_exchange_num_txv));
        assertEquals("100分", text(first, R.id.integral_price));

        // Reaching row 20, the footer, triggers the load of the next page.
        row(list, 20);
        waitFor(() -> count(list) == 23);
        assertEquals("应急工具包", text(row(list, 21), R.id.goods_title_txv));
        row(list, 22);
        waitFor(() -> text(row(list, 22), R.id.foot_nomore).equals("没有更多商品了"));
        assertEquals(View.VISIBLE, row(list, 22).findViewById(R.id.foot_nomore).getVisibility());
    }

    @Test
    public void storeWithoutGoodsSaysSo() {
        IntegralMallActivity a = openMall(server, "m3");
        // m3's station has no goods, so the empty view shows and the list is gone.
        assertEquals(View.VISIBLE, a.findViewById(R.id.shopgoods_nodata).getVisibility());
        assertEquals("该门店还没有商品", text(a, R.id.shopgoods_nodata_txv));
        assertEquals(View.GONE, a.findViewById(R.id.shopgoods_recycv).getVisibility());
    }
}
