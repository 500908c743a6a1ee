/*
 * Read-only name and phone number of one team member.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.groupbuy;

/**
 * 参团人员
 */
public class JoinMemberBean {
    private String memberName;
    private String phone;

    public String getMemberName() {
        return memberName;
    }

    public String getPhone() {
        return phone;
    }
}
