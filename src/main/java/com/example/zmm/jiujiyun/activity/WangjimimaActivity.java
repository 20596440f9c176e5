/*
 * Handles password recovery in one screen: the user enters a phone number, requests an SMS code,
 * then fills in name, code and a new password twice. The SMS button validates the number, starts a
 * 60000 ms countdown on the button and posts act sms; on success the returned regsms value is kept
 * in duanxin. The next button checks each field for emptiness and that the two passwords match,
 * then posts forgetpass with the name, the typed code, duanxin, the phone and both passwords, and
 * opens LoginActivity on success. The number used for the SMS request (phoneInput) and the one
 * sent for the reset (phone) are read from the same field at different times.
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.SMS;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DaoJiShiUtils;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class WangjimimaActivity extends AppCompatActivity{
    private String phoneInput;
    private EditText text;
    private TextView textView;
    String phone;
    private EditText editText;
    private EditText editText2;
    private EditText editText3;
    private EditText editText4;
    private EditText editText5;
    private EditText editText6;
    /**
     * Stays 0 until an SMS request made from this screen succeeds; it is sent as getsms with the
     * reset request.
     */
    int duanxin;
    private RelativeLayout relativeLayout;
    /**
     * These fields are filled from the input fields by the next button listener and then read by
     * initData when it builds the request map.
     */
    private String yaoqingma,name,phoneText,yanzhengma,mima,mima2;
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wangjimima_activity);
        JiujiyunApplication.addActivity(this); //将此Activity添加到Activity帮助管理类中
        StatusBarUtils.setStatusBarTranslucent(this);//设置没有状态栏
        StatusBarUtils.StatusBarLightMode(this);//设置码高状态栏字体颜色
        StatusBarUtils.setStatusBarTextColor(this);//设置状态栏字体颜色
        text = findViewById(R.id.edit_mima_phone);
        relativeLayout = findViewById(R.id.xiayibu);
        editText2=findViewById(R.id.edit_name2);
        editText3=findViewById(R.id.edit_phone);
        editText4=findViewById(R.id.edit_sms);
        editText5=findViewById(R.id.edit_mima);
        editText6=findViewById(R.id.edit_mima2);
        textView = findViewById(R.id.log_name_sms);
        //设置获取短信验证码按钮的监听
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty, fewer than 11 characters, then StringUtil.isMobile.
                // For example, "1380013" has 7 characters and gets the "enter a correct number"
                // toast before the format check runs.
                phoneInput = editText3.getText().toString();
                if (TextUtils.isEmpty(phoneInput)) {
                    Toast.makeText(WangjimimaActivity.this, "手机号不能为空", Toast.LENGTH_LONG).show();
                } else if (editText3.length() < 11) {
                    Toast.makeText(WangjimimaActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                } else if (!StringUtil.isMobile(phoneInput)) {
                    Toast.makeText(WangjimimaActivity.this, "手机号格式不正确", Toast.LENGTH_LONG).show();
                } else {
                    // The countdown is started before the request is sent, so it does not depend
                    // on whether sending the code succeeds.
                    new DaoJiShiUtils(60000, 1000, textView, WangjimimaActivity.this).start();//实现获取短信验证码的倒计时
                    initData3();//获取验证码
                }
            }
        });
        //设置下一步按钮的监听
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取手机号、用户名、短信验证码、密码、再次输入的密码
                phone = editText3.getText().toString();
                name=editText2.getText().toString();
                yanzhengma = editText4.getText().toString();
                // Only the passwords are trimmed, so "abc " and "abc" count as matching, while the
                // name and code are sent exactly as typed.
                mima = editText5.getText().toString().trim();
                mima2 = editText6.getText().toString().trim();
                // The phone is only checked for emptiness here; the length and format checks exist
                // only on the SMS button path.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(WangjimimaActivity.this, "手机号不能为空", Toast.LENGTH_LONG).show();
                }
                else if(TextUtils.isEmpty(name)){
                    Toast.makeText(WangjimimaActivity.this, "用户名不能为空", Toast.LENGTH_LONG).show();
                }
                else if(TextUtils.isEmpty(yanzhengma)){
                    Toast.makeText(WangjimimaActivity.this, "验证码不能为空", Toast.LENGTH_LONG).show();
                }
                else if(TextUtils.isEmpty(mima)){
                    Toast.makeText(WangjimimaActivity.this, "密码不能为空", Toast.LENGTH_LONG).show();
                }
                else if(!mima.equals(mima2)){
                    Toast.makeText(WangjimimaActivity.this, "两次的密码不一致", Toast.LENGTH_LONG).show();
                }else{
                    initData();
                }
            }
        });
    }
    //获取短信验证码
    public void initData3() {
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("act", "sms");
        map.put("mobile", phoneInput);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);// 网络请求的框架里面传递参数
        okHttpUtil.post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("88888", "" + data);
                Gson gson=new Gson();
                SMS sms=gson.fromJson(data,SMS.class);
                // regsms is read as an int from the parsed SMS data and stored for the later
                // forgetpass call.
                duanxin=sms.getData().getRegsms();
                Toast.makeText( WangjimimaActivity.this, "验证码发送成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String msg) {
                Gson gson =new Gson();
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                String errorMsg=errorData.getMsg();
                Log.d("333333444222222222222", "" + msg);
                Toast.makeText( WangjimimaActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
    //找回密码接口
    public void initData() {
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("act", "forgetpass");
        map.put("username", name);
        map.put("mcode", yanzhengma);
        // Sends the value stored from the SMS response, or 0 if no SMS request from this screen
        // has succeeded.
        map.put("getsms", duanxin);
        map.put("mobile",phone);
        map.put("pwd",mima);
        map.put("repwd",mima2);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);// 网络请求的框架里面传递参数
        okHttpUtil.post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Toast.makeText(WangjimimaActivity.this, "密码找回成功", Toast.LENGTH_LONG).show();
                Log.d("xxxxxx", "" + data);
                // On success the login screen is opened on top of this one; the response body is
                // only logged.
                Intent intent = new Intent(WangjimimaActivity.this, LoginActivity.class);//跳转到登录页
                startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                Gson gson =new Gson();
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                String errorMsg=errorData.getMsg();
                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(WangjimimaActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
