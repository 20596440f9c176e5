/*
 * Shows the detail of one consumption-points entry. onCreate reads the saved uid and token and the
 * id and type extras, binds the views, then posts these values to the server; the JSON reply is
 * parsed with Gson and its fields are written into six text views. initView must run before
 * initData, because the success and error callbacks write into the views it looks up. A failure
 * reply is parsed as ErrorData and its message is shown as a toast, and the back image closes the
 * screen.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.XiaoFeiJifenXiaoqingitem;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CaiwuMingxiXiangqingActivity extends AppCompatActivity {
    TextView textView,textView2,textView3,textView4,textView5,textView6;
    ImageView imageView;
    String id, type;
    String uid, token;
    /*消费积分详情*/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaofeixiangqing_activity);
        /*添加管理活动*/
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Missing preferences fall back to an empty string, so a user who is not logged in still
        // sends the request, with empty uid and utoken values.
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        Log.d("sssssdddd", id + "//" + type);
        initView();
        initData();
    }

    /**
     * Builds the request parameters: the fixed act code, the stored credentials under uid and
     * utoken, the entry id from the intent, and the entry type sent as p1.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "021_2");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id",  id);
        map.put("p1", type);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("9999999999999992", "" + data);
                Gson gson=new Gson();
                XiaoFeiJifenXiaoqingitem jiFenData=gson.fromJson(data,XiaoFeiJifenXiaoqingitem.class);
                textView.setText(jiFenData.getData().getP1());
                textView2.setText(jiFenData.getData().getP2());
                textView3.setText(jiFenData.getData().getP3());
                textView4.setText(jiFenData.getData().getP4());
                textView5.setText(jiFenData.getData().getP5());
                textView6.setText(jiFenData.getData().getP4());
            }

            @Override
            public void onError(String msg) {
                Log.d("66666669999", "" + msg);
                Gson gson=new Gson();
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                Toast.makeText(CaiwuMingxiXiangqingActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });

    }

    private void initView() {
        textView = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text);
        textView2 = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text2);
        textView3 = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text3);
        textView4 = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text4);
        textView5 = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text5);
        textView6 = (TextView) findViewById(R.id.xiaofei_jifen_xiangqing_text6);
        // The back image only finishes this activity, which returns the user to the screen that
        // started it.
        imageView = (ImageView) findViewById(R.id.fanhui_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
