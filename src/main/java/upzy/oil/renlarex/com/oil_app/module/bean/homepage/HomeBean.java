/*
 * Read-only home data holding three lists, one for each carousel section.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.homepage;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播：推荐广告（line）、拼团活动（groupBuy）和门店当前油价（oilPrice）。
 */
public class HomeBean {
    /**
     * Each list starts empty, so a section missing from the data stays empty instead of null.
     */
    private List<HomeLineBean> line = new ArrayList<>();
    private List<HomeLineBean> groupBuy = new ArrayList<>();
    private List<OilPriceBean> oilPrice = new ArrayList<>();

    public List<HomeLineBean> getLine() {
        return line;
    }

    public List<HomeLineBean> getGroupBuy() {
        return groupBuy;
    }

    public List<OilPriceBean> getOilPrice() {
        return oilPrice;
    }

    /**
     * 油品名称与价格
     */
    public static class OilPriceBean {
        private String name;
        /**
         * The price is kept as the string received.
         */
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
