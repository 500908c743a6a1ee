/*
 * Models one page of consumption records: paging counters plus a list of ListBean rows. The page
 * and its rows are both Parcelable. The page writes its four ints, then passes the list to
 * Parcel.writeList, which writes each row through the row's own writeToParcel. The Parcel
 * constructor reverses these steps in the same order. The row class loader passed to readList is
 * what lets the nested rows be recreated.
 */
package upzy.oil.renlarex.com.oil_app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import upzy.oil.renlarex.com.oil_app.common.base.BaseBean;

/**
 * 消费
 */

public class ExpenditureBean extends BaseBean implements Parcelable {

    /**
     * total : 14
     * list : [{"consumptionName":"充值","consumptionType":"0","createTime":"2017-08-18 09:45:08","id":122,"money":"10.00","oilLitre":"0","oilType":"0","payType":"0","payTypeName":"现金","storeName":"会员测试站"},{"consumptionName":"充值","consumptionType":"0","createTime":"2017-08-16 18:30:06","id":118,"money":"100.00","oilLitre":"0","oilType":"0","payType":"0","payTypeName":"现金","storeName":"会员测试站"},{"consumptionName":"消费","consumptionType":"0","createTime":"2017-08-16 15:01:58","id":115,"money":"0.08","oilLitre":"0","oilType":"92号","payType":"0","payTypeName":"现金","paidMoney":"0","reversible":true,"storeName":"会员测试站"},{"consumptionName":"消费","consumptionType":"0","createTime":"2017-08-16 12:42:10","id":106,"money":"0.01","oilLitre":"0","oilType":"92号","payType":"0","payTypeName":"现金","paidMoney":"0","reversible":true,"storeName":"会员测试站"},{"consumptionName":"消费","consumptionType":"0","createTime":"2017-08-16 10:49:35","id":101,"money":"1.00","oilLitre":"0","oilType":"92号","payType":"0","payTypeName":"现金","paidMoney":"0","reversible":true,"storeName":"会员测试站"},{"consumptionName":"消费","consumptionType":"0","createTime":"2017-08-16 10:45:48","id":98,"money":"1.00","oilLitre":"0","oilType":"92号","payType":"0","payTypeName":"现金","paidMoney":"0","reversible":true,"storeName":"会员测试站"},{"consumptionName":"充值","consumptionType":"0","createTime":"2017-08-08 14:31:28","id":81,"money":"100.00","oilLitre":"0","oilType":"0","payType":"0","payTypeName":"现金","storeName":"测试站"},{"consumptionName":"消费","consumptionType":"0","createTime":"2017-08-08 14:31:19","id":80,"money":"1.00","oilLitre":"0","oilType":"全部油品","payType":"0","payTypeName":"现金","paidMoney":"0","reversible":true,"storeName":"会员测试站"},{"consumptionName":"消费","consumptionType":"0","createTime":"2017-08-07 09:03:39","id":78,"money":"1.00","oilLitre":"0","oilType":"全部油品","payType":"0","payTypeName":"现金","paidMoney":"0","reversible":true,"storeName":"会员测试站"},{"consumptionName":"消费","consumptionType":"0","createTime":"2017-08-06 10:18:59","id":75,"money":"1.00","oilLitre":"0","oilType":"全部油品","payType":"0","payTypeName":"现金","paidMoney":"0","reversible":true,"storeName":"会员测试站"}]
     * pageCount : 2
     * curPage : 1
     * totlePageSize : 2
     */

    private int total;
    /**
     * pageCount, curPage and totlePageSize are stored and parcelled as given. No code here checks
     * curPage against the page count or derives one counter from another.
     */
    private int pageCount;
    private int curPage;
    private int totlePageSize;
    /**
     * May be null when built with the empty constructor; after unparcelling it is always a list.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getTotlePageSize() {
        return totlePageSize;
    }

    public void setTotlePageSize(int totlePageSize) {
        this.totlePageSize = totlePageSize;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ints come first, then the list. The Parcel constructor reads in this same order, so
        // a new counter must go at the same position in both methods.
        dest.writeInt(this.total);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.curPage);
        dest.writeInt(this.totlePageSize);
        // writeList stores each row with its class name and its own fields. A null list is written
        // as a length of -1 and comes back as an empty list, not null.
        dest.writeList(this.list);
    }

    public ExpenditureBean() {
    }

    /**
     * Reverses writeToParcel; the order must match it exactly.
     */
    protected ExpenditureBean(Parcel in) {
        this.total = in.readInt();
        this.pageCount = in.readInt();
        this.curPage = in.readInt();
        this.totlePageSize = in.readInt();
        // readList only appends into an existing list, so a fresh ArrayList must be created first;
        // otherwise the call would fail on null.
        this.list = new ArrayList<ListBean>();
        // The row class loader lets the parcel find ListBean when it recreates each row; with a
        // loader that cannot see the class, unparcelling fails.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Entry point the framework uses to rebuild a page from a parcel or to allocate a typed array.
     */
    public static final Parcelable.Creator<ExpenditureBean> CREATOR = new Parcelable.Creator<ExpenditureBean>() {
        @Override
        public ExpenditureBean createFromParcel(Parcel source) {
            return new ExpenditureBean(source);
        }

        @Override
        public ExpenditureBean[] newArray(int size) {
            return new ExpenditureBean[size];
        }
    };

    /**
     * One consumption record row. Besides the fields in the sample, it carries paidMoney, three
     * balance strings and the reversible flag. All fields are parcelled in the order of
     * writeToParcel, with reversible stored as a single byte.
     */
    public static class ListBean implements Parcelable {
        /**
         * consumptionName : 充值
         * consumptionType : 0
         * createTime : 2017-08-18 09:45:08
         * id : 122
         * money : 10.00
         * oilLitre : 0
         * oilType : 0
         * payType : 0
         * payTypeName : 现金
         * storeName : 会员测试站
         */

        private String consumptionName;
        private String consumptionType;
        private String createTime;
        /**
         * id is the only int field. money, oilLitre and the other amounts stay strings, e.g.
         * "10.00" for money, so callers must parse them before doing arithmetic.
         */
        private int id;
        private String money;
        private String oilLitre;
        private String oilType;
        private String payType;
        private String payTypeName;
        private String storeName;
        private String paidMoney;
        private String newGiftBalance;//返回的账户余额,充值消费
        private String newTotalBalance;//返回的账户余额,充值消费
        private String newBalance;//返回的账户余额,退款
        /**
         * Defaults to false until set.
         */
        private boolean reversible;//false表示不可退款，true表示可退款

        public String getNewGiftBalance() {
            return newGiftBalance;
        }

        public void setNewGiftBalance(String newGiftBalance) {
            this.newGiftBalance = newGiftBalance;
        }

        public String getNewTotalBalance() {
            return newTotalBalance;
        }

        public void setNewTotalBalance(String newTotalBalance) {
            this.newTotalBalance = newTotalBalance;
        }

        public String getNewBalance() {
            return newBalance;
        }

        public void setNewBalance(String newBalance) {
            this.newBalance = newBalance;
        }

        public String getConsumptionName() {
            return consumptionName;
        }

        public void setConsumptionName(String consumptionName) {
            this.consumptionName = consumptionName;
        }

        public String getConsumptionType() {
            return consumptionType;
        }

        public void setConsumptionType(String consumptionType) {
            this.consumptionType = consumptionType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOilLitre() {
            return oilLitre;
        }

        public void setOilLitre(String oilLitre) {
            this.oilLitre = oilLitre;
        }

        public String getOilType() {
            return oilType;
        }

        public void setOilType(String oilType) {
            this.oilType = oilType;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getPaidMoney() {
            return paidMoney;
        }

        public void setPaidMoney(String paidMoney) {
            this.paidMoney = paidMoney;
        }

        public boolean isReversible() {
            return reversible;
        }

        public void setReversible(boolean reversible) {
            this.reversible = reversible;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The strings and the int id are written in a fixed sequence that the Parcel
            // constructor replays; changing one side alone misaligns every later field.
            dest.writeString(this.consumptionName);
            dest.writeString(this.consumptionType);
            dest.writeString(this.createTime);
            dest.writeInt(this.id);
            dest.writeString(this.money);
            dest.writeString(this.oilLitre);
            dest.writeString(this.oilType);
            dest.writeString(this.payType);
            dest.writeString(this.payTypeName);
            dest.writeString(this.storeName);
            dest.writeString(this.paidMoney);
            dest.writeString(this.newGiftBalance);
            dest.writeString(this.newTotalBalance);
            // The flag is stored as one byte: 1 for true, 0 for false.
            dest.writeByte(this.reversible ? (byte) 1 : (byte) 0);
            // Written after reversible although declared before it; the reader uses the same
            // position.
            dest.writeString(this.newBalance);//返回的余额
        }

        public ListBean() {
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them.
         */
        protected ListBean(Parcel in) {
            this.consumptionName = in.readString();
            this.consumptionType = in.readString();
            this.createTime = in.readString();
            this.id = in.readInt();
            this.money = in.readString();
            this.oilLitre = in.readString();
            this.oilType = in.readString();
            this.payType = in.readString();
            this.payTypeName = in.readString();
            this.storeName = in.readString();
            this.paidMoney = in.readString();
            this.newGiftBalance = in.readString();
            this.newTotalBalance = in.readString();
            // Any non-zero byte reads as true, so only the 0 written for false gives false.
            this.reversible = in.readByte() != 0;
            this.newBalance = in.readString();
        }

        /**
         * Needed both for direct unparcelling and for readList in the page class, which looks up
         * this creator to rebuild each row.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
