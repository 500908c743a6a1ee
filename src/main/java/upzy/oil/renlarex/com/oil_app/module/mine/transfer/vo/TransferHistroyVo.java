/*
 * Holds one past transfer recipient from the history pages and can travel between screens as a
 * Parcelable. Only the Parcel constructor is declared, and CREATOR calls it to rebuild an object
 * from the strings that writeToParcel wrote.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 历史转账人：id 作为 recipientId 再次查询收款人，cardNo 为上次收款的卡。
 */
public class TransferHistroyVo implements Parcelable {
    private String id;
    private String name;
    private String cardNo;
    private String phoneNo;
    private String plateNumber;

    /**
     * Reads the five strings in exactly the order writeToParcel writes them: id, name, cardNo,
     * phoneNo, plateNumber. Reordering either side alone shifts every later value; for example,
     * the name would land in id.
     */
    protected TransferHistroyVo(Parcel in) {
        id = in.readString();
        name = in.readString();
        cardNo = in.readString();
        phoneNo = in.readString();
        plateNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cardNo);
        dest.writeString(phoneNo);
        dest.writeString(plateNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransferHistroyVo> CREATOR = new Creator<TransferHistroyVo>() {
        @Override
        public TransferHistroyVo createFromParcel(Parcel in) {
            return new TransferHistroyVo(in);
        }

        @Override
        public TransferHistroyVo[] newArray(int size) {
            return new TransferHistroyVo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPlateNumber() {
        return plateNumber;
    }
}
