/*
 * Holds what is returned about a transfer recipient: the cards that may receive money, the
 * recipient's contact details and how many transfers have been made.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo;

import java.util.List;

/**
 * 收款人信息（transfer/find/recipient）：可收款的卡（与转出卡账户类型相符）及姓名、车牌、地址与已转账次数。
 */
public class TransferTargetVo {
    private List<SavingCardVo> allowCards;
    private String phoneNo;
    private String name;
    private String plateNumber;
    private String address;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int transferCount;

    public List<SavingCardVo> getAllowCards() {
        return allowCards;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getName() {
        return name;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getAddress() {
        return address;
    }

    public int getTransferCount() {
        return transferCount;
    }
}
