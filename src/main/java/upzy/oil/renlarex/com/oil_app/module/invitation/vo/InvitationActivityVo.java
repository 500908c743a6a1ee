/*
 * Holds a store's invite activity: its id, share title and content, rule text and the list of
 * reward coupons. Because RewardCouponVo compares by id alone, repeated entries in that list can
 * be matched by id.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.vo;

import java.util.List;

/**
 * 门店当前的邀请活动及其奖励优惠券
 */
public class InvitationActivityVo {
    private int id;
    private String title;  // 分享标题
    private String content;  // 分享内容
    private String rule;  // 活动规则
    private List<RewardCouponVo> allCoupons;  // 奖励的优惠券，同一张券可出现多次

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRule() {
        return rule;
    }

    public List<RewardCouponVo> getAllCoupons() {
        return allCoupons;
    }
}
