/*
 * Registers a new account and signs it in through three chained posts to the ajax endpoint. The
 * code label validates the phone number and posts act sms; it keeps the returned regsms value in
 * duanxin and starts a DaoJiShiUtils built on that label. The next-step layout validates the form
 * and the agreement flag, then posts act reg2 with the code, duanxin, the invitation code, the
 * phone, the name and both passwords. A successful registration triggers act login2 with the same
 * name and password, which stores welcome, uid and token in shared preferences and opens
 * MainActivity. Fields captured at click time carry the state between these steps.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.Me;
import com.example.zmm.jiujiyun.data.SMS;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.ui.MainActivity;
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

/**
 * 新用户注册界面
 */

public class XingyonghuzhuceActivity extends AppCompatActivity {
    private EditText editText, editText2, editText3, editText4, editText5, editText6;
    private TextView textView;
    private RelativeLayout relativeLayout;
    private String yaoqingma, name, phone, yanzhengma, mima, mima2;
    private boolean ticken = false;
    private boolean flag = false;
    private String text;
    /**
     * Filled from the sms response and sent back as regsms in the reg2 request; it stays 0 if
     * registration is submitted without a successful code request.
     */
    int duanxin;
    @BindView(R.id.login_img_select)
    ImageView loginImgSelect;
    /**
     * checked and agreed always change together in onViewClicked, each toggling between 0 and 1;
     * while agreed is 0, registration is blocked.
     */
    int checked = 0;
    int agreed = 0;
    /**
     * Time in milliseconds of the last code request that passed the throttle. It starts at 0, so
     * the first click always passes.
     */
    private long lastClickTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinyonghuzhuce_activity);
        // ButterKnife.bind has to follow setContentView so that loginImgSelect and the
        // onViewClicked bindings can find their views.
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);


        editText = (EditText) findViewById(R.id.edit_yaoqingma);
        editText2 = (EditText) findViewById(R.id.edit_name2);
        editText3 = (EditText) findViewById(R.id.edit_phone);
        editText4 = (EditText) findViewById(R.id.edit_sms);
        editText5 = (EditText) findViewById(R.id.edit_mima);
        editText6 = (EditText) findViewById(R.id.edit_mima2);
        textView = (TextView) findViewById(R.id.log_name_sms);
        relativeLayout = (RelativeLayout) findViewById(R.id.xingyonghu_zhuce_xiayibu);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = editText3.getText().toString();
                // The throttle is checked before the phone is validated, so a click later rejected
                // for an empty or malformed number still starts the six-second window.
                if (isFastDoubleClick()) {
                    MyToast.showToast("请不要连续获取验证码");
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(XingyonghuzhuceActivity.this, "手机号不能为空", Toast.LENGTH_LONG).show();
                    } else if (editText3.length() < 11) {
                        Toast.makeText(XingyonghuzhuceActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    } else if (!StringUtil.isMobile(phone)) {
                        Toast.makeText(XingyonghuzhuceActivity.this, "手机号格式不正确", Toast.LENGTH_LONG).show();
                    } else {
                        initData3();
                    }
                }

            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is not re-read on this click; reg2 uses the value captured at the last
                // code-label click, or null if that label was never clicked.
                yanzhengma = editText4.getText().toString();
                yaoqingma = editText.getText().toString();
                name = editText2.getText().toString();
                // Only the passwords are trimmed, so "abc " and "abc" count as matching, while the
                // other fields keep any surrounding spaces.
                mima = editText5.getText().toString().trim();
                mima2 = editText6.getText().toString().trim();
                if (TextUtils.isEmpty(yanzhengma)) {
                    Toast.makeText(XingyonghuzhuceActivity.this, "验证码不能为空", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(yaoqingma)) {
                    Toast.makeText(XingyonghuzhuceActivity.this, "邀请码不能为空", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(name)) {
                    Toast.makeText(XingyonghuzhuceActivity.this, "用户名不能为空", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(mima)) {
                    Toast.makeText(XingyonghuzhuceActivity.this, "密码不能为空", Toast.LENGTH_LONG).show();
                } else if (!mima.equals(mima2)) {
                    Toast.makeText(XingyonghuzhuceActivity.this, "两次密码不一致", Toast.LENGTH_LONG).show();
                } else if (agreed == 0) {
                    Toast.makeText(XingyonghuzhuceActivity.this, "请先阅读用户协议，并同意", Toast.LENGTH_LONG).show();
                } else {
                    initData4();
                }

            }
        });
    }

    public void initData3() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "sms");
        map.put("mobile", phone);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("88888", data + "");
                Gson gson = new Gson();
                SMS sms = gson.fromJson(data, SMS.class);
                duanxin = sms.getData().getRegsms();

                Toast.makeText(XingyonghuzhuceActivity.this, "验证码发送成功", Toast.LENGTH_LONG).show();
                editText3.setClickable(false);
                // The countdown is given 60 * 1000 ms in total and a 1 * 1000 ms step, along with
                // the code label and this activity.
                new DaoJiShiUtils(60 * 1000, 1 * 1000, textView, XingyonghuzhuceActivity.this).start();
            }

            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                // A failed code request shows the server's msg from the ErrorData JSON. The
                // countdown does not start.
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", msg + "");
                Toast.makeText(XingyonghuzhuceActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });

    }

    public void initData4() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "reg2");
        map.put("mcode", yanzhengma);
        map.put("regsms", duanxin);
        map.put("p1", yaoqingma);
        map.put("mobile", phone);
        map.put("username", name);
        map.put("pwd", mima);
        map.put("repwd", mima2);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("xxxxxx", data + "");
                Toast.makeText(XingyonghuzhuceActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                // Sign-in follows at once with the name and trimmed password captured on the
                // registration click, so the user does not enter them again.
                initData2();

            }

            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", msg + "");
                Toast.makeText(XingyonghuzhuceActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });

    }

    public void initData2() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "login2");
        map.put("username", name);
        map.put("password", mima);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // the response carries the login token, so it is not logged
                Log.d("vvvvv", "login response received");
                Gson gson = new Gson();
                Me me = gson.fromJson(data, Me.class);
                // uid and token are saved under the same keys that other screens read in onCreate
                // to authenticate their requests.
                String id = me.getData().getUid();
                String token = me.getData().getToken();
                DefaultShared.putStringValue(XingyonghuzhuceActivity.this, "welcome", "we");
                DefaultShared.putStringValue(XingyonghuzhuceActivity.this, "uid", id);
                DefaultShared.putStringValue(XingyonghuzhuceActivity.this, "token", token);
                Intent intent = new Intent(XingyonghuzhuceActivity.this, MainActivity.class);
                startActivity(intent);

            }

            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", msg + "");
                Toast.makeText(XingyonghuzhuceActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Returns true when less than 6000 ms have passed since the last accepted click; a rejected
     * click does not move lastClickTime. Example: after a click accepted at 10000, a click at
     * 14000 is rejected (4000 < 6000) and one at 16000 is accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 6000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @OnClick({R.id.login_img_line, R.id.login_tv_agree})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.login_img_line://同意协议
                // A tap flips the state. From 0, both flags become 1 and the image shows the
                // yddjzt mipmap; otherwise both return to 0 and the image shows the wdjzt mipmap.
                if (checked == 0) {
                    agreed = 1;
                    checked = 1;
                    loginImgSelect.setImageResource(R.mipmap.yddjzt);
                } else {
                    agreed = 0;
                    checked = 0;
                    loginImgSelect.setImageResource(R.mipmap.wdjzt);
                }
                break;
            case R.id.login_tv_agree://打开登录协议
                // The agreement label starts GuanyuWomenActivity without extras and leaves this
                // form and its entered values in place.
                intent = new Intent(this, GuanyuWomenActivity.class);
                startActivity(intent);
                break;
        }
    }
}
