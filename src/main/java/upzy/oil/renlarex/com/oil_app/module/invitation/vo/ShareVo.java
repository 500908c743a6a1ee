/*
 * Holds the share link returned for an invitation.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.vo;

/**
 * 邀请分享链接
 */
public class ShareVo {
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
