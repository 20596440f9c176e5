/*
 * Displays the result of a withdrawal using values passed in the starting Intent: name, number, a
 * status read from the "error" extra, and an address shown in masked form. The number and name
 * each appear in two text views. Tapping the seventh text view posts an EventBus string so a
 * subscriber can react, then closes the screen.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class TixianChenggongActivity extends AppCompatActivity {
    View viewe;
    ImageView imageView;
    String name;
    String number;
    String status;
    String address;
    String maskedAddress;
    TextView textView;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    TextView textView7;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixian_chenggong_activity);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        Intent intent =getIntent();
        name = intent.getStringExtra("name");
        number = intent.getStringExtra("number");
        // The status text comes from the extra keyed "error" and is shown as given.
        status = intent.getStringExtra("error");
        address = intent.getStringExtra("address");
        initView();
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.chonggong_activity_text);
        textView2 = (TextView) findViewById(R.id.chonggong_activity_text2);
        textView3 = (TextView) findViewById(R.id.chonggong_activity_text3);
        textView4 = (TextView) findViewById(R.id.chonggong_activity_text4);
        textView5 = (TextView) findViewById(R.id.chonggong_activity_text5);
        textView6 = (TextView) findViewById(R.id.chonggong_activity_text6);
        // Keep only the first and last six characters visible
        maskedAddress = address.substring(0, 6)
                + "********" + address.substring(address.length() - 6, address.length());
        // textView and textView4 both show the number, and textView3 and textView6 both show the
        // name.
        textView.setText(number);
        textView2.setText(status);
        textView3.setText(name);
        textView5.setText(maskedAddress);
        textView6.setText(name);
        textView4.setText(number);
        textView7 = (TextView) findViewById(R.id.chonggong_activity_text7);
        textView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before finish() so it is delivered while the app is still
                // returning to the previous screen.
                EventBus.getDefault().post("Fragment_four_success");
                finish();
            }
        });
    }
}
