/*
 * Read-only data for one advert: id, title, description, image, link, share link and type. It is
 * filled from the server's data, since it has only getters.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.advert;

/**
 * 门店活动广告（文章）。type 为 "game" 的页面不提供分享。
 */
public class AdvertBean {
    private String id;
    private String schemeName;
    private String introduce;
    private String photoUrl;
    private String linkUrl;
    private String shareUrl;
    private String type;

    public String getId() {
        return id;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getType() {
        return type;
    }
}
