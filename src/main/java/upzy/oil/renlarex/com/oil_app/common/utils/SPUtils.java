/*
 * Thin wrapper over one private SharedPreferences file for string values.
 */
package upzy.oil.renlarex.com.oil_app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，一个实例对应一个文件。
 */
public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(Context context, String fileName) {
        // MODE_PRIVATE limits the file to this app.
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; getString on the same file sees the value
        // immediately.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 没有保存过的键返回 ""。
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }
}
