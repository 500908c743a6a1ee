/*
 * Holds the full detail of one gas station: text fields, map coordinates as strings, and five
 * lists covering photos, services, fuel prices and the two kinds of activity.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油站详情：简介、图片、服务、各油品价格、充值活动与消费活动。经纬度为百度坐标的字符串。
 */
public class OilStoreDetailBean {
    private String name;
    private String intro;
    private String address;
    private String phone;
    private String latitude;
    private String longitude;
    /**
     * All five lists start empty, so a freshly built bean hands out empty lists instead of null
     * and callers can loop over them directly.
     */
    private List<GisImageVosBean> gisImageVos = new ArrayList<>();
    private List<ListServiceBean> listService = new ArrayList<>();
    private List<OilGunListBean> oilGunList = new ArrayList<>();
    /**
     * Both activity lists reuse OilStoreBean.ActivityListBean, so only name and content can be
     * read from their entries.
     */
    private List<OilStoreBean.ActivityListBean> incomeDetails = new ArrayList<>();
    private List<OilStoreBean.ActivityListBean> paymentDetails = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<GisImageVosBean> getGisImageVos() {
        return gisImageVos;
    }

    public List<ListServiceBean> getListService() {
        return listService;
    }

    public List<OilGunListBean> getOilGunList() {
        return oilGunList;
    }

    public List<OilStoreBean.ActivityListBean> getIncomeDetails() {
        return incomeDetails;
    }

    public List<OilStoreBean.ActivityListBean> getPaymentDetails() {
        return paymentDetails;
    }

    /**
     * 门店图片
     */
    public static class GisImageVosBean {
        private String photoURL;

        public String getPhotoURL() {
            return photoURL;
        }
    }

    /**
     * 门店服务（便利店、洗车等）
     */
    public static class ListServiceBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * 油品及单价（元/升）
     */
    public static class OilGunListBean {
        private String oilTypeName;
        /**
         * The price stays a string exactly as sent, so it can be shown as it is but must be parsed
         * before any arithmetic.
         */
        private String price;

        public String getOilTypeName() {
            return oilTypeName;
        }

        public String getPrice() {
            return price;
        }
    }
}
