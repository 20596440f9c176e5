/*
 * Displays a title and a body that the caller passes as the title and content intent extras, in
 * two text views.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;

/**
 * 用户协议
 */

public class XieyiActivity extends AppCompatActivity {
    private TextView title;
    private TextView content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xieyi);
        JiujiyunApplication.addActivity(this);
        title = (TextView) findViewById(R.id.xieyi_title);
        content = (TextView) findViewById(R.id.xieyi_content);
        Intent intent = getIntent();
        // Both extras are read without defaults, so if the caller omits one, getStringExtra
        // returns null and that text view is given null.
        String title1 = intent.getStringExtra("title");
        String content1 = intent.getStringExtra("content");
        title.setText(title1);
        content.setText(content1);
    }
}
