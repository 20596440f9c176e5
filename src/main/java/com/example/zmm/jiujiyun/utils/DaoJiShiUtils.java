/*
 * Counts down on a TextView, keeping it disabled and showing the whole seconds left on each tick,
 * then re-enabling it with a retry label when time runs out. Callers start it with
 * CountDownTimer.start().
 */
package com.example.zmm.jiujiyun.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取短信验证码按钮的倒计时
 */
public class DaoJiShiUtils extends CountDownTimer {

    private TextView textView;
    private Activity activity;

    public DaoJiShiUtils(long millisInFuture, long countDownInterval, TextView textView, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // If the activity is closing, the timer cancels itself before touching the view, so
        // onFinish does not run.
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        textView.setEnabled(false);
        // Adding 999 before the division rounds up, so 59001 ms left shows "60s" and 1 ms left
        // shows "1s".
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setEnabled(true);
    }
}
