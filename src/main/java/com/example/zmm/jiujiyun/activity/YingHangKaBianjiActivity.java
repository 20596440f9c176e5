/*
 * Edits one card identified by the "card_id" extra. onCreate reads the stored uid and token, binds
 * four input fields and immediately calls initData, which fetches the card and fills the fields.
 * The save button calls initData3, which sends the current field contents back under the same id.
 * On success it opens the card list and closes itself. Each request failure shows the server's
 * message in a toast.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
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
import com.example.zmm.jiujiyun.data.Yinghangkatwo;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class YingHangKaBianjiActivity extends AppCompatActivity {
    EditText editText;
    EditText editText2;
    EditText editText3;
    EditText editText4;
    ImageView imageView;
    String uid;
    String token;
    RelativeLayout layout;
    String card_id;
    String name;
    String card_name;
    String card_number;
    String card_address;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinghangka_bianji_activity);
        uid = DefaultShared.getStringValue(YingHangKaBianjiActivity.this, "uid", "");
        token = DefaultShared.getStringValue(YingHangKaBianjiActivity.this, "token", "");
        // Used both to load the card and as the id in the update, so both requests target the same
        // card.
        card_id = getIntent().getStringExtra("card_id");
        editText = findViewById(R.id.bianji_dizhi_name);
        editText2 = findViewById(R.id.bianji_dizhi_photo);
        editText3 = findViewById(R.id.bianji_dizhi_xiangxi);
        editText4 = findViewById(R.id.bianji_dizhi_adress);
        imageView = findViewById(R.id.bianji_dizhi_fanhui);
        layout = findViewById(R.id.bianji_dizhi_add);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads whatever is in the fields at press time, even if the initial load has not
                // filled them yet.
                initData3();
            }
        });
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "011_2");
        map.put("uid", uid);
        map.put("utoken", token);
        // Loading uses "011_2"; the update below uses "011_3".
        map.put("id", card_id);
        //网络请求
        OkHttpUtil httpUtil = new OkHttpUtil(YingHangKaBianjiActivity.this);
        httpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("66666366666", "" + data);
                Gson gson = new Gson();
                Yinghangkatwo yinghangka = gson.fromJson(data, Yinghangkatwo.class);
                // Field mapping: P1 to editText3, P2 to editText2, P3 to editText, P4 to
                // editText4; initData3 sends them back under the same p1 to p4 keys, so an
                // unedited save resends the loaded values.
                editText3.setText(yinghangka.getData().getP1());
                editText.setText(yinghangka.getData().getP3());
                editText2.setText(yinghangka.getData().getP2());
                editText4.setText(yinghangka.getData().getP4());
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                // The error body is parsed as ErrorData JSON and its msg shown.
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                Toast.makeText(YingHangKaBianjiActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
    private void initData3() {
        // The fields are copied into members before building the map, so the request holds plain
        // strings taken at this moment.
        card_name = editText.getText().toString();
        name = editText2.getText().toString();
        card_number = editText3.getText().toString();
        card_address = editText4.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("act", "011_3");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id",card_id);
        map.put("p1",card_number);
        map.put("p2",name);
        map.put("p3",card_name);
        map.put("p4",card_address);
        Log.d("333333444222222222222", "" + name);
        OkHttpUtil httpUtil = new OkHttpUtil(YingHangKaBianjiActivity.this);
        httpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The list is opened without a "type" extra, so a click there takes its default
                // branch; finish then removes this editor from the back stack.
                Intent intent3 = new Intent(YingHangKaBianjiActivity.this, XuanZeYinghangKaActivity.class);
                startActivity(intent3);
                finish();
                Toast.makeText(YingHangKaBianjiActivity.this, "修改成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                Toast.makeText(YingHangKaBianjiActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
