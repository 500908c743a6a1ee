/*
 * Converts between Date and String through a SimpleDateFormat the caller supplies, so the caller
 * chooses the pattern and locale. SimpleDateFormat instances are not thread-safe, so a format
 * shared across threads needs outside coordination.
 */
package upzy.oil.renlarex.com.oil_app.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间与字符串互转
 */
public class TimeUtils {

    /**
     * Only static helpers, so the private constructor blocks instantiation.
     */
    private TimeUtils() {
    }

    /**
     * 解析失败（或 time 为 null）返回 null。
     */
    public static Date string2Date(String time, SimpleDateFormat format) {
        if (time == null) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
