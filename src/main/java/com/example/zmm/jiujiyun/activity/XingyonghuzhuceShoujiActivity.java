/*
 * Collects a phone number for new-user registration, checks it, then posts an "sms" request and,
 * on success, opens ShoujiyanzhengActivity with the number, the code from the reply and the
 * forwarded "yaoqingma" extra. The fields carry state between steps: inviteCode is set in
 * onCreate, phone in the click handler, and the network callback reads both. On failure, the
 * server's error message is shown instead.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.SMS;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 新用户注册输入手机号界面
 */
public class XingyonghuzhuceShoujiActivity extends AppCompatActivity {
    private EditText editText;
    private RelativeLayout relativeLayout;
    String phone, inviteCode;
    int smsCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinyonghuzhuce_dianhua_activity);
        JiujiyunApplication.addActivity(this);

        editText = (EditText) findViewById(R.id.xin_edit_zhuce_phone);
        relativeLayout = (RelativeLayout) findViewById(R.id.xing_zhuce_xiayibu);
        // getStringExtra gives null when the extra is absent; the value is passed on unchanged to
        // the next screen.
        inviteCode = getIntent().getStringExtra("yaoqingma");

        //下一步
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept in a field because initData and its callback read it after this handler
                // returns.
                phone = editText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(XingyonghuzhuceShoujiActivity.this, "手机号不能为空", Toast.LENGTH_LONG).show();
                } else if (editText.length() < 11) {
                    Toast.makeText(XingyonghuzhuceShoujiActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                } else if (!StringUtil.isMobile(phone)) {
                    Toast.makeText(XingyonghuzhuceShoujiActivity.this, "手机号格式不正确", Toast.LENGTH_LONG).show();
                } else {
                    initData();
                }
            }
        });
    }

    /**
     * Sends act=sms and mobile=phone, so it must run only after the click handler has set phone.
     */
    public void initData() {
        Map<String, Object> param = new HashMap<>();
        param.put("act", "sms");
        param.put("mobile", phone);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", param, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.d("88888", "sms response received");
                Gson gson = new Gson();
                SMS sms = gson.fromJson(result, SMS.class);
                // The reply's data.regsms is stored as an int and later sent as the "sms" extra.
                smsCode = sms.getData().getRegsms();

                Toast.makeText(XingyonghuzhuceShoujiActivity.this, "验证码发送成功", Toast.LENGTH_LONG).show();

                // The next screen gets three extras: "phone", "sms" and "yaoqingma".
                Intent intent = new Intent(XingyonghuzhuceShoujiActivity.this, ShoujiyanzhengActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("sms", smsCode);
                intent.putExtra("yaoqingma", inviteCode);
                startActivity(intent);
            }

            @Override
            public void onError(String result) {
                Gson gson = new Gson();
                // The error body is parsed as ErrorData, and its msg becomes the toast text.
                ErrorData errorData = gson.fromJson(result, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", "" + result);
                Toast.makeText(XingyonghuzhuceShoujiActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
