/*
 * Holds the text of a coupon's description (partner merchant, applicable station names and usage
 * rules) as three plain strings, with getters and setters that do no checking.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.vo;

/**
 * 优惠券说明
 */
public class CouponRulesVo {
  private String partnerName;//合作商户
  private String intendedStoreNames;//适用油站

  private String useRules;//使用规则

  public String getPartnerName() {
    return partnerName;
  }

  public void setPartnerName(String partnerName) {
    this.partnerName = partnerName;
  }

  public String getIntendedStoreNames() {
    return intendedStoreNames;
  }

  public void setIntendedStoreNames(String intendedStoreNames) {
    this.intendedStoreNames = intendedStoreNames;
  }

  public String getUseRules() {
    return useRules;
  }

  public void setUseRules(String useRules) {
    this.useRules = useRules;
  }
}
