/*
 * Holds the four strings shown for a points item's pickup code: the item name, the photo URL, the
 * code itself and the store. It has only plain getters and setters and, unlike ExchangeGoodsVo, is
 * not Parcelable.
 */
package upzy.oil.renlarex.com.oil_app.module.goods.vo;

/**
 * 积分商品领取码数据bean
 */
public class PickUpCodeVo {
    private String goodsName;
    private String goodsPhotoUrl;
    private String pickupCode;
    private String storeName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPhotoUrl() {
        return goodsPhotoUrl;
    }

    public void setGoodsPhotoUrl(String goodsPhotoUrl) {
        this.goodsPhotoUrl = goodsPhotoUrl;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
