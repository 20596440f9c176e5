/*
 * Changes a password that needs an SMS code as well as the old, new and confirmation entries.
 * Tapping the code text view requires a non-empty registration phone entry, then calls initData3
 * and starts a countdown helper on that same view. On success initData3 stores the sms2 reply's
 * regsms value in duanxin. Tapping the submit layout validates the entries and posts act
 * "modpass3" with the code as mcode and whatever duanxin holds at that moment as modsms, which is
 * 0 before any sms2 reply. Success closes the screen with a toast, and failures show the ErrorData
 * message.
 */
package com.example.zmm.jiujiyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.SMS;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DaoJiShiUtils;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.MyToast;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class XiuGaiZhifuMimaActivity extends AppCompatActivity{
    private EditText editText,editText2,editText3,editText4,editText5;
    private RelativeLayout relativeLayout;
    ImageView imageView;
    TextView textView;
    /**
     * str1 to str4 are refreshed on each submit tap and str5 on each code tap, so they always hold
     * the values from the latest tap of that kind.
     */
    String phone,str1,str2,str3,str4,str5;// 手机号码, 原密码, 新密码, 确认新密码, 验证码, 注册电话
    private String uid;
    private String token;
    /**
     * Holds 0 until an sms2 reply arrives, and each later reply overwrites it.
     */
    int duanxin;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugai_zhifu_mima);
        JiujiyunApplication.addActivity(this);

        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);

        uid=DefaultShared.getStringValue(this,"uid","");
        token=DefaultShared.getStringValue(this,"token","");

        editText=findViewById(R.id.xiugai_zhifu_edit);
        editText2=findViewById(R.id.xiugai_zhifu_edit2);
        editText3=findViewById(R.id.xiugai_zhifu_edit3);
        editText4=findViewById(R.id.edit_sms2);
        editText5=findViewById(R.id.xiugai_zhifu_edit4);
        textView=findViewById(R.id.log_name_sms2);
        relativeLayout=findViewById(R.id.xiugai_zhifu_edit_xingzeng);
        imageView=findViewById(R.id.xiugai_fanhui);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the password entries, this value is not trimmed before the emptiness
                // check.
                str5=editText5.getText().toString();
                if (StringUtil.isNull(str5)){
                    MyToast.showToast("注册电话不能为空");
                }else {

                    // The countdown starts right after the request is sent, without waiting for
                    // its reply, so it also runs when the code request fails.
                    initData3();
                    new DaoJiShiUtils(60000,1000,textView,XiuGaiZhifuMimaActivity.this).start();

                }
            }
        });





        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });



        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 str1=editText.getText().toString().trim();
                 str2=editText2.getText().toString().trim();
                 str3=editText3.getText().toString().trim();
                 // The SMS code is taken untrimmed, unlike the three password entries.
                 str4=editText4.getText().toString();

                // Password checks come before the SMS-code check, so with a wrong confirmation and
                // an empty code only the mismatch toast appears. Example: old "a1", new "b2",
                // confirm "b2" with an empty code passes the password checks and stops at the code
                // check.
                if (StringUtil.isNull(str1)){
                    Toast.makeText(XiuGaiZhifuMimaActivity.this,"原密码不能为空",Toast.LENGTH_LONG).show();
                }else  if (!str2.equals(str3)){
                    Toast.makeText(XiuGaiZhifuMimaActivity.this,"两次输入的新密码不一致",Toast.LENGTH_LONG).show();
                }else if (str1.equals(str3)){
                    Toast.makeText(XiuGaiZhifuMimaActivity.this,"新密码与旧密码一样",Toast.LENGTH_LONG).show();
                }else if (str1.equals(str3)){
                    Toast.makeText(XiuGaiZhifuMimaActivity.this,"新密码与旧密码一样",Toast.LENGTH_LONG).show();
                }else if(StringUtil.isNull(str4)){
                    Toast.makeText(XiuGaiZhifuMimaActivity.this,"短信验证码不能为空",Toast.LENGTH_LONG).show();
                }else {

                    // The body carries the new password and its confirmation as p2 and p3, the
                    // typed code as mcode and the value saved by initData3 as modsms.
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("act", "modpass3");
                    paramsMap.put("uid", uid);
                    paramsMap.put("utoken", token);
                    paramsMap.put("mcode", str4);
                    paramsMap.put("modsms", duanxin);

                    paramsMap.put("p2", str2);
                    paramsMap.put("p3", str3);


                    new OkHttpUtil(XiuGaiZhifuMimaActivity.this).post("https://203.0.113.10/ajax/ajax.php", paramsMap, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String data) throws JSONException {

                            // The screen is closed first, and the toast is still created from this
                            // activity and shown afterwards.
                            finish();
                            Toast.makeText(XiuGaiZhifuMimaActivity.this,"修改成功",Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(String msg) {


                            Gson gson = new Gson();
                            ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                            errorData.getMsg();

                            Log.d("333333444222222222222",msg+"");
                            Toast.makeText(XiuGaiZhifuMimaActivity.this,errorData.getMsg(),Toast.LENGTH_LONG).show();

                        }
                    });
                }
            }
        });

    }

    /**
     * Requests an SMS code for the stored uid and token. It is called from the code text view's
     * click handler after the phone check passes, and its success path supplies duanxin for the
     * submit request.
     */
    public void initData3() {
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("act", "sms2");
        paramsMap.put("uid", uid);
        paramsMap.put("utoken", token);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", paramsMap, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                Log.d("88888",""+data);
                Gson gson=new Gson();
                // The reply is parsed as SMS, and getData().getRegsms() is kept for the later
                // modsms field.
                SMS sms=gson.fromJson(data,SMS.class);
                duanxin=sms.getData().getRegsms();
                Toast.makeText(XiuGaiZhifuMimaActivity.this,"验证码发送成功",Toast.LENGTH_LONG).show();

            }
            @Override
            public void onError(String msg) {
                // Failures are handled like those of the submit request: the reply is parsed as
                // ErrorData and its msg is shown.
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222",msg+"");
                Toast.makeText(XiuGaiZhifuMimaActivity.this,errorData.getMsg(),Toast.LENGTH_LONG).show();

            }
        });
    }
}
