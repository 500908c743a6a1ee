/*
 * Keeps a pickup date as separate year, month and day numbers that can be changed one at a time,
 * and prints them in request format.
 */
package upzy.oil.renlarex.com.oil_app.module.goods.vo;

import java.util.Calendar;
import java.util.Locale;

/**
 * 取货日期，月份从 1 开始；新建时为今天。toString 为请求中的日期 yyyy-MM-dd。
 */
public class TimeVo {
    private int mYear;
    private int mMonth;
    private int mDay;

    public TimeVo() {
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to keep mMonth in the 1 to 12 range that
        // toString prints.
        mMonth = today.get(Calendar.MONTH) + 1;
        mDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public int getmYear() {
        return mYear;
    }

    public void setmYear(int mYear) {
        this.mYear = mYear;
    }

    public int getmMonth() {
        return mMonth;
    }

    public void setmMonth(int mMonth) {
        this.mMonth = mMonth;
    }

    public int getmDay() {
        return mDay;
    }

    public void setmDay(int mDay) {
        this.mDay = mDay;
    }

    @Override
    public String toString() {
        // Zero-pads each part, so month 3 and day 5 print as 03 and 05; Locale.US keeps the digits
        // ASCII whatever the device language.
        return String.format(Locale.US, "%04d-%02d-%02d", mYear, mMonth, mDay);
    }
}
