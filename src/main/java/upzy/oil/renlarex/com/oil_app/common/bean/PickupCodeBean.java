package upzy.oil.renlarex.com.oil_app.common.bean;

import upzy.oil.renlarex.com.oil_app.module.goods.vo.PickUpCodeVo;

/**
 * 提货码（reserveGoods/pickupCode 的数据，与 PickUpCodeVo 相同）
 */
public class PickupCodeBean extends PickUpCodeVo {
}
