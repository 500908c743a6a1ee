/*
 * Holds one goods line of an order; only setters are declared, so the caller fills it and nothing
 * here reads it back.
 */
package upzy.oil.renlarex.com.oil_app.module.pay.vo;

/**
 * 订单中购买的商品：商品id和数量
 */
public class GoodsBuyVo {
    private String goodsId;
    private int goodsCount;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }
}
