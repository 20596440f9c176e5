/*
 * Lets the user complete account setup. The name and phone passed in the intent are shown, and
 * three input fields are checked when the finish area is tapped. The checks run in order and stop
 * at the first failure, each shown as a long toast: the first field is empty, then the payment
 * password is empty, then the password and its confirmation differ.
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
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;

public class ChongxingShuruMingheMimaActivity extends AppCompatActivity {
    TextView editText1,editText2;
    private EditText editText3,editText4,editText5;
    private RelativeLayout relativeLayout;
    private String phone,name;
    private int sms;
    String nameText,phoneText, username,password, confirmPassword;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongxing_shezhi_activity);
        /*添加管理活动*/
        JiujiyunApplication.addActivity(this);
        editText2=(TextView)findViewById(R.id.chong_shezhi_mima);
        editText1=(TextView)findViewById(R.id.chong_shezhi_mingcheng);
        editText3=(EditText)findViewById(R.id.chong_shezhi_mima_queren);
        editText4=(EditText)findViewById(R.id.chong_shezhi_jiaoyi_mima);
        editText5=(EditText)findViewById(R.id.chong_shezhi_jiaoyi_mima_queren);
        relativeLayout=(RelativeLayout)findViewById(R.id.chong_shezhi_wancheng);
        Intent intent=getIntent();
        phone=intent.getStringExtra("phone");
        name=intent.getStringExtra("name");
        // sms is 1 when the caller did not put that extra.
        sms=intent.getIntExtra("sms",1);
        // The name and phone are shown in plain TextViews, so the user can see them but cannot
        // edit them on this screen.
        editText1.setText(name);
        editText2.setText(phone);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first field is read without trimming, so only zero-length text counts as
                // empty there. The two password fields are trimmed, so for example " 1234 " and
                // "1234" count as equal.
                username = editText3.getText().toString();
                password = editText4.getText().toString().trim();
                confirmPassword = editText5.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {//可以判断是否为""或null
                    Toast.makeText(ChongxingShuruMingheMimaActivity.this, "用户名不能为空", Toast.LENGTH_LONG).show();//alarming for empty text
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(ChongxingShuruMingheMimaActivity.this, "支付密码不能为空", Toast.LENGTH_LONG).show();//alarming for empty text
                } else if (!password.equals(confirmPassword)) {//can use to confirm your password by comparing two input
                    Toast.makeText(ChongxingShuruMingheMimaActivity.this, "两次输入的密码不一致", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
