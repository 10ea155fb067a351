/*
 * Reads strings from the private "config" preferences file, the file MyApp takes user_id from.
 */
package cn.cyviren.bike.utils;

import android.content.Context;

/**
 * 本地保存的配置
 */
public class PrefUtils {
    private static final String NAME = "config";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
