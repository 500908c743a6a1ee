/*
 * Carries the member's "my page" data as strings and can be passed between screens as a
 * Parcelable. writeToParcel writes the thirteen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. There are only
 * getters, so the bean cannot change once built.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的页面会员资料（wechatMember/my）：本站余额 currentBalance、其它油站余额 otherStoreBalance、
 * 可用积分、等级与个人资料；作为 Parcelable 传给“我的资料”页面。
 */
public class MineBean implements Parcelable {
    private String id;
    private String headPortrait;
    private String availableIntegral;
    private String level;
    private String userName;
    private String currentBalance;
    private String otherStoreBalance;
    private String phone;
    private String genderStr;
    private String address;
    private String idCard;
    private String memberTypeName;
    private String birthday;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so adding, removing or reordering a field on one side only shifts every later field
     * into the wrong slot.
     */
    protected MineBean(Parcel in) {
        id = in.readString();
        headPortrait = in.readString();
        availableIntegral = in.readString();
        level = in.readString();
        userName = in.readString();
        currentBalance = in.readString();
        otherStoreBalance = in.readString();
        phone = in.readString();
        genderStr = in.readString();
        address = in.readString();
        idCard = in.readString();
        memberTypeName = in.readString();
        birthday = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field goes out with writeString, which accepts null, so a missing value comes back
        // as null. Keep this order identical to the constructor.
        dest.writeString(id);
        dest.writeString(headPortrait);
        dest.writeString(availableIntegral);
        dest.writeString(level);
        dest.writeString(userName);
        dest.writeString(currentBalance);
        dest.writeString(otherStoreBalance);
        dest.writeString(phone);
        dest.writeString(genderStr);
        dest.writeString(address);
        dest.writeString(idCard);
        dest.writeString(memberTypeName);
        dest.writeString(birthday);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Required by the Parcelable contract: createFromParcel rebuilds one MineBean through the
     * Parcel constructor, and newArray makes arrays of them.
     */
    public static final Creator<MineBean> CREATOR = new Creator<MineBean>() {
        @Override
        public MineBean createFromParcel(Parcel in) {
            return new MineBean(in);
        }

        @Override
        public MineBean[] newArray(int size) {
            return new MineBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getAvailableIntegral() {
        return availableIntegral;
    }

    public String getLevel() {
        return level;
    }

    public String getUserName() {
        return userName;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getOtherStoreBalance() {
        return otherStoreBalance;
    }

    public String getPhone() {
        return phone;
    }

    public String getGenderStr() {
        return genderStr;
    }

    public String getAddress() {
        return address;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public String getBirthday() {
        return birthday;
    }
}
