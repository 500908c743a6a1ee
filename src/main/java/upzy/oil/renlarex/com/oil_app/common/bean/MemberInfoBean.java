/*
 * Carries the member's profile fields. Each of the six text fields has a setter so a form can
 * write edits back, while the two flags, edit and memberTypeEdit, can only be read.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

/**
 * 会员资料（wechatMember/checkMemberInfo）：edit 为 true 时需要会员补全资料；
 * memberTypeEdit 为 true 时用户标签可修改。
 */
public class MemberInfoBean {
    private String userName;
    private String idCard;
    /**
     * The tag is held twice, as memberType and as its display text memberTypeName. Their setters
     * are independent, so nothing here keeps the two matched when one changes.
     */
    private String memberType;
    private String memberTypeName;
    private String plateNumber;
    private String address;
    /**
     * Neither flag has a setter, so they keep whatever value the bean was filled with.
     */
    private boolean edit;
    private boolean memberTypeEdit;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isMemberTypeEdit() {
        return memberTypeEdit;
    }
}
