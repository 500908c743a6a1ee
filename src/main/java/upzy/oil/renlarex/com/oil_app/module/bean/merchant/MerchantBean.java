/*
 * Read-only row data for one nearby merchant. Every field except status is a string, distance and
 * per-capita included.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.merchant;

/**
 * 周边商户列表的一行。status 为 2 表示停业；距离、人均和优惠券摘要为显示用的文字。
 */
public class MerchantBean {
    private String id;
    private String name;
    private String thumbnailPhotoUrl;
    /**
     * Defaults to 0 when absent, which is not 2, so a missing status reads as not closed.
     */
    private int status;
    private String percapita;
    private String introduce;
    private String distance;
    private String coupons;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailPhotoUrl() {
        return thumbnailPhotoUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getPercapita() {
        return percapita;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getDistance() {
        return distance;
    }

    public String getCoupons() {
        return coupons;
    }
}
