/*
 * Holds one page of the points history along with the member's avatar, current points and growth
 * value. totalPage gives the number of pages, and list holds this page's entries.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import java.util.List;

/**
 * 我的积分（wechatMember/integralList）：当前积分、成长值、总页数与本页积分明细。
 */
public class MineIntegralBean {
    /**
     * Unlike the other paged beans, which use pageCount, the page total here is named totalPage.
     */
    private int totalPage;
    private String headPortrait;
    private int integral;
    private int growthValue;
    /**
     * This list has no initialiser, so getList returns null when the field was never set.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getIntegral() {
        return integral;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /** 积分变动，增加为正、扣减为负 */
        private int integral;
        private String typeName;
        private String createTime;

        public int getIntegral() {
            return integral;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
