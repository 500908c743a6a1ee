/*
 * Holds the detail of a single transfer record and is Parcelable, so TransferRecordsActivity can
 * hand it to TransferRecordDetailActivity. It keeps two parallel groups of fields, transfer* and
 * recipient*, each with a card number, a name and a phone number, and all thirteen fields are
 * Strings. The Parcel constructor and writeToParcel handle those thirteen in one fixed order.
 * Because every field is a String, a misplaced line raises no error and just moves a value into a
 * neighbouring field.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferRecordDetailVo implements Parcelable {
    /**
     * The two values named for type; the class stores type as free text and does not check it
     * against these.
     */
    public static final String TYPE_TRANSFER = "transfer";
    public static final String TYPE_RECIPIENT = "recipient";

    private String accountTypeName;
    /**
     * The amounts and transferTime are text; no parsing or formatting happens here.
     */
    private String postTradeAmount;
    private String recipientCardNo;
    private String recipientName;
    private String recipientPhoneNo;
    private String transactionId;
    private String transferAmount;
    private String transferCardNo;
    private String transferName;
    private String transferPhoneNo;
    private String transferTime;
    /**
     * type holds the raw value and typeName a separate display text; each is set on its own.
     */
    private String type;
    private String typeName;

    /**
     * Reads in exactly the order writeToParcel writes; swapping recipientCardNo and recipientName
     * here, for example, would give a record whose name is the card number, with no exception.
     */
    protected TransferRecordDetailVo(Parcel in) {
        accountTypeName = in.readString();
        postTradeAmount = in.readString();
        recipientCardNo = in.readString();
        recipientName = in.readString();
        recipientPhoneNo = in.readString();
        transactionId = in.readString();
        transferAmount = in.readString();
        transferCardNo = in.readString();
        transferName = in.readString();
        transferPhoneNo = in.readString();
        transferTime = in.readString();
        type = in.readString();
        typeName = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel when they are read back from Intent extras; newArray
     * returns an array of nulls.
     */
    public static final Creator<TransferRecordDetailVo> CREATOR = new Creator<TransferRecordDetailVo>() {
        @Override
        public TransferRecordDetailVo createFromParcel(Parcel in) {
            return new TransferRecordDetailVo(in);
        }

        @Override
        public TransferRecordDetailVo[] newArray(int size) {
            return new TransferRecordDetailVo[size];
        }
    };

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public String getPostTradeAmount() {
        return postTradeAmount;
    }

    public void setPostTradeAmount(String postTradeAmount) {
        this.postTradeAmount = postTradeAmount;
    }

    public String getRecipientCardNo() {
        return recipientCardNo;
    }

    public void setRecipientCardNo(String recipientCardNo) {
        this.recipientCardNo = recipientCardNo;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientPhoneNo() {
        return recipientPhoneNo;
    }

    public void setRecipientPhoneNo(String recipientPhoneNo) {
        this.recipientPhoneNo = recipientPhoneNo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getTransferCardNo() {
        return transferCardNo;
    }

    public void setTransferCardNo(String transferCardNo) {
        this.transferCardNo = transferCardNo;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTransferPhoneNo() {
        return transferPhoneNo;
    }

    public void setTransferPhoneNo(String transferPhoneNo) {
        this.transferPhoneNo = transferPhoneNo;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int describeContents() {
        // Zero since only Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // flags is ignored; a new field must be written here and read at the same position in the
        // constructor, or every later field is read one slot off.
        parcel.writeString(accountTypeName);
        parcel.writeString(postTradeAmount);
        parcel.writeString(recipientCardNo);
        parcel.writeString(recipientName);
        parcel.writeString(recipientPhoneNo);
        parcel.writeString(transactionId);
        parcel.writeString(transferAmount);
        parcel.writeString(transferCardNo);
        parcel.writeString(transferName);
        parcel.writeString(transferPhoneNo);
        parcel.writeString(transferTime);
        parcel.writeString(type);
        parcel.writeString(typeName);
    }
}
