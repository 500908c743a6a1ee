/*
 * Carries a group-buy's settings (id, discount limit, join amount, person limit and time limit) so
 * they can be passed between Android components through a Parcel.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.groupbuy;

import android.os.Parcel;
import android.os.Parcelable;

public class HugsbuyDetlBean implements Parcelable {

    private String id;
    private double discountLimit;
    private double joinAmount;
    private int personLimit;
    private int timeLimit;

    public String getId() {
        return id;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: the id, two doubles, then two
     * ints. Changing one side without the other shifts every later value.
     */
    protected HugsbuyDetlBean(Parcel in) {
        id = in.readString();
        discountLimit = in.readDouble();
        joinAmount = in.readDouble();
        personLimit = in.readInt();
        timeLimit = in.readInt();
    }

    /**
     * Lets the platform rebuild single instances and arrays from a Parcel, as Parcelable requires.
     */
    public static final Creator<HugsbuyDetlBean> CREATOR = new Creator<HugsbuyDetlBean>() {
        @Override
        public HugsbuyDetlBean createFromParcel(Parcel in) {
            return new HugsbuyDetlBean(in);
        }

        @Override
        public HugsbuyDetlBean[] newArray(int size) {
            return new HugsbuyDetlBean[size];
        }
    };

    public void setId(String id) {
        this.id = id;
    }

    public double getDiscountLimit() {
        return discountLimit;
    }

    public void setDiscountLimit(double discountLimit) {
        this.discountLimit = discountLimit;
    }

    public double getJoinAmount() {
        return joinAmount;
    }

    public void setJoinAmount(double joinAmount) {
        this.joinAmount = joinAmount;
    }

    public int getPersonLimit() {
        return personLimit;
    }

    public void setPersonLimit(int personLimit) {
        this.personLimit = personLimit;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    @Override
    public int describeContents() {
        // Zero means the contents include no special objects such as file descriptors.
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeDouble(discountLimit);
        dest.writeDouble(joinAmount);
        dest.writeInt(personLimit);
        dest.writeInt(timeLimit);
    }
}
