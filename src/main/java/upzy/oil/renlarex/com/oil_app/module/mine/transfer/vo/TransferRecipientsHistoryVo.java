package upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo;

import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * 历史转账人分页（transfer/find/recipient/history）。
 */
public class TransferRecipientsHistoryVo extends PageListBean<TransferHistroyVo> {
}
