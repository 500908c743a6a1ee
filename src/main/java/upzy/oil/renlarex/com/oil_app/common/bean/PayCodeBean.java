/*
 * Describes one member card that can back a payment code: its id, name, card number, station name
 * and balance, all as read-only strings.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

/**
 * 可用于付款码的会员卡（wechatMember/cardList）：卡 id、卡名（含“汽油/通用/柴油”）、卡号、油站与余额。
 */
public class PayCodeBean {
    private String id;
    private String name;
    private String cardNo;
    private String storeName;
    /**
     * The balance is a string and needs parsing before any arithmetic.
     */
    private String balance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBalance() {
        return balance;
    }
}
