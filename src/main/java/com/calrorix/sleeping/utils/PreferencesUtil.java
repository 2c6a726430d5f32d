/*
 * Stores string and int values in one private SharedPreferences file and reads them back, with a
 * fixed default for missing keys.
 */
package com.calrorix.sleeping.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的封装，所有值存放在同一个文件中
 */
public class PreferencesUtil {

    /**
     * Every method opens this same file, so all keys share one namespace.
     */
    private static final String NAME = "sleeping";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as null.
        return get(context).getString(key, null);
    }

    /**
     * commit writes synchronously on the calling thread; its boolean result is not checked.
     */
    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).commit();
    }

    /**
     * An unset key reads as 0.
     */
    public static int getInt(Context context, String key) {
        return get(context).getInt(key, 0);
    }
}
