/*
 * Lets the signed-in user change a password. The stored uid and token are read when the screen is
 * created. Tapping the submit layout validates the three trimmed entries (old, new, confirmation)
 * and then posts them with act "modpass4". A success reply shows a toast and closes the screen,
 * while an error reply is parsed as ErrorData and its message is shown instead; the back image
 * only closes the screen.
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
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class XiuGaiDengluMimaActivity extends AppCompatActivity{
    private EditText editText;
    private EditText editText2;
    private EditText editText3;
    private EditText editText4;
    private RelativeLayout relativeLayout;
    private ImageView imageView;
    private String uid;
    private String token;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugai_denglu_mima);
        JiujiyunApplication.addActivity(this);

        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);

        // Both default to an empty string when nothing has been stored, so the request below then
        // sends empty uid and utoken values rather than null.
        uid=DefaultShared.getStringValue(this,"uid","");
        token=DefaultShared.getStringValue(this,"token","");

        editText=findViewById(R.id.xiugai_zhifu_edit);
        editText2=findViewById(R.id.xiugai_zhifu_edit2);
        editText3=findViewById(R.id.xiugai_zhifu_edit3);
        relativeLayout=findViewById(R.id.xiugai_zhifu_edit_xingzeng);
        imageView=findViewById(R.id.xiugai_fanhui);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });



        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are trimmed, so surrounding spaces are neither checked nor sent.
                String str1=editText.getText().toString().trim();
                String str2=editText2.getText().toString().trim();
                String str3=editText3.getText().toString().trim();
                // Checks run in order and only the first failing one shows a toast, in which case
                // nothing is posted. Example: old "a1", new "b2", confirm "b3" stops at the
                // mismatch check, while old "a1", new "a1", confirm "a1" passes the mismatch check
                // and stops at the same-as-old check.
                if (StringUtil.isNull(str1)){
                    Toast.makeText(XiuGaiDengluMimaActivity.this,"原密码不能为空",Toast.LENGTH_LONG).show();
                }else if (!str2.equals(str3)){
                    Toast.makeText(XiuGaiDengluMimaActivity.this,"两次输入的新密码不一致",Toast.LENGTH_LONG).show();

                }else if (str1.equals(str3)){
                    Toast.makeText(XiuGaiDengluMimaActivity.this,"新密码与旧密码一样",Toast.LENGTH_LONG).show();

                }else {

                    // All three entries are sent as p1, p2 and p3 together with the stored uid and
                    // token.
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("act", "modpass4");
                    paramsMap.put("uid", uid);
                    paramsMap.put("utoken", token);
                    paramsMap.put("p1", str1);
                    paramsMap.put("p2", str2);
                    paramsMap.put("p3", str3);


                    new OkHttpUtil(XiuGaiDengluMimaActivity.this).post("https://203.0.113.10/ajax/ajax.php", paramsMap, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String data) throws JSONException {

                            Toast.makeText(XiuGaiDengluMimaActivity.this,"修改成功",Toast.LENGTH_LONG).show();
                            finish();
                        }

                        @Override
                        public void onError(String msg) {


                            // The error text is expected to be JSON with a message field, and its
                            // msg is what the toast shows.
                            Gson gson = new Gson();
                            ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                            errorData.getMsg();

                            Log.d("333333444222222222222",msg+"");
                            Toast.makeText(XiuGaiDengluMimaActivity.this,errorData.getMsg(),Toast.LENGTH_LONG).show();

                        }
                    });
                }
            }
        });

    }
}
