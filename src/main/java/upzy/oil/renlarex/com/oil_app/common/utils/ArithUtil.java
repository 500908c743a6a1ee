/*
 * Turns a money string into a double rounded to two decimal places.
 */
package upzy.oil.renlarex.com.oil_app.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额字符串转换
 */
public class ArithUtil {

    private ArithUtil() {
    }

    /**
     * 金额字符串转 double，保留两位小数（四舍五入）；null、空串或不是数字时返回 0。
     */
    public static double convertMoney(String money) {
        if (money == null || money.trim().isEmpty()) {
            return 0;
        }
        try {
            // Example: " 12.345 " trims to 12.345 and rounds HALF_UP to 12.35; "abc" throws
            // NumberFormatException and yields 0.
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
