/*
 * Holds the parameters for one payment-method lookup request. The constructor fixes the price,
 * amounts, gun, coupon, order source and group-buy detail id, with no setters for them. Only
 * serialNumber and openid can change after construction, and they stay null until set.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.pay.payway.param;

/**
 * 支付方式数据模型对象
 * 作用：储存页面输入  并作为一次接口请求的入参数据对象存在
 */
public class GetRefulePaywayDo {
    private String serialNumber;    // 流水号
    private String openid;          // openid
    private double oilPrice;
    private double oilMoney ;
    private double otherMoney ;
    private String oilGunId;
    private String couponId;
    private String orderSource;
    private String groupBuyTeamDetailId ;

    /**
     * The first three parameters are all doubles, so swapping oilPrice, oilMoney or otherMoney at
     * a call site still compiles and sends the wrong values.
     */
    public GetRefulePaywayDo(double oilPrice, double oilMoney, double otherMoney,
            String oilGunId, String couponId, String orderSource, String groupBuyTeamDetailId) {
        this.oilPrice = oilPrice;
        this.oilMoney = oilMoney;
        this.otherMoney = otherMoney;
        this.oilGunId = oilGunId;
        this.couponId = couponId;
        this.orderSource = orderSource;
        this.groupBuyTeamDetailId = groupBuyTeamDetailId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public double getOilPrice() {
        return oilPrice;
    }

    public double getOilMoney() {
        return oilMoney;
    }

    public double getOtherMoney() {
        return otherMoney;
    }

    public String getOilGunId() {
        return oilGunId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getGroupBuyTeamDetailId() {
        return groupBuyTeamDetailId;
    }
}
