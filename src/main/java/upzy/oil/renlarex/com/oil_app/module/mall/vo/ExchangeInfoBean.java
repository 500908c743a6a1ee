package upzy.oil.renlarex.com.oil_app.module.mall.vo;

import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * 积分商城商品的一页：total 为全部页的商品总数，list 为本页商品
 */
public class ExchangeInfoBean extends PageListBean<ExchangeVo> {
}
