/*
 * Wraps the coupon type list as a list of SortsBean entries, which declare no fields here.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import java.util.List;

/**
 * 优惠券类型字典（coupon/baseCouponDictList）。
 */
public class CouponTypeBean {
    private List<SortsBean> sorts;

    public List<SortsBean> getSorts() {
        return sorts;
    }

    public static class SortsBean {
    }
}
