/*
 * Read-only account data for one store: the store's name and image, plus a list of cards. Each
 * card has a name, a number and three amounts.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.balndetl;

import java.util.List;

/**
 * 会员在一个门店的储值卡账户
 */
public class StoreAcoutBean {
    private String storeName;
    private String photoUrl;
    /**
     * No default list is set, so this stays null when the data leaves it out.
     */
    private List<DetailListBean> detailList;

    public String getStoreName() {
        return storeName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    /**
     * 一张储值卡：本金、赠送、冻结金额
     */
    public static class DetailListBean {
        private String accountName;
        private String cardNo;
        /**
         * The amounts are strings, so any arithmetic or number formatting must parse them first.
         */
        private String cardBalance;
        private String cardGift;
        private String cardFreezen;

        public String getAccountName() {
            return accountName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardBalance() {
            return cardBalance;
        }

        public String getCardGift() {
            return cardGift;
        }

        public String getCardFreezen() {
            return cardFreezen;
        }
    }
}
