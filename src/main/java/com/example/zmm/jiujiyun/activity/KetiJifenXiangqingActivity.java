/*
 * Shows the details of a finished transfer passed in through the starting Intent, and closes on
 * either of two taps. onCreate inflates the layout and looks up three text views, a back image and
 * a layout. It attaches finish() to the image and the layout, then fills the texts from the
 * "money", "title" and "time" extras.
 */
package com.example.zmm.jiujiyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;

public class KetiJifenXiangqingActivity extends AppCompatActivity {
    TextView textView,textView2,textView3;
    ImageView imageView;
    RelativeLayout relativeLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout; otherwise findViewById returns null
        // and the listener or setText call that follows throws.
        setContentView(R.layout.zhuanzhangxiangqing_activity);
        textView = (TextView)findViewById(R.id.zhuanzhang_chenggong_number);
        textView2 = (TextView)findViewById(R.id.zhuanzhang_chenggong_name);
        textView3 = (TextView)findViewById(R.id.zhuanzhang_chenggong_shijian);
        imageView = (ImageView)findViewById(R.id.fanhui_image);
        relativeLayout = (RelativeLayout)findViewById(R.id.zhuanzhang_chenggong_xingzeng);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
            // A missing extra yields null, which setText shows as empty text.
            textView.setText(getIntent().getStringExtra("money"));
            textView2.setText(getIntent().getStringExtra("title"));
        textView3.setText(getIntent().getStringExtra("time"));

    }
}
