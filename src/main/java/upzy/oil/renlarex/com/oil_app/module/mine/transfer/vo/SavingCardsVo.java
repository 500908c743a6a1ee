package upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo;

import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * 可作为转出卡的储值卡分页（transfer/find/card）。
 */
public class SavingCardsVo extends PageListBean<SavingCardVo> {
}
