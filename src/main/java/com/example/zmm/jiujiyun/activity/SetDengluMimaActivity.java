/*
 * Screen for changing the login password. A tap on the next-step layout reads and checks the two
 * fields, then initData sends a POST with act "modpass", the stored uid and utoken, and the two
 * values as p2 and p3. On success the new password is stored under the "mima" preference key,
 * "Refresh the password" is posted on EventBus and the screen closes. On error the response is
 * parsed as ErrorData and its message is shown in a toast.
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
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class SetDengluMimaActivity extends AppCompatActivity {

    EditText editText;
    EditText editText2;
    RelativeLayout layout;
    ImageView imageView;

    String uid;
    String token;
    /**
     * Set by the click handler just before initData runs; initData reads both fields, so they must
     * be filled first.
     */
    String password;
    String confirmPassword;
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_denglu_mima_activity);
        uid = DefaultShared.getStringValue(this,"uid","");
        token = DefaultShared.getStringValue(this,"token","");
        initView();
    }

    /**
     * Builds the form from fields that the click handler has already validated and filled.
     */
    private void initData() {
        Log.d("2222221","我走了");
        Map<String,Object> map = new HashMap<>();
        map.put("act","modpass");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("p2",password);
        map.put("p3",confirmPassword);
        Log.d("2222223","我走了");
        new OkHttpUtil(this).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(final String data) throws JSONException {
                Log.d("2222224","我走了"+data);
                // The value saved is the one entered locally, not one returned by the server.
                DefaultShared.putStringValue(SetDengluMimaActivity.this,"mima",password);
                EventBus.getDefault().post("Refresh the password");
                finish();

            }

            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg,ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(SetDengluMimaActivity.this,errorData.getMsg(),Toast.LENGTH_LONG).show();

            }
        });
    }

    private void initView() {
        // Registering here lets JiujiyunApplication.clearActivity close this screen, for example
        // on logout.
        JiujiyunApplication.addActivity(this);
        editText = (EditText) findViewById(R.id.denglu_mima_edit);
        editText2 = (EditText) findViewById(R.id.denglu_mima_edit2);
        layout = (RelativeLayout) findViewById(R.id.denglu_mima_xiayibu);
        imageView = (ImageView) findViewById(R.id.fanhui_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed before they are compared, so "123456 " and "123456"
                // count as equal.
                password = editText.getText().toString().trim();
                confirmPassword = editText2.getText().toString().trim();
                Log.d("222222","我走了");
                //判断密码是否为空
                if (StringUtil.isNull(password)&&StringUtil.isNull(confirmPassword)){
                    Toast.makeText(SetDengluMimaActivity.this, "支付密码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }else {
                    if (!password.equals(confirmPassword)){
                        Toast.makeText(SetDengluMimaActivity.this, "两次支付密码不一样", Toast.LENGTH_LONG).show();
                        return;
                    }else {
                        // The length is taken from the untrimmed field text, so "123456 " (7
                        // characters) is rejected even though its trimmed value matched.
                        if (editText.getText().length()!=6){
                            Toast.makeText(SetDengluMimaActivity.this, "支付密码只能是六位数", Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            initData();
                        }
                    }
                }
            }
        });

    }
}
