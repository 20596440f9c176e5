/*
 * Shows short toasts through the application context. singleToast keeps one shared Toast and swaps
 * its text, so rapid calls replace the message instead of queuing new toasts.
 */
package com.example.zmm.jiujiyun.utils;

import android.widget.Toast;

import com.example.zmm.jiujiyun.ui.JiujiyunApplication;

public class MyToast {

    /**
     * Created lazily on the first singleToast call and then reused; showToast never touches it.
     */
    private static Toast toast;

    public static void showToast(String msg) {
        Toast.makeText(JiujiyunApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 只保留一个Toast，连续调用时替换文字。
     */
    public static void singleToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(JiujiyunApplication.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
