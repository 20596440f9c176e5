/*
 * Confirmation screen that shows details passed in through its launching Intent. The "number"
 * extra goes into two text views and "name" and "time" into two more. The text7 view closes the
 * screen. The status bar is made translucent and given light-mode text.
 */
package com.example.zmm.jiujiyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

public class GoumaiChenggongActivity extends AppCompatActivity {

    RelativeLayout relativeLayout;
    View viewe;
    TextView textView, textView2, textView3, textView4, textView5, textView6;
    String types;
    String shouxufei;
    String number;
    String time;
    RelativeLayout relativeLayout2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goumaichenggong_activity);
        JiujiyunApplication.addActivity(GoumaiChenggongActivity.this);
        StatusBarUtils.setStatusBarTranslucent(this);//使状态栏透明
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);

        initView();
    }

    private void initView() {
        textView = findViewById(R.id.chonggong_activity_text);
        textView2 = findViewById(R.id.chonggong_activity_text2);
        textView3 = findViewById(R.id.chonggong_activity_text3);
        textView4 = findViewById(R.id.chonggong_activity_text4);
        // textView6 is bound to the text7 id and acts only as the close control.
        textView6 = findViewById(R.id.chonggong_activity_text7);
        // getStringExtra returns null for an absent extra, and a TextView shows null as empty
        // text.
        textView.setText(getIntent().getStringExtra("number"));
        textView2.setText(getIntent().getStringExtra("name"));
        textView3.setText(getIntent().getStringExtra("time"));
        // The same "number" extra is shown a second time here.
        textView4.setText(getIntent().getStringExtra("number"));
        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
