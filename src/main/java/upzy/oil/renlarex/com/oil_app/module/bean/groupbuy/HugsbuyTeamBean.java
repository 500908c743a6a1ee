/*
 * Read-only state of one group-buy team: person counts, price figures, text, image, status flags,
 * times and share link.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.groupbuy;

/**
 * 拼团队伍详情；status 1 为拼团中，joined 为 "1" 表示当前会员已参团，surplusMillis 为剩余毫秒数
 */
public class HugsbuyTeamBean {
    private String teamId;
    private String groupBuyDetailId;
    private int personLimit;
    private int personAmount;
    private double discountLimit;
    private double joinAmount;
    private String rules;
    private String introduction;
    private String photoUrl;
    private int status;
    /**
     * status is an int but joined is a string, so joined must be compared with "1" using equals,
     * not ==.
     */
    private String joined;
    private String startTime;
    private String endTime;
    /**
     * A duration, not a point in time, so a countdown must start from when the data arrived. For
     * example, 90000 leaves 1 min 30 s.
     */
    private long surplusMillis;
    private String shareUrl;

    public String getTeamId() {
        return teamId;
    }

    public String getGroupBuyDetailId() {
        return groupBuyDetailId;
    }

    public int getPersonLimit() {
        return personLimit;
    }

    public int getPersonAmount() {
        return personAmount;
    }

    public double getDiscountLimit() {
        return discountLimit;
    }

    public double getJoinAmount() {
        return joinAmount;
    }

    public String getRules() {
        return rules;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getJoined() {
        return joined;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getSurplusMillis() {
        return surplusMillis;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
