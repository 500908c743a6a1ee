/*
 * Arithmetic on doubles done through BigDecimal, plus two-decimal text formatting.
 */
package upzy.oil.renlarex.com.oil_app.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算：用 BigDecimal 做加减乘除，避免 double 的精度误差。
 */
public class DoubleUtil {

    // 除法保留的小数位数
    private static final int DIV_SCALE = 10;

    private DoubleUtil() {
    }

    public static double sum(double v1, double v2) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 + 0.2 gives 0.3,
        // not 0.30000000000000004.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除数为 0 时返回 0（例如单价未取到时的油量）。
     */
    public static double div(double v1, double v2) {
        // Only an exact zero divisor is caught; any other divisor is divided normally.
        if (v2 == 0) {
            return 0;
        }
        // Example: 10 / 3 gives 3.3333333333, ten places HALF_UP.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 保留两位小数，四舍五入，去掉末尾的 0：0.5 → "0.5"，10.0 → "10"。
     */
    public static String getString(double value) {
        // Example: 1.005 is read as "1.005" and rounds up to "1.01".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 固定两位小数，四舍五入：12.5 → "12.50"。
     */
    public static String getStringII(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
