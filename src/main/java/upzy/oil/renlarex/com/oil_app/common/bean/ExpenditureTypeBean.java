package upzy.oil.renlarex.com.oil_app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import upzy.oil.renlarex.com.oil_app.common.base.BaseBean;

/**
 * 消费类型
 */

public class ExpenditureTypeBean extends BaseBean implements Parcelable {

    /**
     * name : 全部
     */

    private String name;
    private String code;    // 筛选类型的代码，列表请求的 consumptionSearchType

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * name and code make the whole parcel. A null name is written and read back as null, and the
     * sample value is 全部.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    public ExpenditureTypeBean() {
    }

    protected ExpenditureTypeBean(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }

    /**
     * Android locates this CREATOR by name to rebuild the bean.
     */
    public static final Parcelable.Creator<ExpenditureTypeBean> CREATOR = new Parcelable.Creator<ExpenditureTypeBean>() {
        @Override
        public ExpenditureTypeBean createFromParcel(Parcel source) {
            return new ExpenditureTypeBean(source);
        }

        @Override
        public ExpenditureTypeBean[] newArray(int size) {
            return new ExpenditureTypeBean[size];
        }
    };
}
