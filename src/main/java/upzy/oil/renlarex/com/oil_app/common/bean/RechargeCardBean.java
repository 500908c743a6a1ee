/*
 * Holds the member's stored-value summary at this station, plus one entry for each stored-value
 * card. Every amount is kept as a string.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import java.util.List;

/**
 * 本站储值概况（store/getStoreByIncome）：本金 balance、赠送 giftBalance、共计 total 与各储值卡。
 */
public class RechargeCardBean {
    private String balance;
    private String giftBalance;
    /**
     * total is its own field. Nothing here adds balance and giftBalance, so the total shown is
     * whatever value was filled in.
     */
    private String total;
    private List<ListBean> list;

    public String getBalance() {
        return balance;
    }

    public String getGiftBalance() {
        return giftBalance;
    }

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One stored-value card with its name, number and account type label, plus its own principal
     * and gift balances.
     */
    public static class ListBean {
        private String name;
        private String cardNo;
        private String accountTypeName;
        private String giftBalance;
        private String balance;

        public String getName() {
            return name;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getAccountTypeName() {
            return accountTypeName;
        }

        public String getGiftBalance() {
            return giftBalance;
        }

        public String getBalance() {
            return balance;
        }
    }
}
