/*
 * Carries the data for a red-packet (HB) scene into the payment flow and across Android components
 * as a Parcelable. Three static builders fill different subsets of the fields. The open-from-main
 * builder sets the activity id and logo with type 9. The pay and control builders set the team id
 * with type 16, and the pay builder also sets the amount and detail id. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so the two must always be
 * changed together.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.groupbuy.intent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统间的触发点不区分，为了方便，我依然采用数据对象得方式  去处理这些逻辑
 * 当前接入支付中心的场景为两个：
 *  1，首页打开红包-> 触发 红包状态的种类不同
 *  2，支付 触发
 */
public class HugsbuyDto implements Parcelable {

    /**
     * Only the open-from-main builder sets this type; both buildWhenPayHB and buildWhenCtrlHB set
     * TYPE_CTRLHB.
     */
    public static final int TYPE_OPENHB = 9;
    public static final int TYPE_CTRLHB = 16;

    private String hbActivityId ; // 活动id   //只有"打开红包"用到
    private String hbActivityLogoUrl ; // 活动图标
    private double payAmount ;  // 支付金额

    private int hbType ;        // 红包类型 9 或 16
    private String hbDetlId ;   // 红包detlId
    private String hbTeamId ;   // 传递给后台

    /*打开入口  进入工厂打样对象*/
    public static HugsbuyDto buildWhenOpenHBFromMain(String hbActivityId, String hbActivityLogoUrl) {
        return new HugsbuyDto(hbActivityId, hbActivityLogoUrl);
    }
    private HugsbuyDto(String hbActivityId, String hbActivityLogoUrl) {
        this.hbActivityId = hbActivityId;
        this.hbActivityLogoUrl = hbActivityLogoUrl;
        this.hbType = TYPE_OPENHB ;
    }

    /**
     * Leaves the activity id, logo and team id null, and stores hbType exactly as the caller
     * passes it, with no check against the two constants.
     */
    public HugsbuyDto(int hbType, double payAmount, String hbDetlId) {
        this.hbType = hbType;
        this.payAmount = payAmount;
        this.hbDetlId = hbDetlId;
    }

    /**
     * Despite being the pay scene, this builder sets TYPE_CTRLHB, the same type as
     * buildWhenCtrlHB; the two differ only by the amount and detail id filled here.
     */
    public static HugsbuyDto buildWhenPayHB(double payAmount, String hbDetlId,String hbTeamId){
        HugsbuyDto hb = new HugsbuyDto() ;
        hb.setPayAmount(payAmount);
        hb.setHbDetlId(hbDetlId);
        hb.setHbTeamId(hbTeamId);
        hb.setHbType(TYPE_CTRLHB);
        return hb ;
    }
    /**
     * Only the team id is set, so payAmount stays 0.0 and the other strings stay null.
     */
    public static HugsbuyDto buildWhenCtrlHB(String hbTeamId){
        HugsbuyDto hb = new HugsbuyDto() ;
        hb.setHbTeamId(hbTeamId);
        hb.setHbType(TYPE_CTRLHB);
        return hb ;
    }


    /**
     * The read order is string, string, double, int, string, string, matching writeToParcel.
     * Reordering only one side shifts values into the wrong fields without any error.
     */
    protected HugsbuyDto(Parcel in) {
        hbActivityId = in.readString();
        hbActivityLogoUrl = in.readString();
        payAmount = in.readDouble();
        hbType = in.readInt();
        hbDetlId = in.readString();
        hbTeamId = in.readString();
    }

    private HugsbuyDto() {
    }

    public String getHbActivityId() {
        return hbActivityId;
    }

    public void setHbActivityId(String hbActivityId) {
        this.hbActivityId = hbActivityId;
    }

    public String getHbActivityLogoUrl() {
        return hbActivityLogoUrl;
    }

    public void setHbActivityLogoUrl(String hbActivityLogoUrl) {
        this.hbActivityLogoUrl = hbActivityLogoUrl;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getHbType() {
        return hbType;
    }

    public void setHbType(int hbType) {
        this.hbType = hbType;
    }

    public String getHbDetlId() {
        return hbDetlId;
    }

    public void setHbDetlId(String hbDetlId) {
        this.hbDetlId = hbDetlId;
    }

    public String getHbTeamId() {
        return hbTeamId;
    }

    public void setHbTeamId(String hbTeamId) {
        this.hbTeamId = hbTeamId;
    }

    public static final Creator<HugsbuyDto> CREATOR = new Creator<HugsbuyDto>() {
        @Override
        public HugsbuyDto createFromParcel(Parcel in) {
            return new HugsbuyDto(in);
        }

        @Override
        public HugsbuyDto[] newArray(int size) {
            return new HugsbuyDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it, so fields a builder left
        // unset come back as null after unparcelling.
        dest.writeString(hbActivityId);
        dest.writeString(hbActivityLogoUrl);
        dest.writeDouble(payAmount);
        dest.writeInt(hbType);
        dest.writeString(hbDetlId);
        dest.writeString(hbTeamId);
    }

}
