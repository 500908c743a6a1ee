/*
 * Carries one exchange record for a points-priced item, with item, member, store, pickup and
 * status data, and lets Android pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor must stay in step: the constructor reads 21 values, ten ints and eleven
 * strings, in exactly the order writeToParcel writes them. CREATOR is how the platform reaches
 * that constructor. The two Object fields, exchangeDate and reservePickupDate, are neither written
 * nor read, so a copy rebuilt from a Parcel has both null. The getters and setters read and write
 * the fields directly with no checks.
 */
package upzy.oil.renlarex.com.oil_app.module.goods.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeGoodsVo implements Parcelable {
    private int amount;
    /**
     * Typed as Object, so the getter hands back whatever was set and each caller must cast it
     * itself.
     */
    private Object exchangeDate;
    private String goodsName;
    private String goodsPhotoUrl;
    private int hasExchangedAmount;
    private int id;
    private int integralAmount;
    private int integralGoodsId;
    private int integralPrice;
    private int memberIntegral;
    private String memberName;
    private String phone;
    private int photoHeight;
    private int photoWidth;
    private String pickupCode;
    /**
     * Held as a String, unlike the int integralPrice, so its text is stored and parceled exactly
     * as given.
     */
    private String price;
    /**
     * Object-typed like exchangeDate, so a caller has to check its runtime type before treating it
     * as a date or a string.
     */
    private Object reservePickupDate;
    private String reservePickupDayPart;
    private String reservePickupDayPartName;
    private String status;
    private String statusName;
    private int storeId;
    private String storeName;

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. Each read takes the next slot,
     * so the order here must match the writes one for one. If goodsName were moved ahead of amount
     * in only one of the two methods, readInt would land on a string slot and every later field
     * would shift. Strings written as null come back null.
     */
    protected ExchangeGoodsVo(Parcel in) {
        amount = in.readInt();
        goodsName = in.readString();
        goodsPhotoUrl = in.readString();
        hasExchangedAmount = in.readInt();
        id = in.readInt();
        integralAmount = in.readInt();
        integralGoodsId = in.readInt();
        integralPrice = in.readInt();
        memberIntegral = in.readInt();
        memberName = in.readString();
        phone = in.readString();
        photoHeight = in.readInt();
        photoWidth = in.readInt();
        pickupCode = in.readString();
        price = in.readString();
        reservePickupDayPart = in.readString();
        reservePickupDayPartName = in.readString();
        status = in.readString();
        statusName = in.readString();
        storeId = in.readInt();
        storeName = in.readString();
    }

    /**
     * The Parcelable contract needs this static field: the platform uses it to turn a Parcel back
     * into an ExchangeGoodsVo through the protected constructor.
     */
    public static final Creator<ExchangeGoodsVo> CREATOR = new Creator<ExchangeGoodsVo>() {
        @Override
        public ExchangeGoodsVo createFromParcel(Parcel in) {
            return new ExchangeGoodsVo(in);
        }

        @Override
        public ExchangeGoodsVo[] newArray(int size) {
            return new ExchangeGoodsVo[size];
        }
    };

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Object getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(Object exchangeDate) {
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

    public int getHasExchangedAmount() {
        return hasExchangedAmount;
    }

    public void setHasExchangedAmount(int hasExchangedAmount) {
        this.hasExchangedAmount = hasExchangedAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(int integralAmount) {
        this.integralAmount = integralAmount;
    }

    public int getIntegralGoodsId() {
        return integralGoodsId;
    }

    public void setIntegralGoodsId(int integralGoodsId) {
        this.integralGoodsId = integralGoodsId;
    }

    public int getIntegralPrice() {
        return integralPrice;
    }

    public void setIntegralPrice(int integralPrice) {
        this.integralPrice = integralPrice;
    }

    public int getMemberIntegral() {
        return memberIntegral;
    }

    public void setMemberIntegral(int memberIntegral) {
        this.memberIntegral = memberIntegral;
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

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Object getReservePickupDate() {
        return reservePickupDate;
    }

    public void setReservePickupDate(Object reservePickupDate) {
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

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten int and eleven String fields in the order the Parcel constructor reads them;
     * flags is not used. A field added here must be read at the same position in the constructor,
     * or every value after it shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amount);
        dest.writeString(goodsName);
        dest.writeString(goodsPhotoUrl);
        dest.writeInt(hasExchangedAmount);
        dest.writeInt(id);
        dest.writeInt(integralAmount);
        dest.writeInt(integralGoodsId);
        dest.writeInt(integralPrice);
        dest.writeInt(memberIntegral);
        dest.writeString(memberName);
        dest.writeString(phone);
        dest.writeInt(photoHeight);
        dest.writeInt(photoWidth);
        dest.writeString(pickupCode);
        dest.writeString(price);
        dest.writeString(reservePickupDayPart);
        dest.writeString(reservePickupDayPartName);
        dest.writeString(status);
        dest.writeString(statusName);
        dest.writeInt(storeId);
        dest.writeString(storeName);
    }
}
