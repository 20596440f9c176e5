/*
 * Handles the final registration step. It collects a username, a password and a confirmation,
 * checks them locally, then submits them with everything gathered earlier. phone, mcode, sms and
 * yaoqingma arrive through the intent from the SMS-code screen. The finish-row handler copies the
 * field text into str, str2 and str3 and validates it. initData then posts all of it as an
 * act=reg2 request. A success response shows a toast and opens LoginActivity; an error response is
 * parsed as ErrorData and its message is shown.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ShuruYonghuMingheMimaActivity extends AppCompatActivity {
    private EditText editText1,editText2,editText3,editText4,editText5;
    private RelativeLayout relativeLayout;
    ImageView imageView;
       private  String phone;
    private  String yanzhengma;
    private String yaoqingma;
    private int sms;
    String str;
    String  str2;
    String str3;
    String str4;
    String str5;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shezhi_yonghuminggengmima_activity);
        JiujiyunApplication.addActivity(this);
        // editText1 is the username field, editText2 the password field and editText3 the
        // confirmation field; the finish handler and initData depend on this mapping.
        editText2=(EditText)findViewById(R.id.yonghuzhuce_shezhi_mima);
        editText1=(EditText)findViewById(R.id.yonghuzhuce_shezhi_mingcheng);
        editText3=(EditText)findViewById(R.id.yonghuzhuce_shezhi_mima_queren);
        relativeLayout=(RelativeLayout)findViewById(R.id.yonghuzhuce_shezhi_wancheng);
        imageView=(ImageView)findViewById(R.id.fanhui_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent  intent=getIntent();
         phone=intent.getStringExtra("phone");
         yanzhengma=intent.getStringExtra("mcode");
         yaoqingma=intent.getStringExtra("yaoqingma");
        // Defaults to 1 when the extra is missing. It carries the regsms value that the previous
        // screen used with reg1.
        sms=intent.getIntExtra("sms",1);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The username is not trimmed, while both password fields are, so spaces around
                 // the name are sent exactly as typed.
                 str=editText1.getText().toString();
                 str2=editText2.getText().toString().trim();

                 str3=editText3.getText().toString().trim();
                // The checks run in order: empty username, then empty password, then a password
                // shorter than six characters after trimming. For example, " abc12 " trims to five
                // characters and is rejected. str3 is not compared here and is only passed along
                // as repwd.
                if(TextUtils.isEmpty(str)){
                    Toast.makeText(ShuruYonghuMingheMimaActivity.this, "用户名不能为空", Toast.LENGTH_LONG).show();
                }else if(TextUtils.isEmpty(str2)){
                    Toast.makeText(ShuruYonghuMingheMimaActivity.this, "登录密码不能为空", Toast.LENGTH_LONG).show();

                }else if(str2.length()<6){
                    Toast.makeText(ShuruYonghuMingheMimaActivity.this, "登录密码不能少于6位", Toast.LENGTH_LONG).show();
                }  else {
                    initData();
                }



            }
        });
    }
   /**
    * Reads str, str2 and str3 from the fields, so it must run after the finish handler has filled
    * them. It is called only from that handler once the checks pass.
    */
   public  void  initData(){

        Map<String,Object> param=new HashMap<>();

        param.put("act","reg2");
        // mcode and regsms repeat the values that the reg1 request sent, and p1 carries the
        // yaoqingma extra from the earlier step.
        param.put("mcode",yanzhengma);
        param.put("regsms",sms);
        param.put("p1",yaoqingma);
        param.put("mobile",phone);
        param.put("username",str);
        param.put("pwd",str2);
        param.put("repwd",str3);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", param, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {


                // Any success response counts as registered; result is only logged and never
                // parsed.
                Log.d("xxxxxx",""+result);

                Toast.makeText(ShuruYonghuMingheMimaActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                Intent  intent=new Intent(ShuruYonghuMingheMimaActivity.this,LoginActivity.class);
                startActivity(intent);

            }

            @Override
            public void onError(String error) {
                Gson gson=new Gson();
                // The error body must be JSON that Gson can map to ErrorData, and its msg is
                // shown. loginsuccess is assigned but not used.
                ErrorData errorData=gson.fromJson(error,ErrorData.class);
                String  loginsuccess= errorData.getMsg();
                Log.d("333333444222222222222",""+error);

                Toast.makeText(ShuruYonghuMingheMimaActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });


    }

}
