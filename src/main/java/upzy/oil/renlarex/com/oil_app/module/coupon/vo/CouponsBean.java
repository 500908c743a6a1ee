/*
 * Holds one page of coupons with the total count, the page count, and whether coupons may be used
 * on the current order at all.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.vo;

import java.util.List;

/**
 * 优惠券分页列表；useable 为 false 表示本单不能使用优惠券
 */
public class CouponsBean {
    private int total;
    private int pages;
    private boolean useable;
    private List<CouponVo> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public boolean isUseable() {
        return useable;
    }

    public List<CouponVo> getList() {
        return list;
    }
}
