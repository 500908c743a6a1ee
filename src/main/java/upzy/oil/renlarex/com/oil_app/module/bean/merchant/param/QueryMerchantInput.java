/*
 * A query whose page and store are fixed by the constructor, while location, name and type can be
 * set afterwards.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.merchant.param;

/**
 * 周边商户查询条件：页码、百度坐标、名称和类别。
 */
public class QueryMerchantInput {
    private int curPage;
    /**
     * storeId has no getter or setter, so it can be given only at construction.
     */
    private String storeId;
    /**
     * The coordinates default to 0.0 when never set, which cannot be told apart from a real
     * position at 0.0.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String type;

    public QueryMerchantInput(int curPage, String storeId) {
        this.curPage = curPage;
        this.storeId = storeId;
    }

    public int getCurPage() {
        return curPage;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
