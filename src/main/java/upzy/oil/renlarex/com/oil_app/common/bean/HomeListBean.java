/*
 * Holds one page of home adverts as AdvertBean items plus the total page count. The list starts
 * empty, so a new bean never returns null from getList.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.module.bean.advert.AdvertBean;

/**
 * 首页活动广告的一页（旧首页）
 */
public class HomeListBean {
    private int pageCount;
    private List<AdvertBean> list = new ArrayList<>();

    public int getPageCount() {
        return pageCount;
    }

    public List<AdvertBean> getList() {
        return list;
    }
}
