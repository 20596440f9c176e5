/*
 * Shows one detail record chosen by the id extra. onCreate reads uid and token from shared
 * preferences and the id string from the launching intent, then binds five text views and a back
 * image. initData then posts act 013_3 and fills the views from data.p1 to data.p5 of the
 * Gson-parsed response.
 */
package com.example.zmm.jiujiyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.XiaoFeiJifenXiaoqingitem;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class XiaoFeiJifenXioangqingActivity extends AppCompatActivity {
    String uid, token, id;
    TextView textView, textView2, textView3, textView4, textView5;
    ImageView imageView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaofeixiangqing_activity);
        JiujiyunApplication.addActivity(this);
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        // getStringExtra returns null when the launching intent carries no id, and that null goes
        // into the request map as it is.
        id = getIntent().getStringExtra("id");
        // initView runs first so the text view fields are set before the response callback writes
        // to them.
        initView();
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "013_3");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id", id);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("9999999999999992", data + "");
                Gson gson = new Gson();
                XiaoFeiJifenXiaoqingitem jiFenData = gson.fromJson(data, XiaoFeiJifenXiaoqingitem.class);

                textView.setText(jiFenData.getData().getP1());
                // Only the text before the first hyphen of p2 is shown, so 12-34 becomes 12. p2
                // must contain a hyphen: otherwise indexOf returns -1 and substring(0, -1) throws
                // StringIndexOutOfBoundsException.
                String p2 = jiFenData.getData().getP2();
                textView2.setText(p2.substring(0, p2.indexOf("-")));
                textView3.setText(jiFenData.getData().getP3());
                textView4.setText(jiFenData.getData().getP4());
                textView5.setText(jiFenData.getData().getP5());
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    private void initView() {
        textView = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text);
        textView2 = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text2);
        textView3 = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text3);
        textView4 = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text4);
        textView5 = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text5);
        imageView = (ImageView) findViewById(R.id.fanhui_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image only closes this screen and, unlike the summary screen, posts no
                // EventBus event.
                finish();
            }
        });
    }
}
