/*
 * Holds one store that can be bound, with its address, photo, rating, distance and activities, and
 * can travel between screens as a Parcelable. The parcel holds ten strings followed by the
 * activity list; each StoreActivityVo in the list is written through its own writeToParcel and
 * rebuilt through its CREATOR.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 可绑定门店列表的一行（appMember/bindStoreList）。手机号已是该门店会员时带有
 * memberId、openid。
 */
public class StoreDataVo implements Parcelable {
    private String storeId;
    private String memberId;
    private String openid;
    private String storeName;
    private String seriesNumber;
    private String phone;
    private String address;
    private String storePhotoUrl;
    /**
     * Rating and distance are kept as the strings received, so any number formatting happens where
     * they are shown.
     */
    private String overallMerit;
    private String distance;
    private List<StoreActivityVo> activityList;

    /**
     * Reads the fields in the order writeToParcel writes them; moving one string on either side
     * alone would shift each later value into the wrong field.
     */
    protected StoreDataVo(Parcel in) {
        storeId = in.readString();
        memberId = in.readString();
        openid = in.readString();
        storeName = in.readString();
        seriesNumber = in.readString();
        phone = in.readString();
        address = in.readString();
        storePhotoUrl = in.readString();
        overallMerit = in.readString();
        distance = in.readString();
        // Pairs with writeTypedList. A null list is written as length -1 and read back as null,
        // and an empty list comes back empty.
        activityList = in.createTypedArrayList(StoreActivityVo.CREATOR);
    }

    public static final Creator<StoreDataVo> CREATOR = new Creator<StoreDataVo>() {
        @Override
        public StoreDataVo createFromParcel(Parcel in) {
            return new StoreDataVo(in);
        }

        @Override
        public StoreDataVo[] newArray(int size) {
            return new StoreDataVo[size];
        }
    };

    public String getStoreId() {
        return storeId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOpenid() {
        return openid;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSeriesNumber() {
        return seriesNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getStorePhotoUrl() {
        return storePhotoUrl;
    }

    public String getOverallMerit() {
        return overallMerit;
    }

    public String getDistance() {
        return distance;
    }

    public List<StoreActivityVo> getActivityList() {
        return activityList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(memberId);
        dest.writeString(openid);
        dest.writeString(storeName);
        dest.writeString(seriesNumber);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(storePhotoUrl);
        dest.writeString(overallMerit);
        dest.writeString(distance);
        // Must stay last, matching the read in the constructor.
        dest.writeTypedList(activityList);
    }
}
