/*
 * Holds the text of one store activity and is carried inside a StoreDataVo's parcel through
 * CREATOR.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店的今日活动。
 */
public class StoreActivityVo implements Parcelable {
    private String content;

    protected StoreActivityVo(Parcel in) {
        // The parcel holds only this one string, so this read and writeToParcel must change
        // together if a field is added.
        content = in.readString();
    }

    public static final Creator<StoreActivityVo> CREATOR = new Creator<StoreActivityVo>() {
        @Override
        public StoreActivityVo createFromParcel(Parcel in) {
            return new StoreActivityVo(in);
        }

        @Override
        public StoreActivityVo[] newArray(int size) {
            return new StoreActivityVo[size];
        }
    };

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
