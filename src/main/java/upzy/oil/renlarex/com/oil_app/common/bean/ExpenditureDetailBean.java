/*
 * Holds the full detail of one consumption record and carries it between components as a
 * Parcelable. Almost every value is kept as a string, including amounts, prices, litres and the
 * nested moneyDetail; oilGunId is the only int. writeToParcel and the Parcel constructor walk the
 * same 32 fields in one fixed order. CREATOR routes unparcelling through that constructor. Nothing
 * in the class computes or validates a value; it only stores, returns and parcels what it is
 * given.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import upzy.oil.renlarex.com.oil_app.common.base.BaseBean;

/**
 * 消费详情
 */

public class ExpenditureDetailBean extends BaseBean implements Parcelable {

    /**
     * cardNo :
     * consumptionName : 消费
     * consumptionType : 0
     * couponValue : 0
     * createTime : 2017-10-15 16:35:45
     * currentCount :
     * discountAmount : 0
     * donationAmount : 0
     * gift : 0
     * giftCount :
     * integralAmount : 120
     * money : 0.14
     * moneyDetail : {"discountAmount":"0","donationAmount":"0","gift":"0","older":"会员购油金额：0.15","oilGunId":"30","sharInfo":"","shareAmount":"0.00","state":"","subsidyAmount":"0","time":1508057745000}
     * newBalance : 1093.81
     * number : 1508057745-55
     * oilGunId : 30
     * oilLitre : 4.52
     * oilMoney : 16.44
     * oilPrice : 3.64
     * oilType : 92
     * otherMoney : 0.15
     * paidMoney : 16.44
     * payInfo :
     * payStatus : 0
     * payTypeName : 现金
     * storeName : 会员测试站
     * oilGunName : 油枪1
     * newTotalBalance:""
     * newGiftBalance:""
     */

    private String cardNo;
    /**
     * consumptionName and consumptionType are separate strings; nothing here keeps the name
     * consistent with the type code.
     */
    private String consumptionName;
    private String consumptionType;
    private String couponValue;
    private String createTime;
    private String currentCount;
    private String discountAmount;
    private String donationAmount;
    private String gift;
    private String giftCount;
    /**
     * A string here, unlike the int of the same name in the exchange bean, so the two cannot be
     * compared without parsing.
     */
    private String integralAmount;
    private String money;
    /**
     * Kept as one string; nothing here splits it, so a caller that needs a value inside it must
     * parse the text itself.
     */
    private String moneyDetail;
    private String newBalance;
    private String number;
    /**
     * The one int field, parcelled with writeInt and readInt at position 16 of 32; it is 0 until
     * set.
     */
    private int oilGunId;
    private String oilLitre;
    private String oilMoney;
    /**
     * Parcelled between oilMoney and oilPrice, so its position is fixed in both writeToParcel and
     * the Parcel constructor.
     */
    private String arrivalAmount;
    private String oilPrice;
    private String oilType;
    private String otherMoney;
    /**
     * Money values stay text, for example "16.44"; nothing in this class parses or cross-checks
     * them, so any sums must be done by callers after parsing.
     */
    private String paidMoney;
    private String payInfo;
    private String payStatus;
    private String payTypeName;
    private String storeName;
    /**
     * oilGunName and oilGunId are independent fields; setting one does not update the other.
     */
    private String oilGunName;
    /**
     * newTotalBalance and newGiftBalance are parcelled right after oilGunName, in this order.
     */
    private String newTotalBalance;
    private String newGiftBalance;
    private String groupBuyAmount;//拼团金额
    private String groupBuyCheapAmount;//拼团优惠

    public String getNewTotalBalance() {
        return newTotalBalance;
    }

    public void setNewTotalBalance(String newTotalBalance) {
        this.newTotalBalance = newTotalBalance;
    }

    public String getNewGiftBalance() {
        return newGiftBalance;
    }

    public void setNewGiftBalance(String newGiftBalance) {
        this.newGiftBalance = newGiftBalance;
    }

    public String getOilGunName() {
        return oilGunName;
    }

    public void setOilGunName(String oilGunName) {
        this.oilGunName = oilGunName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getConsumptionName() {
        return consumptionName;
    }

    public void setConsumptionName(String consumptionName) {
        this.consumptionName = consumptionName;
    }

    public String getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(String consumptionType) {
        this.consumptionType = consumptionType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(String currentCount) {
        this.currentCount = currentCount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneyDetail() {
        return moneyDetail;
    }

    public void setMoneyDetail(String moneyDetail) {
        this.moneyDetail = moneyDetail;
    }

    public String getNewBalance() {
        return newBalance;
    }

    public void setNewBalance(String newBalance) {
        this.newBalance = newBalance;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getOilGunId() {
        return oilGunId;
    }

    public void setOilGunId(int oilGunId) {
        this.oilGunId = oilGunId;
    }

    public String getOilLitre() {
        return oilLitre;
    }

    public void setOilLitre(String oilLitre) {
        this.oilLitre = oilLitre;
    }

    public String getOilMoney() {
        return oilMoney;
    }

    public void setOilMoney(String oilMoney) {
        this.oilMoney = oilMoney;
    }

    public String getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(String arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public String getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(String oilPrice) {
        this.oilPrice = oilPrice;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(String otherMoney) {
        this.otherMoney = otherMoney;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGroupBuyAmount() {
        return groupBuyAmount;
    }

    public void setGroupBuyAmount(String groupBuyAmount) {
        this.groupBuyAmount = groupBuyAmount;
    }

    public String getGroupBuyCheapAmount() {
        return groupBuyCheapAmount;
    }

    public void setGroupBuyCheapAmount(String groupBuyCheapAmount) {
        this.groupBuyCheapAmount = groupBuyCheapAmount;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 32 fields in declaration order, and the Parcel constructor mirrors this line
        // for line. Inserting a field in only one of the two methods shifts every field after it,
        // e.g. a string would be read where oilGunId's int was written.
        dest.writeString(this.cardNo);
        dest.writeString(this.consumptionName);
        dest.writeString(this.consumptionType);
        dest.writeString(this.couponValue);
        dest.writeString(this.createTime);
        dest.writeString(this.currentCount);
        dest.writeString(this.discountAmount);
        dest.writeString(this.donationAmount);
        dest.writeString(this.gift);
        dest.writeString(this.giftCount);
        dest.writeString(this.integralAmount);
        dest.writeString(this.money);
        dest.writeString(this.moneyDetail);
        dest.writeString(this.newBalance);
        dest.writeString(this.number);
        // The only writeInt; the reader must call readInt at this same point.
        dest.writeInt(this.oilGunId);
        dest.writeString(this.oilLitre);
        dest.writeString(this.oilMoney);
        dest.writeString(this.arrivalAmount);
        dest.writeString(this.oilPrice);
        dest.writeString(this.oilType);
        dest.writeString(this.otherMoney);
        dest.writeString(this.paidMoney);
        dest.writeString(this.payInfo);
        dest.writeString(this.payStatus);
        dest.writeString(this.payTypeName);
        dest.writeString(this.storeName);
        dest.writeString(this.oilGunName);
        dest.writeString(this.newTotalBalance);
        dest.writeString(this.newGiftBalance);
        // The group-buy fields go last; any field added after them must be added at the end of
        // both methods to keep the order aligned.
        dest.writeString(this.groupBuyAmount);
        dest.writeString(this.groupBuyCheapAmount);
    }

    /**
     * Leaves all strings null and oilGunId at 0 until the setters fill them.
     */
    public ExpenditureDetailBean() {
    }

    /**
     * Rebuilds the record from a parcel written by writeToParcel. Each read takes the next value
     * in sequence, and a string written as null comes back as null.
     */
    protected ExpenditureDetailBean(Parcel in) {
        this.cardNo = in.readString();
        this.consumptionName = in.readString();
        this.consumptionType = in.readString();
        this.couponValue = in.readString();
        this.createTime = in.readString();
        this.currentCount = in.readString();
        this.discountAmount = in.readString();
        this.donationAmount = in.readString();
        this.gift = in.readString();
        this.giftCount = in.readString();
        this.integralAmount = in.readString();
        this.money = in.readString();
        this.moneyDetail = in.readString();
        this.newBalance = in.readString();
        this.number = in.readString();
        // Matches the writeInt at the same position; reading a string here would misalign every
        // field after it.
        this.oilGunId = in.readInt();
        this.oilLitre = in.readString();
        this.oilMoney = in.readString();
        this.arrivalAmount = in.readString();
        this.oilPrice = in.readString();
        this.oilType = in.readString();
        this.otherMoney = in.readString();
        this.paidMoney = in.readString();
        this.payInfo = in.readString();
        this.payStatus = in.readString();
        this.payTypeName = in.readString();
        this.storeName = in.readString();
        this.oilGunName = in.readString();
        this.newTotalBalance = in.readString();
        this.newGiftBalance = in.readString();
        // Read last, matching the final two writes.
        this.groupBuyAmount = in.readString();
        this.groupBuyCheapAmount = in.readString();
    }

    /**
     * The framework looks up this field to unparcel instances and to create typed arrays.
     */
    public static final Creator<ExpenditureDetailBean> CREATOR = new Creator<ExpenditureDetailBean>() {
        @Override
        public ExpenditureDetailBean createFromParcel(Parcel source) {
            return new ExpenditureDetailBean(source);
        }

        @Override
        public ExpenditureDetailBean[] newArray(int size) {
            // Returns an array of the given length with every slot null.
            return new ExpenditureDetailBean[size];
        }
    };
}
