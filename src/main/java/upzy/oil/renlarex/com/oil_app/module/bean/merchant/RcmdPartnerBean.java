/*
 * Read-only recommended-partner data: id, name, reason and four image URLs of different sizes, all
 * as strings.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.merchant;

/**
 * 推荐合作商户：名称、推荐理由和各尺寸图片。
 */
public class RcmdPartnerBean {
    private String partnerId;
    private String name;
    private String reason;
    private String bigPhoto;
    private String middlePhoto;
    private String smallPhoto;
    private String facePhoto;

    public String getPartnerId() {
        return partnerId;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public String getBigPhoto() {
        return bigPhoto;
    }

    public String getMiddlePhoto() {
        return middlePhoto;
    }

    public String getSmallPhoto() {
        return smallPhoto;
    }

    public String getFacePhoto() {
        return facePhoto;
    }
}
