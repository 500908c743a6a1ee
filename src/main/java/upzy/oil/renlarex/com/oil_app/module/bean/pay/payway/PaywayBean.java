/*
 * Describes one payment option shown to the user, with its key, display texts, card balance and
 * discount, and travels between Android components as a Parcelable. Identity is the pair of key
 * and cardId. An option found again in a refreshed list therefore compares equal to the old one
 * even if its balance or discount changed.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.pay.payway;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付方式：余额(BALANCE，一张储值卡一条)、支付宝(AL)、微信公众号(WXGZH)
 * 同一 key 与 cardId 视为同一支付方式，刷新列表后仍可保持选中
 */
public class PaywayBean implements Parcelable {
    private String key;            // BALANCE / AL / WXGZH
    private String name;           // 卡类型名称，如 汽油储值卡
    private String value;          // 显示名称
    private String storeName;      // 所属门店
    private String balance;        // 卡余额
    private String discountAmount; // 此支付方式的优惠金额
    private String cardId;         // 储值卡id

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later value into the wrong field.
     */
    protected PaywayBean(Parcel in) {
        key = in.readString();
        name = in.readString();
        value = in.readString();
        storeName = in.readString();
        balance = in.readString();
        discountAmount = in.readString();
        cardId = in.readString();
    }

    public static final Creator<PaywayBean> CREATOR = new Creator<PaywayBean>() {
        @Override
        public PaywayBean createFromParcel(Parcel in) {
            return new PaywayBean(in);
        }

        @Override
        public PaywayBean[] newArray(int size) {
            return new PaywayBean[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBalance() {
        return balance;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getCardId() {
        return cardId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaywayBean that = (PaywayBean) o;
        // Only key and cardId count, and null equals null. Example: two BALANCE options with card
        // ids 1 and 2 differ, while two AL options whose cardId is null are equal.
        return (key == null ? that.key == null : key.equals(that.key))
                && (cardId == null ? that.cardId == null : cardId.equals(that.cardId));
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal options always give equal hashes.
        int result = key != null ? key.hashCode() : 0;
        return 31 * result + (cardId != null ? cardId.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(storeName);
        dest.writeString(balance);
        dest.writeString(discountAmount);
        dest.writeString(cardId);
    }
}
