/*
 * Describes one reward coupon of an invite activity and passes between screens as a Parcelable.
 * Equality and hashing use only id, so collections treat entries with the same id as one coupon
 * whatever their count or texts. couponAmount is the only field that can be changed after
 * creation, so a merged entry can carry a summed count.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 邀请活动奖励的优惠券；同一张券（id 相同）视为同一项
 */
public class RewardCouponVo implements Parcelable {
    private int id;  // 券id
    private int couponAmount;  // 张数
    private String name;
    private String sort;  // 券种类，如 oilExpense、exchangeIntegral
    private String sortName;
    private String value;  // 面值（积分券为积分值）
    private String enableAmount;  // 满多少元可用，空为不限
    private String enableDays;  // 领取后有效天数
    private String validityPeriod;
    private String applyTypeName;
    private String oilCatalogName;  // 油品类别，如 汽油、柴油
    private String minAmount;  // 面值不定时的最小值
    private String maxAmount;  // 面值不定时的最大值

    /**
     * Reads the two ints, id and couponAmount, first and then the eleven strings, in the same
     * order writeToParcel writes them.
     */
    protected RewardCouponVo(Parcel in) {
        id = in.readInt();
        couponAmount = in.readInt();
        name = in.readString();
        sort = in.readString();
        sortName = in.readString();
        value = in.readString();
        enableAmount = in.readString();
        enableDays = in.readString();
        validityPeriod = in.readString();
        applyTypeName = in.readString();
        oilCatalogName = in.readString();
        minAmount = in.readString();
        maxAmount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(couponAmount);
        dest.writeString(name);
        dest.writeString(sort);
        dest.writeString(sortName);
        dest.writeString(value);
        dest.writeString(enableAmount);
        dest.writeString(enableDays);
        dest.writeString(validityPeriod);
        dest.writeString(applyTypeName);
        dest.writeString(oilCatalogName);
        dest.writeString(minAmount);
        dest.writeString(maxAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardCouponVo> CREATOR = new Creator<RewardCouponVo>() {
        @Override
        public RewardCouponVo createFromParcel(Parcel in) {
            return new RewardCouponVo(in);
        }

        @Override
        public RewardCouponVo[] newArray(int size) {
            return new RewardCouponVo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so a null argument returns false without a separate check.
        // Example: entries with id 7 and counts 1 and 2 are equal, so a HashSet keeps only the
        // first.
        return o instanceof RewardCouponVo && ((RewardCouponVo) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals: equal ids give equal hashes.
        return id;
    }

    public int getId() {
        return id;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    /**
     * Changing the count does not affect equals or hashCode, so the object can stay in a HashSet
     * or HashMap while its count changes.
     */
    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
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

    public String getValue() {
        return value;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public String getEnableDays() {
        return enableDays;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    public String getApplyTypeName() {
        return applyTypeName;
    }

    public String getOilCatalogName() {
        return oilCatalogName;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }
}
