/*
 * Describes one points-mall goods item for the list: its id, name, picture url, points price and
 * how many have been exchanged.
 */
package upzy.oil.renlarex.com.oil_app.module.mall.vo;

/**
 * 积分商城中一件可预定兑换的商品
 */
public class ExchangeVo {
    private int integralGoodsId;
    private String name;
    private String photoUrl;
    /**
     * 兑换所需积分
     */
    private int integralPrice;
    /**
     * 已兑换数量
     */
    private int hasExchangedAmount;

    public int getIntegralGoodsId() {
        return integralGoodsId;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getIntegralPrice() {
        return integralPrice;
    }

    public int getHasExchangedAmount() {
        return hasExchangedAmount;
    }
}
