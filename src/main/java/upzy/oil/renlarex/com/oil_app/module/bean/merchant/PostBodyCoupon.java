/*
 * Write-only request body. Each field is set through its own setter, and any field left unset
 * stays null.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.merchant;

/**
 * 领取商户券的请求体
 */
public class PostBodyCoupon {
    private String storeId;
    private String partnerId;
    private String memberId;
    private String couponId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
