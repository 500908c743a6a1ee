/*
 * Holds the address of one store photo as a string.
 */
package upzy.oil.renlarex.com.oil_app.module.refuel.vo;

/**
 * 门店图片
 */
public class GisImageVosBean {
    private String photoURL;

    public String getPhotoURL() {
        return photoURL;
    }
}
