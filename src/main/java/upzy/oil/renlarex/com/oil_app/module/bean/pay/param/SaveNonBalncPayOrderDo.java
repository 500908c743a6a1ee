/*
 * Gathers page input and values returned by earlier requests into one object for submitting a pay
 * order. The constructor fixes the amounts, gun, price, discount, pay type and group-buy detail
 * id. serialNumber, openid, payment, cardId and couponId stay null until their setters run.
 * paymentGoods is created once in the constructor and never replaced; only its contents change, so
 * the same non-null list is returned every time.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.pay.param;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.module.pay.vo.GoodsBuyVo;

/**
 * 面向支付对象
 * 作用：储存页面输入 + 页面上接口返回的输入 的将要向后台提交的数据
 */
public class SaveNonBalncPayOrderDo {
    private String serialNumber  ;// 流水号
    private String openid  ;// openid
    private String payment ;// 支付类型
    private double oilMoney ;
    private double otherMoney ;
    private double oilPrice;
    private String cardId;
    private String oilGunId;
    private String groupBuyTeamDetailId ;
    private double cheapAmount ;
    private String payType ;
    private String couponId ; // 优惠卷id
    private List<GoodsBuyVo> paymentGoods ;

    /**   openid和流水号通过 setter 设置  */
    public SaveNonBalncPayOrderDo(
            double oilMoney,
            double otherMoney,
            String oilGunId,
            double oilPrice,
            double cheapAmount,
            String payType,
            String groupBuyTeamDetailId) {
        this.oilMoney = oilMoney;
        this.otherMoney = otherMoney;
        this.oilGunId = oilGunId;
        this.oilPrice = oilPrice;
        this.cheapAmount = cheapAmount;
        this.payType = payType;
        this.groupBuyTeamDetailId = groupBuyTeamDetailId;
        // Created here so setPaymentGoods can clear it without a null check.
        this.paymentGoods = new ArrayList<GoodsBuyVo>();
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

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public double getOilMoney() {
        return oilMoney;
    }

    public void setOilMoney(double oilMoney) {
        this.oilMoney = oilMoney;
    }

    public double getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(double otherMoney) {
        this.otherMoney = otherMoney;
    }

    public double getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(double oilPrice) {
        this.oilPrice = oilPrice;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getOilGunId() {
        return oilGunId;
    }

    public void setOilGunId(String oilGunId) {
        this.oilGunId = oilGunId;
    }

    public String getGroupBuyTeamDetailId() {
        return groupBuyTeamDetailId;
    }

    public void setGroupBuyTeamDetailId(String groupBuyTeamDetailId) {
        this.groupBuyTeamDetailId = groupBuyTeamDetailId;
    }

    public double getCheapAmount() {
        return cheapAmount;
    }

    public void setCheapAmount(double cheapAmount) {
        this.cheapAmount = cheapAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Returns the internal list itself, not a copy, so a caller's edits change what this object
     * will submit.
     */
    public List<GoodsBuyVo> getPaymentGoods() {
        return paymentGoods;
    }

    /**
     * Copies the elements into the owned list instead of keeping the caller's reference. For
     * example, after holding 3 goods, passing a list of 2 leaves exactly those 2, while passing
     * null or an empty list leaves it empty.
     */
    public void setPaymentGoods(List<GoodsBuyVo> paymentGoods) {
        // Cleared first so that each call replaces the contents rather than appending to them.
        this.paymentGoods.clear();
        if (paymentGoods!=null&&!paymentGoods.isEmpty()){
            this.paymentGoods.addAll(paymentGoods);
        }
    }
}
