/*
 * Carries the id returned for a transfer just saved.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo;

/**
 * 转账结果（transfer/save）：转账记录 id。
 */
public class TransferResultVo {
    private String id;

    public String getId() {
        return id;
    }
}
