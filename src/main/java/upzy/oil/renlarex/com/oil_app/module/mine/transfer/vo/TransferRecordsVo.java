/*
 * Describes a page of transfer records whose items are the nested ListBean, one transfer each,
 * either sent or received.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo;

import upzy.oil.renlarex.com.oil_app.module.bean.page.PageListBean;

/**
 * 转账记录分页（transfer/record），转出与转入两个方向。
 */
public class TransferRecordsVo extends PageListBean<TransferRecordsVo.ListBean> {

    /**
     * One record. Time and amount are kept as the strings received, so any parsing or formatting
     * is left to whoever shows them.
     */
    public static class ListBean {
        private String id;
        private String transferTime;
        private String typeName;
        /** transfer：转出；recipient：接收 */
        private String type;
        private String transferAmount;
        /**
         * Both phone numbers are carried on every record, whichever way the money went.
         */
        private String recipientPhoneNo;
        private String transferPhoneNo;

        public String getId() {
            return id;
        }

        public String getTransferTime() {
            return transferTime;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getType() {
            return type;
        }

        public String getTransferAmount() {
            return transferAmount;
        }

        public String getRecipientPhoneNo() {
            return recipientPhoneNo;
        }

        public String getTransferPhoneNo() {
            return transferPhoneNo;
        }
    }
}
