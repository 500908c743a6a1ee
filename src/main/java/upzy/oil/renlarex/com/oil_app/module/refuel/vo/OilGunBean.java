/*
 * Holds one oil gun's data, with every value kept as text, including decimals such as a price of
 * "6.1200", and lets it travel as a Parcelable. The Parcel constructor and writeToParcel move all
 * ten fields in the same fixed order. Equality and hashing look only at gunNo and id, so two beans
 * for the same gun compare equal even when price, name or tank differ. Within this class,
 * instances are only created from a Parcel, and the setters change fields afterwards.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class OilGunBean implements Parcelable {

    /**
     * gunNo : 1
     * id : 1
     * initialValue : 10.0000
     * name : 92
     * oilTypeId : 1
     * oilTypeName : 92
     * oiltankId : 1
     * oiltankName : 1
     * price : 6.1200
     * qrUrl : null
     */

    private String gunNo;
    private String id;
    private String initialValue;
    private String name;
    private String oilTypeId;
    private String oilTypeName;
    private String oiltankId;
    private String oiltankName;
    private String price;
    /**
     * May be null, as in the sample; Parcel.writeString and readString carry null through
     * unchanged.
     */
    private String qrUrl;

    /**
     * Field order here must match writeToParcel exactly, since a Parcel holds values by position,
     * not by name.
     */
    protected OilGunBean(Parcel in) {
        gunNo = in.readString();
        id = in.readString();
        initialValue = in.readString();
        name = in.readString();
        oilTypeId = in.readString();
        oilTypeName = in.readString();
        oiltankId = in.readString();
        oiltankName = in.readString();
        price = in.readString();
        qrUrl = in.readString();
    }

    public String getGunNo() {
        return gunNo;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitialValue() {
        return initialValue;
    }

    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOilTypeId() {
        return oilTypeId;
    }

    public void setOilTypeId(String oilTypeId) {
        this.oilTypeId = oilTypeId;
    }

    public String getOilTypeName() {
        return oilTypeName;
    }

    public void setOilTypeName(String oilTypeName) {
        this.oilTypeName = oilTypeName;
    }

    public String getOiltankId() {
        return oiltankId;
    }

    public void setOiltankId(String oiltankId) {
        this.oiltankId = oiltankId;
    }

    public String getOiltankName() {
        return oiltankName;
    }

    public void setOiltankName(String oiltankName) {
        this.oiltankName = oiltankName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a subclass instance never equals an
        // OilGunBean.
        if (o == null || getClass() != o.getClass()) return false;
        OilGunBean oilGunBean = (OilGunBean) o;
        // Objects.equals treats two nulls as equal, so beans with both gunNo and id null count as
        // the same gun, and a list lookup or set would merge them.
        return Objects.equals(gunNo, oilGunBean.gunNo) &&
                Objects.equals(id, oilGunBean.id);
    }

    @Override
    public int hashCode() {

        // Built from the same two fields that equals compares, so equal beans always hash alike;
        // adding a field to one without the other breaks hashed collections.
        return Objects.hash(gunNo, id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; price and initialValue go out as their
        // original strings with no number conversion.
        dest.writeString(gunNo);
        dest.writeString(id);
        dest.writeString(initialValue);
        dest.writeString(name);
        dest.writeString(oilTypeId);
        dest.writeString(oilTypeName);
        dest.writeString(oiltankId);
        dest.writeString(oiltankName);
        dest.writeString(price);
        dest.writeString(qrUrl);
    }

    public static final Creator<OilGunBean> CREATOR = new Creator<OilGunBean>() {
        @Override
        public OilGunBean createFromParcel(Parcel in) {
            return new OilGunBean(in);
        }

        @Override
        public OilGunBean[] newArray(int size) {
            // Needed by the Parcelable contract for reading typed arrays; the slots start out
            // null.
            return new OilGunBean[size];
        }
    };
}
