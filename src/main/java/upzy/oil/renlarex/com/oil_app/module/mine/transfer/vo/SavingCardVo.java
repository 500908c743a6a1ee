/*
 * Carries one stored-value card's account figures as a Parcelable, so it can travel in an Intent
 * or Bundle. The Parcel constructor and writeToParcel must read and write the same eleven fields
 * in the same order, because a Parcel holds values by position only. Amounts are kept as Strings,
 * so this class does no arithmetic or formatting on them.
 */
package upzy.oil.renlarex.com.oil_app.module.mine.transfer.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SavingCardVo implements Parcelable {

    private String accountType;
    private String accountTypeName;
    /**
     * Balance and the four gift amounts are stored as text; turning them into numbers is left to
     * whoever reads them.
     */
    private String balance;
    /**
     * The only int field; it sits fourth in the Parcel with readInt and writeInt, so moving it
     * would make the reads around it pick up mismatched values.
     */
    private int cardId;
    private String cardKind;
    private String cardNo;
    private String giftAmountAll;
    private String giftAmountOil;
    private String giftAmountOther;
    private String giftAmountTotal;
    private String storeName;

    /**
     * The only constructor, so instances come from CREATOR or from subclasses; its read order
     * mirrors writeToParcel line for line.
     */
    protected SavingCardVo(Parcel in) {
        accountType = in.readString();
        accountTypeName = in.readString();
        balance = in.readString();
        cardId = in.readInt();
        cardKind = in.readString();
        cardNo = in.readString();
        giftAmountAll = in.readString();
        giftAmountOil = in.readString();
        giftAmountOther = in.readString();
        giftAmountTotal = in.readString();
        storeName = in.readString();
    }

    /**
     * Lets the Parcelable machinery rebuild instances; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<SavingCardVo> CREATOR = new Creator<SavingCardVo>() {
        @Override
        public SavingCardVo createFromParcel(Parcel in) {
            return new SavingCardVo(in);
        }

        @Override
        public SavingCardVo[] newArray(int size) {
            return new SavingCardVo[size];
        }
    };

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardKind() {
        return cardKind;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getGiftAmountAll() {
        return giftAmountAll;
    }

    public void setGiftAmountAll(String giftAmountAll) {
        this.giftAmountAll = giftAmountAll;
    }

    public String getGiftAmountOil() {
        return giftAmountOil;
    }

    public void setGiftAmountOil(String giftAmountOil) {
        this.giftAmountOil = giftAmountOil;
    }

    public String getGiftAmountOther() {
        return giftAmountOther;
    }

    public void setGiftAmountOther(String giftAmountOther) {
        this.giftAmountOther = giftAmountOther;
    }

    public String getGiftAmountTotal() {
        return giftAmountTotal;
    }

    public void setGiftAmountTotal(String giftAmountTotal) {
        this.giftAmountTotal = giftAmountTotal;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored; any new field needs a write here and a read at the same
        // position in the constructor.
        parcel.writeString(accountType);
        parcel.writeString(accountTypeName);
        parcel.writeString(balance);
        parcel.writeInt(cardId);
        parcel.writeString(cardKind);
        parcel.writeString(cardNo);
        parcel.writeString(giftAmountAll);
        parcel.writeString(giftAmountOil);
        parcel.writeString(giftAmountOther);
        parcel.writeString(giftAmountTotal);
        parcel.writeString(storeName);
    }
}
