package upzy.oil.renlarex.com.oil_app.module.login.m.netapi.vo;

/**
 * 登录返回的会员信息，也是整个app保存的当前登录信息（见 AppContext）。
 * Getters give "" for a missing value, since callers test with isEmpty() and pass the values on
 * as request parameters.
 */
public class LoginBean {

    private String memberId;
    private String openid;
    private String storeId;
    private String storeName;
    private String seriesNumber;
    private String phone;
    /**
     * "0": the member is already bound to a store; anything else: registration is not finished.
     */
    private String bindStore;

    public LoginBean() {
    }

    public String getMemberId() {
        return nonNull(memberId);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOpenid() {
        return nonNull(openid);
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getStoreId() {
        return nonNull(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return nonNull(storeName);
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSeriesNumber() {
        return nonNull(seriesNumber);
    }

    public void setSeriesNumber(String seriesNumber) {
        this.seriesNumber = seriesNumber;
    }

    public String getPhone() {
        return nonNull(phone);
    }

    public String getBindStore() {
        return nonNull(bindStore);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
