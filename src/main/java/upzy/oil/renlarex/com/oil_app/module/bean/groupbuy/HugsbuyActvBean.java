/*
 * Read-only group-buy activity: its text fields and the list of HugsbuyDetlBean modes to choose
 * from.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.groupbuy;

import java.util.List;

/**
 * 拼团活动：名称、介绍、规则和可选的开团模式
 */
public class HugsbuyActvBean {
    private String name;
    private String rules;
    private String introduction;
    /**
     * No default list is set, so this is null when absent from the data.
     */
    private List<HugsbuyDetlBean> buyDetail;

    public String getName() {
        return name;
    }

    public String getRules() {
        return rules;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<HugsbuyDetlBean> getBuyDetail() {
        return buyDetail;
    }
}
