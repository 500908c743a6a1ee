/*
 * Holds a store's suggested add-on item as it travels between screens, together with the quantity
 * the user picks. Price and stock are kept as strings, so comparing a count with stock needs
 * parsing by the caller.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店推荐的加购商品；count 为用户选择的购买数量（客户端字段）
 */
public class ShopGoodVo implements Parcelable {
    private String id;
    private String name;
    private String price;
    private String photo;
    private String stock;
    /**
     * The only field with a setter; it is written to the parcel too, so a chosen quantity survives
     * the trip.
     */
    private int count;

    protected ShopGoodVo(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readString();
        photo = in.readString();
        stock = in.readString();
        // The quantity is read last as an int, matching writeToParcel; fields must be read in the
        // order they are written.
        count = in.readInt();
    }

    public static final Creator<ShopGoodVo> CREATOR = new Creator<ShopGoodVo>() {
        @Override
        public ShopGoodVo createFromParcel(Parcel in) {
            return new ShopGoodVo(in);
        }

        @Override
        public ShopGoodVo[] newArray(int size) {
            return new ShopGoodVo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPhoto() {
        return photo;
    }

    public String getStock() {
        return stock;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(photo);
        dest.writeString(stock);
        dest.writeInt(count);
    }
}
