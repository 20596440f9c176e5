/*
 * One shared instance opens its own private preferences file from the application context on first
 * use. sharedPreRemove deletes a key with an asynchronous write.
 */
package com.example.zmm.jiujiyun.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.zmm.jiujiyun.ui.JiujiyunApplication;

/**
 * 应用级的SharedPreferences（如启动标记"starInt"）。
 */
public class SharedPreUtils {

    private static final String FILE_NAME = "jiujiyun_pre";

    private static SharedPreUtils instance;

    private SharedPreferences sharedPreferences;

    /**
     * Uses the application context, so the instance is not tied to any activity.
     */
    private SharedPreUtils() {
        sharedPreferences = JiujiyunApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    public void sharedPreRemove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
