/*
 * Describes one invited friend for the record list: avatar url, phone, user name, a ready status
 * text, and a numeric status code that callers can branch on.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.vo;

/**
 * 一条邀请记录：被邀请的好友及其状态
 */
public class InviteRecordVo {
    private String headUrl;
    private String phone;
    private String userName;
    private String flagStr;  // 状态文字
    private int flagCode;  // 0 已注册，其它 已消费

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getFlagStr() {
        return flagStr;
    }

    public int getFlagCode() {
        return flagCode;
    }
}
