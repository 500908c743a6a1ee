/*
 * Carries a team id, an offer flag and two amounts as one Parcelable value that can be passed
 * between Android components. Fields are set only in the constructors and exposed through getters,
 * so an instance does not change after creation. writeToParcel and the Parcel constructor read and
 * write the same four fields in the same order, and a change to one must be made to the other.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.v;

import android.os.Parcel;
import android.os.Parcelable;

public class RefuleIntentDto implements Parcelable {
    private String myTeamId;
    private boolean enjoyOffer;// 是否享受优惠
    private double joinAmount;// 参与之后优惠金额
    private double priceReduce;// 加油减免金额

    public RefuleIntentDto(String myTeamId, boolean enjoyOffer, double joinAmount, double priceReduce) {
        this.myTeamId = myTeamId;
        this.enjoyOffer = enjoyOffer;
        this.joinAmount = joinAmount;
        this.priceReduce = priceReduce;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side would
     * read the amounts into the wrong fields.
     */
    protected RefuleIntentDto(Parcel in) {
        myTeamId = in.readString();
        // The flag travels as one byte, and any nonzero byte reads back as true.
        enjoyOffer = in.readByte() != 0;
        joinAmount = in.readDouble();
        priceReduce = in.readDouble();
    }

    public static final Creator<RefuleIntentDto> CREATOR = new Creator<RefuleIntentDto>() {
        @Override
        public RefuleIntentDto createFromParcel(Parcel in) {
            return new RefuleIntentDto(in);
        }

        @Override
        public RefuleIntentDto[] newArray(int size) {
            return new RefuleIntentDto[size];
        }
    };

    public String getMyTeamId() {
        return myTeamId;
    }

    public boolean isEnjoyOffer() {
        return enjoyOffer;
    }

    public double getJoinAmount() {
        return joinAmount;
    }

    public double getPriceReduce() {
        return priceReduce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(myTeamId);
        // Writes 1 for true and 0 for false, which the Parcel constructor turns back into the
        // boolean.
        dest.writeByte((byte) (enjoyOffer ? 1 : 0));
        dest.writeDouble(joinAmount);
        dest.writeDouble(priceReduce);
    }
}
