/*
 * Null-tolerant string checks and a halfwidth-to-fullwidth converter.
 */
package upzy.oil.renlarex.com.oil_app.common.utils;

/**
 * 字符串工具
 */
public class StrUtil {

    private StrUtil() {
    }

    /**
     * null 或 "" 为空。
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 两个都为 null 也算相等。
     */
    public static boolean isEqual(String a, String b) {
        // Example: (null, null) is true and (null, "") is false.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 半角转全角：空格转为全角空格，其余可见 ASCII 字符（! 到 ~）各加 65248。
     */
    public static String toSBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                // U+3000 is the fullwidth (ideographic) space.
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                // Codes 33-126 map onto U+FF01-U+FF5E: 'A' (65) becomes U+FF21; characters outside
                // that range are unchanged.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }
}
