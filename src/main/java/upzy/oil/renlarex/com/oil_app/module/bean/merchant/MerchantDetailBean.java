/*
 * Read-only details of one merchant: text fields, status, phone, location, and two lists of
 * coupons and promotional image URLs.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.merchant;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户详情。status 为 1 表示营业中；经纬度为百度坐标的字符串。
 */
public class MerchantDetailBean {
    private String simpleName;
    private String address;
    private String remark;
    private String officeHours;
    private String introduce;
    /**
     * Defaults to 0 when missing, which is not 1, so an absent status reads as not open.
     */
    private int status;
    private String percapita;
    private String phone;
    /**
     * The coordinates are strings and must be parsed, for example with Double.parseDouble, before
     * use as numbers. QueryMerchantInput holds them as doubles.
     */
    private String latitude;
    private String longitude;
    /**
     * Both lists start empty, so a merchant with no coupons or images gives an empty list instead
     * of null.
     */
    private List<MerchantCouponsBean> couponList = new ArrayList<>();
    private List<String> publicizeUrls = new ArrayList<>();

    public String getSimpleName() {
        return simpleName;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getOfficeHours() {
        return officeHours;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getStatus() {
        return status;
    }

    public String getPercapita() {
        return percapita;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<MerchantCouponsBean> getCouponList() {
        return couponList;
    }

    public List<String> getPublicizeUrls() {
        return publicizeUrls;
    }
}
