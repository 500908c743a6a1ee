/*
 * Image helpers; currently only Base64-to-Bitmap decoding.
 */
package upzy.oil.renlarex.com.oil_app.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片工具
 */
public class ImageUtil {

    private ImageUtil() {
    }

    /**
     * base64 字符串转 Bitmap（图片验证码）；不能解码时返回 null。
     */
    public static Bitmap stringtoBitmap(String string) {
        if (string == null) {
            return null;
        }
        try {
            // Base64.decode throws on malformed input, which is caught; decodeByteArray returns
            // null for bytes that are not a decodable image.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
