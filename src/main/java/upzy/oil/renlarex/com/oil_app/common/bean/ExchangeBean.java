/*
 * Holds one points-exchange record and carries it between Android components as a Parcelable.
 * Fields are filled through setters, or rebuilt by the Parcel constructor, which CREATOR calls.
 * writeToParcel and that constructor must visit the fields in the same order. That order differs
 * from declaration order: hasExchangedAmount is written and read last.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import upzy.oil.renlarex.com.oil_app.common.base.BaseBean;

/**
 * 兑换
 */

public class ExchangeBean extends BaseBean implements Parcelable {

    /**
     * hasExchangedAmount : 0
     * amount : 1
     * exchangeDate : 2017-08-22 15:43:27
     * goodsName : 哈哈哈
     * goodsPhotoUrl :
     * id : 18
     * integralAmount : 400
     * integralPrice : 400
     * memberName :
     * phone :
     * reservePickupDate : 2017-08-23
     * reservePickupDayPart : 0
     * reservePickupDayPartName : 上午
     * status : 0
     * statusName : 未发货
     * storeName : 会员测试站
     */

    private String hasExchangedAmount;
    /**
     * amount, integralAmount and integralPrice are the only int fields; all others are strings, so
     * values such as status or reservePickupDayPart keep whatever text they were set to.
     */
    private int amount;
    private String exchangeDate;
    private String goodsName;
    private String goodsPhotoUrl;
    private String id;
    private int integralAmount;
    private int integralPrice;
    private String memberName;
    private String phone;
    private String reservePickupDate;
    private String reservePickupDayPart;
    private String reservePickupDayPartName;
    private String status;
    private String statusName;
    private String storeName;

    public String getHasExchangedAmount() {
        return hasExchangedAmount;
    }

    public void setHasExchangedAmount(String hasExchangedAmount) {
        this.hasExchangedAmount = hasExchangedAmount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Object getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPhotoUrl() {
        return goodsPhotoUrl;
    }

    public void setGoodsPhotoUrl(String goodsPhotoUrl) {
        this.goodsPhotoUrl = goodsPhotoUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(int integralAmount) {
        this.integralAmount = integralAmount;
    }

    public int getIntegralPrice() {
        return integralPrice;
    }

    public void setIntegralPrice(int integralPrice) {
        this.integralPrice = integralPrice;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReservePickupDate() {
        return reservePickupDate;
    }

    public void setReservePickupDate(String reservePickupDate) {
        this.reservePickupDate = reservePickupDate;
    }

    public String getReservePickupDayPart() {
        return reservePickupDayPart;
    }

    public void setReservePickupDayPart(String reservePickupDayPart) {
        this.reservePickupDayPart = reservePickupDayPart;
    }

    public String getReservePickupDayPartName() {
        return reservePickupDayPartName;
    }

    public void setReservePickupDayPartName(String reservePickupDayPartName) {
        this.reservePickupDayPartName = reservePickupDayPartName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three ints and thirteen strings in a fixed order, and the Parcel constructor
        // reads them back by position. Adding, removing or reordering a field here without the
        // same change there misaligns every later read. A null string is written and read back as
        // null.
        dest.writeInt(this.amount);
        dest.writeString(this.exchangeDate);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsPhotoUrl);
        dest.writeString(this.id);
        dest.writeInt(this.integralAmount);
        dest.writeInt(this.integralPrice);
        dest.writeString(this.memberName);
        dest.writeString(this.phone);
        dest.writeString(this.reservePickupDate);
        dest.writeString(this.reservePickupDayPart);
        dest.writeString(this.reservePickupDayPartName);
        dest.writeString(this.status);
        dest.writeString(this.statusName);
        dest.writeString(this.storeName);
        // Goes last even though it is declared first; the reader also takes it last.
        dest.writeString(this.hasExchangedAmount);
    }

    /**
     * Leaves every string null and every int zero until the setters run.
     */
    public ExchangeBean() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading each value in the exact
     * order it was written; a parcel with any other layout yields shifted or wrong values.
     */
    protected ExchangeBean(Parcel in) {
        // Reads begin with the int amount, exactly as the writes do.
        this.amount = in.readInt();
        this.exchangeDate = in.readString();
        this.goodsName = in.readString();
        this.goodsPhotoUrl = in.readString();
        this.id = in.readString();
        this.integralAmount = in.readInt();
        this.integralPrice = in.readInt();
        this.memberName = in.readString();
        this.phone = in.readString();
        this.reservePickupDate = in.readString();
        this.reservePickupDayPart = in.readString();
        this.reservePickupDayPartName = in.readString();
        this.status = in.readString();
        this.statusName = in.readString();
        this.storeName = in.readString();
        this.hasExchangedAmount = in.readString();
    }

    /**
     * Required by Parcelable: the framework uses it to rebuild instances from a parcel and to
     * allocate typed arrays.
     */
    public static final Creator<ExchangeBean> CREATOR = new Creator<ExchangeBean>() {
        @Override
        public ExchangeBean createFromParcel(Parcel source) {
            return new ExchangeBean(source);
        }

        @Override
        public ExchangeBean[] newArray(int size) {
            // Returns an array of the given length with every slot null.
            return new ExchangeBean[size];
        }
    };
}
