/*
 * Static helpers that read, write and wipe string values in one private preferences file. Each
 * call reopens the file through the given Context. Writes use apply, so they reach disk in the
 * background while later reads in the same process already see the new value.
 */
package com.example.zmm.jiujiyun.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存登录信息（uid、token等）。
 */
public class DefaultShared {

    private static final String FILE_NAME = "jiujiyun_default";

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return getShared(context).getString(key, defValue);
    }

    public static void putStringValue(Context context, String key, String value) {
        getShared(context).edit().putString(key, value).apply();
    }

    public static void clear(Context context) {
        // Removes every key in this file, not only the login fields.
        getShared(context).edit().clear().apply();
    }
}
