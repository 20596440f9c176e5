/*
 * Fills a result screen from the Intent extras "number", "name" and "pic": the two strings go into
 * TextViews, and GlidLoad loads the pic value into the round image. A tap on the relative layout
 * posts a fixed string event to the default EventBus and only then finishes the activity, so the
 * post is made before the screen closes.
 */
package com.example.zmm.jiujiyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class ZhuanzhangChenggongActivity extends AppCompatActivity {
    CircleImageView circleImageView;
    TextView textView;
    TextView textView2;
    TextView textView3;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuanzhangxiangqing_activity);
        circleImageView = findViewById(R.id.fg_me_cv_photo);
        textView = findViewById(R.id.zhuanzhang_chenggong_number);
        textView2 = findViewById(R.id.zhuanzhang_chenggong_name);
        textView3 = findViewById(R.id.zhuanzhang_chenggong_shijian);
        relativeLayout = findViewById(R.id.zhuanzhang_chenggong_xingzeng);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 发送消息，通过EventBus
                EventBus.getDefault().post("ketijifen_Selling_success");
                finish();
            }
        });
        // getStringExtra returns null when the extra is missing, and setText(null) then shows
        // empty text.
        textView.setText(getIntent().getStringExtra("number"));
        textView2.setText(getIntent().getStringExtra("name"));
        GlidLoad.SetImagView(this, getIntent().getStringExtra("pic"), circleImageView);
    }
}
