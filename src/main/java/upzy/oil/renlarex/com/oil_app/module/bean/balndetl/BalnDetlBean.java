/*
 * Holds a balance summary: the total balance, gift and frozen amounts as strings, plus a list of
 * per-store account entries. Callers must parse the strings before any arithmetic. The list stays
 * null until it is set.
 */
package upzy.oil.renlarex.com.oil_app.module.bean.balndetl;

import java.util.List;

public class BalnDetlBean {

    private String sumBalance;
    private String sumGift;
    private String sumFreezen;
    private List<StoreAcoutBean> stroeAccountList;

    public String getSumBalance() {
        return sumBalance;
    }

    public void setSumBalance(String sumBalance) {
        this.sumBalance = sumBalance;
    }

    public String getSumGift() {
        return sumGift;
    }

    public void setSumGift(String sumGift) {
        this.sumGift = sumGift;
    }

    public List<StoreAcoutBean> getStroeAccountList() {
        return stroeAccountList;
    }

    public void setStroeAccountList(List<StoreAcoutBean> stroeAccountList) {
        this.stroeAccountList = stroeAccountList;
    }

    public String getSumFreezen() {
        return sumFreezen;
    }

    public void setSumFreezen(String sumFreezen) {
        this.sumFreezen = sumFreezen;
    }
}
