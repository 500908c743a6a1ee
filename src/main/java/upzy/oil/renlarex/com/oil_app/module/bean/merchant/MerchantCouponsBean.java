/*
 * Read-only coupon data. value means something different for each sort, so the two must be read
 * together.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.merchant;

/**
 * 商户券。sort 为 partnerCash（代金券，value 为金额）或 partnerDiscount（折扣券，value 为折数）；
 * status 为 0 表示当前会员还未领取。
 */
public class MerchantCouponsBean {
    private String id;
    private String name;
    private String sort;
    private String value;
    private String enableAmount;
    private String validityPeriod;
    /**
     * Defaults to 0 when absent from the data, which reads the same as not yet claimed.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getValue() {
        return value;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    public int getStatus() {
        return status;
    }
}
