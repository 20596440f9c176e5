/*
 * Acts as a password-recovery step: it receives a phone number in the "phone" extra, shows it with
 * the middle digits masked, and asks for a name. The next button requires a non-empty name, posts
 * act sms for the received number, and immediately opens ChongxingShuruMingheMimaActivity with the
 * name, the phone and ma as extras. ma is updated only when the asynchronous SMS request succeeds.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.SMS;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class Wangjimima_phone_name_Activity extends AppCompatActivity{
    private EditText text;
    private TextView textView;
    private RelativeLayout relativeLayout;
    int ma;
    String name;
    String mobile;
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wangjimima_activity2);
        JiujiyunApplication.addActivity(this); //将此Activity添加到Activity帮助管理类中
        text = findViewById(R.id.zhao_edit_mame);
        relativeLayout = findViewById(R.id.xiayibu);
        textView = findViewById(R.id.zhao_edit_phone);
        Intent intent=getIntent();
        // The number comes from the starting intent; the masking on the next line needs it to have
        // at least 7 characters.
        mobile=intent.getStringExtra("phone");
        //隐藏手机号中间四位
        String phone=mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length());
        textView.setText(phone);
        //设置下一步按钮的监听
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = text.getText().toString();
            if (TextUtils.isEmpty(name)) {
                    Toast.makeText(Wangjimima_phone_name_Activity.this, "手机号不能为空", Toast.LENGTH_LONG).show();
                }
                else{
                    // The request runs asynchronously while the next screen starts right away, so
                    // the "sms" extra carries ma as it is at that moment, 0 unless an earlier
                    // request from this screen has already succeeded.
                    initData();
                    Intent intent1=new Intent(Wangjimima_phone_name_Activity.this,ChongxingShuruMingheMimaActivity.class);
                    intent1.putExtra("name",name);
                    intent1.putExtra("phone",mobile);
                    intent1.putExtra("sms",ma);
                    startActivity(intent1);
                }
            }
        });
    }
        //获取短信验证码
        public void initData() {
            Map<String, Object> map;
            map = new HashMap<>();
            map.put("act", "sms");
            map.put("mobile", mobile);
            OkHttpUtil okHttpUtil = new OkHttpUtil(this);// 网络请求的框架里面传递参数
            okHttpUtil.post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    Gson gson=new Gson();
                    SMS sms=gson.fromJson(data,SMS.class);
                    // ma is written only here, from the regsms field of the SMS response.
                    ma=sms.getData().getRegsms();
                    Toast.makeText( Wangjimima_phone_name_Activity.this, "验证码发送成功", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(String msg) {

                }
            });
    }


}
