/*
 * Lets a user log in with a username and password, or open the forgotten-password and registration
 * screens. onCreate sets the layout and status bar, registers the activity with the application,
 * and routes three text views to onClick. A login click copies both fields into instance state,
 * then initData2 posts them with act "login2". A success reply is parsed by Gson into Me, and its
 * uid and token are saved before MainActivity starts. An error reply is parsed into ErrorData, and
 * its message is shown as a toast.
 */
package com.example.zmm.jiujiyun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.Me;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText editText_name;
    private EditText editText_mima;
    private TextView name_wangjimima;
    private TextView name_zhece;
    private TextView name_denglu;
    private Intent intent;
    String sum;
    /**
     * Set only by a login click and read by initData2, so a request always sends the values
     * captured at the latest click.
     */
    private String yonghuming;
    private String dianhua;
    private String mima;
    private String yanzhengma;
    ImageView imageView;
    private ToggleButton togglePwd;
    int duanxin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.denglu_activity);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);

        editText_name = findViewById(R.id.edit_name);
        editText_mima = findViewById(R.id.etPayPwd);
        name_wangjimima = findViewById(R.id.log_name_wangjimima);
        name_zhece = findViewById(R.id.log_name_zhece);
        name_denglu = findViewById(R.id.log_name_denglu);
        // The activity itself is the listener, so onClick tells the three clicks apart by view id.
        name_zhece.setOnClickListener(LoginActivity.this);
        name_wangjimima.setOnClickListener(LoginActivity.this);
        name_denglu.setOnClickListener(LoginActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.log_name_denglu:
                // The text is read at click time, and whatever the fields hold, empty or not, is
                // passed on as is.
                yonghuming = editText_name.getText().toString();
                mima = editText_mima.getText().toString();
                initData2();
                break;
            case R.id.log_name_wangjimima:

                intent = new Intent(this, WangjimimaActivity.class);
                startActivity(intent);
                break;
            case R.id.log_name_zhece:
                intent = new Intent(this, XingyonghuzhuceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Builds the form map and sends it through OkHttpUtil. The result arrives later through the
     * callback, whose success and error branches both parse the body with Gson.
     */
    public void initData2() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "login2");
        map.put("username", yonghuming);
        map.put("password", mima);
        Log.d("15151515151", yonghuming);
        OkHttpUtil okHttp = new OkHttpUtil(this);
        okHttp.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("vvvvv", "" + data);
                Gson gson = new Gson();
                Me me = gson.fromJson(data, Me.class);
                String id = me.getData().getUid();
                String token = me.getData().getToken();
                // Saved under the keys uid and token in DefaultShared before MainActivity is
                // started, so both are stored before the next screen opens.
                DefaultShared.putStringValue(LoginActivity.this, "uid", id);
                DefaultShared.putStringValue(LoginActivity.this, "token", token);
                intent = new Intent(LoginActivity.this, MainActivity.class);
                // This activity is not finished, so it stays on the back stack beneath
                // MainActivity.
                startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                // The error text is read as JSON, and its msg field becomes the toast text.
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Toast.makeText(LoginActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();

            }
        });


    }

    /**
     * 隐藏软键盘
     *
     * @param act
     */
    public static void hideAllInputMethod(Activity act) {
        // Hides the soft keyboard through the input method service, and only when the service
        // reports active input. HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with a
        // forced request.
        InputMethodManager imm = (InputMethodManager) act
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
