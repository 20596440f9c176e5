/*
 * Adjusts an activity's status bar in two ways: making it transparent with the content drawn
 * underneath, and switching its icons to dark on Android 6.0 and later. The two dark-icon methods
 * differ. One adds the light flag to the existing system UI flags. The other replaces all flags
 * with layout-fullscreen, layout-stable and light.
 */
package com.example.zmm.jiujiyun.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明、沉浸式、深色文字
 */
public class StatusBarUtils {

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setStatusBarTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // From 5.0 on, the app draws the bar in a transparent color and the layout extends under
        // it. Before 5.0, the older translucent flag is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // Existing flags are OR-ed in, so earlier settings such as the light-icon flag are
            // kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 亮色状态栏（状态栏图标变深色），6.0以上系统支持
     */
    public static void StatusBarLightMode(Activity activity) {
        // Below 6.0 nothing changes and the icons stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏文字设为深色（保留透明状态栏的布局方式），6.0以上系统支持
     */
    public static void setStatusBarTextColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Sets the flags outright, so any other system UI flags already set are cleared; the
            // layout still extends under the status bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
