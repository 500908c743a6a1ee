/*
 * One carousel page as received, plus lineType, which is the only field with a setter.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.homepage;

/**
 * 轮播的一页。lineType 由界面设置：17 为广告链接，18 为拼团活动（id 为活动 id）。
 */
public class HomeLineBean {
    private String id;
    private String title;
    private String introduce;
    private String photoUrl;
    private String linkUrl;
    /**
     * linkType is a string from the data and is separate from the numeric lineType codes; the two
     * are easy to confuse.
     */
    private String linkType;
    /**
     * Stays 0 until setLineType is called, so a page whose type was never set matches neither 17
     * nor 18.
     */
    private int lineType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public String getLinkType() {
        return linkType;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }
}
