/*
 * Holds one page of invite records, together with the number of friends who registered, the number
 * who made a purchase, and a total.
 */
package upzy.oil.renlarex.com.oil_app.module.invitation.vo;

import java.util.List;

/**
 * 邀请记录（分页）及人数统计
 */
public class InviteRecordListVo {
    private int regiisterNums;  // 已注册人数
    private int consumeNums;  // 已消费人数
    private int total;
    private List<InviteRecordVo> listData;

    public int getRegiisterNums() {
        return regiisterNums;
    }

    public int getConsumeNums() {
        return consumeNums;
    }

    public int getTotal() {
        return total;
    }

    public List<InviteRecordVo> getListData() {
        return listData;
    }
}
