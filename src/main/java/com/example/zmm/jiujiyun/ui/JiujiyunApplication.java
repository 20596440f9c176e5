/*
 * Keeps the application context and the list of open activities in static fields, and formats rate
 * strings.
 */
package com.example.zmm.jiujiyun.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JiujiyunApplication extends Application {

    private static Context context;
    //打开的Activity，退出登录时一起关闭
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this has run.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        // Finishing activities are pruned before each add, so closed screens do not build up.
        // There is no duplicate check, so the same activity added twice is kept twice.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        activities.add(activity);
    }

    public static void clearActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /*费率显示：String.valueOf(费率*100) 保留两位小数，去掉末尾的0，如 "5.000000000000001" → "5"，"0.5" → "0.5"*/
    public static String strs(String str) {
        // Rounds HALF_UP to two places, then strips zeros, e.g. "12.345" becomes "12.35". "100"
        // becomes 1E+2 after stripping but prints as "100" through toPlainString. A null or
        // non-numeric string throws.
        return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
