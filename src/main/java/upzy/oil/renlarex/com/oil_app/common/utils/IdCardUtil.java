/*
 * Reads birth year, month and day from an ID number string. The three getters share birthday(),
 * which builds an eight-digit yyyyMMdd string or null. Each getter turns null into 0.
 */
package upzy.oil.renlarex.com.oil_app.common.utils;

/**
 * 从身份证号取出生年月日：18 位号码第 7-14 位为 yyyyMMdd，15 位号码第 7-12 位为 yyMMdd（19xx 年）。
 * 其他长度返回 0。
 */
public class IdCardUtil {

    private IdCardUtil() {
    }

    public static int getYearByIdCard(String idCard) {
        String birth = birthday(idCard);
        // Characters 0-3 of yyyyMMdd are the year, 4-5 the month, 6-7 the day.
        return birth == null ? 0 : Integer.parseInt(birth.substring(0, 4));
    }

    public static int getMonthByIdCard(String idCard) {
        String birth = birthday(idCard);
        return birth == null ? 0 : Integer.parseInt(birth.substring(4, 6));
    }

    public static int getDateByIdCard(String idCard) {
        String birth = birthday(idCard);
        return birth == null ? 0 : Integer.parseInt(birth.substring(6, 8));
    }

    // yyyyMMdd
    private static String birthday(String idCard) {
        if (idCard == null) {
            return null;
        }
        String id = idCard.trim();
        String birth;
        if (id.length() == 18) {
            // Characters at indexes 6 to 13 of an 18-character number are taken as they stand.
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            // The six-digit yyMMdd is prefixed with "19": "900101" becomes "19900101".
            birth = "19" + id.substring(6, 12);
        } else {
            return null;
        }
        for (int i = 0; i < birth.length(); i++) {
            // A non-digit makes the whole result null, so the getters return 0 instead of
            // Integer.parseInt failing.
            if (!Character.isDigit(birth.charAt(i))) {
                return null;
            }
        }
        return birth;
    }
}
