/*
 * Represents one member coupon as received from the server and passes it between screens as a
 * Parcelable. The static isStateCanUse decides usability from the status text alone, so callers
 * can test a status without holding a coupon. Field order in the Parcel constructor and in
 * writeToParcel must stay identical: the int id first, then the thirteen strings.
 */
package upzy.oil.renlarex.com.oil_app.module.coupon.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员优惠券
 */
public class CouponVo implements Parcelable {
    private int id;  // 券id
    private String value;  // 面值（积分券为积分值）
    private String name;
    private String sort;  // 券种类，如 oilExpense、exchangeIntegral
    private String sortName;
    private String applyTypeName;
    private String enableAmount;  // 满多少元可用
    private String validityPeriod;
    private String status;  // unused / used / overdue
    private String statusName;
    private String oilCatalogName;  // 油品类别，如 汽油、柴油
    private String partnerName;  // 合作商户
    private String baseCouponGrouponType;  // partner 为合作商户的券
    private String code;  // 券码（二维码内容）

    /**
     * 此状态的券可以使用
     */
    public static boolean isStateCanUse(String status) {
        // Calling equals on the literal keeps a null status from throwing; null, used, overdue and
        // any other text all give false.
        return "unused".equals(status);
    }

    /**
     * Restores a coupon by reading the int id and then each string in the order writeToParcel
     * wrote them; a mismatch would silently put, for example, the name into value.
     */
    protected CouponVo(Parcel in) {
        id = in.readInt();
        value = in.readString();
        name = in.readString();
        sort = in.readString();
        sortName = in.readString();
        applyTypeName = in.readString();
        enableAmount = in.readString();
        validityPeriod = in.readString();
        status = in.readString();
        statusName = in.readString();
        oilCatalogName = in.readString();
        partnerName = in.readString();
        baseCouponGrouponType = in.readString();
        code = in.readString();
    }

    /**
     * Lets Android rebuild CouponVo objects and arrays from a Parcel, for example when a coupon is
     * passed in an Intent.
     */
    public static final Creator<CouponVo> CREATOR = new Creator<CouponVo>() {
        @Override
        public CouponVo createFromParcel(Parcel in) {
            return new CouponVo(in);
        }

        @Override
        public CouponVo[] newArray(int size) {
            return new CouponVo[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getSortName() {
        return sortName;
    }

    public String getApplyTypeName() {
        return applyTypeName;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getOilCatalogName() {
        return oilCatalogName;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getBaseCouponGrouponType() {
        return baseCouponGrouponType;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is part of the format the Parcel constructor reads back; a new field must be
        // added at the same position in both methods.
        dest.writeInt(id);
        dest.writeString(value);
        dest.writeString(name);
        dest.writeString(sort);
        dest.writeString(sortName);
        dest.writeString(applyTypeName);
        dest.writeString(enableAmount);
        dest.writeString(validityPeriod);
        dest.writeString(status);
        dest.writeString(statusName);
        dest.writeString(oilCatalogName);
        dest.writeString(partnerName);
        dest.writeString(baseCouponGrouponType);
        dest.writeString(code);
    }
}
