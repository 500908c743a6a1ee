/*
 * Describes one gas station linked to the member: store identity and contact data, the member's
 * ids at that store, map coordinates and the store's activities. The nested activity type is also
 * reused by OilStoreDetailBean for both of its activity lists.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员的一个加油站：门店信息、会员在该门店的身份（memberId/openid）和门店活动。
 * 经纬度为百度坐标的字符串。
 */
public class OilStoreBean {
    private String storeId;
    private String storeName;
    private String seriesNumber;
    /**
     * Like every other top-level field here, memberId is read-only. Only the nested activity type
     * has setters.
     */
    private String memberId;
    private String openid;
    private String phone;
    private String address;
    private String storePhotoUrl;
    /**
     * Both coordinates are kept as strings, so they must be parsed before any numeric or map use.
     */
    private String latitude;
    private String longitude;
    /**
     * Initialised empty, so a freshly built bean returns an empty list rather than null.
     */
    private List<ActivityListBean> activityList = new ArrayList<>();

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSeriesNumber() {
        return seriesNumber;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getStorePhotoUrl() {
        return storePhotoUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    /**
     * 门店活动：名称与内容
     */
    public static class ActivityListBean {
        /**
         * id and storeId have setters but no getters, so once set they cannot be read back through
         * this class. name and content can be both read and written.
         */
        private String id;
        private String storeId;
        private String name;
        private String content;

        public void setId(String id) {
            this.id = id;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
