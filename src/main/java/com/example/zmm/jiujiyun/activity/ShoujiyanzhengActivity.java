/*
 * Handles the SMS-code step of phone registration. It shows the masked phone number, collects a
 * six-character code and submits it. A hidden EditText receives keystrokes, and its watcher copies
 * each character into six display boxes; tapping the box row focuses that field and raises the
 * keyboard. Tapping textView2 calls initData, which asks the server to send an SMS and replaces
 * sms_two with the regsms value it returns; otherwise sms_two keeps the intent's "sms" extra. The
 * next row checks that all six boxes are filled, then initData2 posts the joined code with sms_two
 * and, on success, forwards phone, sms_two, the code and yaoqingma to
 * ShuruYonghuMingheMimaActivity.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.SMS;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ShoujiyanzhengActivity extends AppCompatActivity {
    private EditText input;
    private TextView   textView,textView2;


    private RelativeLayout relativeLayout;
    /**
     * The boxes are held in display order, first to sixth. afterTextChanged indexes this list by
     * character position, so its size limits how many characters can be shown.
     */
    private ArrayList<TextView> inputBoxes = new ArrayList<TextView>();
    ImageView imageView;
    private String phone;
    private int sms_two;
    private String yaoqingma;
    private String wangjimima;
    /**
     * str1 to str6 are captured in the next-row click handler and read again later by initData2
     * and its success callback, so they must be set before initData2 runs.
     */
    String str1;
    String str2;
    String str3;
    String str4;
    String str5;
    String str6;
    private TextView editText1,editText2,editText3,editText4,editText5,editText6;
    String   id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoujiyanzheng_activity);
        JiujiyunApplication.addActivity(this);

        Intent intent=getIntent();
        phone=intent.getStringExtra("phone");
        yaoqingma=intent.getStringExtra("yaoqingma");
        // Defaults to 1 when the extra is missing. This value is sent as regsms unless a later
        // initData response replaces it.
        sms_two=intent.getIntExtra("sms",1);
        wangjimima=intent.getStringExtra("wangjimima");
        final  String mobile= intent.getStringExtra("phone");
        editText1=(TextView)findViewById(R.id.edit_one);
        editText2=(TextView)findViewById(R.id.edit_two);
        editText3=(TextView)findViewById(R.id.edit_three);
        editText4=(TextView)findViewById(R.id.edit_four);
        editText5=(TextView)findViewById(R.id.edit_five);
        editText6=(TextView)findViewById(R.id.edit_six);
        imageView=(ImageView)findViewById(R.id.fanhui_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView2=(TextView)findViewById(R.id.chongxingfasong);

        // The order of these adds decides which typed character lands in which box.
        inputBoxes.add(editText1);
        inputBoxes.add(editText2);
        inputBoxes.add(editText3);
        inputBoxes.add(editText4);
        inputBoxes.add(editText5);
        inputBoxes.add(editText6);
        textView=(TextView)findViewById(R.id.yanzheng_phone);
        relativeLayout=(RelativeLayout)findViewById(R.id.shouji_xiayibu);


        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();

            }
        });

        // hide the middle digits of the phone number
        String  manage= mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        // For an 11-character number, substring(0, 3) keeps the first three characters, four stars
        // follow, and substring(7) keeps the last four, giving 11 characters in total. mobile must
        // have at least seven characters, or substring throws.
        textView.setText(manage);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All six boxes are read at click time, so the code sent is whatever the watcher
                // last displayed.
                str1=editText1.getText().toString();
                str2=editText2.getText().toString();

                str3=editText3.getText().toString();
                str4=editText4.getText().toString();

                str5=editText5.getText().toString();
                str6=editText6.getText().toString();
                // The checks run from box one to box six, and the first empty box stops with the
                // same toast. initData2 runs only when all six boxes are non-empty; since the
                // watcher fills boxes left to right, this means the hidden field holds six
                // characters.
                if(TextUtils.isEmpty(str1)){
                    Toast.makeText(ShoujiyanzhengActivity.this, "请输完验证码", Toast.LENGTH_LONG).show();
                }else if (TextUtils.isEmpty(str2)){
                    Toast.makeText(ShoujiyanzhengActivity.this, "请输完验证码", Toast.LENGTH_LONG).show();
                }else if (TextUtils.isEmpty(str3)){
                    Toast.makeText(ShoujiyanzhengActivity.this, "请输完验证码", Toast.LENGTH_LONG).show();
                }else if (TextUtils.isEmpty(str4)){
                    Toast.makeText(ShoujiyanzhengActivity.this, "请输完验证码", Toast.LENGTH_LONG).show();
                }else if (TextUtils.isEmpty(str5)){
                    Toast.makeText(ShoujiyanzhengActivity.this, "请输完验证码", Toast.LENGTH_LONG).show();
                }else if (TextUtils.isEmpty(str6)){
                    Toast.makeText(ShoujiyanzhengActivity.this, "请输完验证码", Toast.LENGTH_LONG).show();
                }else {
                    initData2();
                }


            }
        });
        // The six boxes are display-only TextViews, and the real input is the hidden field input,
        // so a tap on the row moves focus there. input is assigned a few lines below, which is
        // safe because no click can arrive before onCreate returns.
        findViewById(R.id.boxLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        input = (EditText) findViewById(R.id.input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // show each typed digit in its own box
                String str = s.toString();
                // Every box is cleared first so that deletions disappear. For example, going from
                // "1234" to "123" leaves box four empty instead of still showing 4.
                for (TextView tv : inputBoxes) {
                    tv.setText("");
                }

                // Character i goes to box i. The field is expected to hold at most six characters,
                // because index 6 has no box.
                for (int i=0; i<str.length(); i++) {
                    inputBoxes.get(i).setText("" + str.charAt(i));
                }
            }
        });
    }

    /**
     * Posts act=sms with the phone number. The response sets sms_two, and initData2 later sends
     * that value as regsms, so a resend changes what the code is checked against.
     */
    public  void  initData(){
        Map<String,Object> param=new HashMap<>();

        param.put("act","sms");
        param.put("mobile",phone);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", param, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {


                Log.d("88888",""+result);
                Gson gson=new Gson();
                // The result must be JSON that Gson can map to SMS, with a data object that
                // carries regsms.
                SMS  sms=gson.fromJson(result,SMS.class);
                sms_two=sms.getData().getRegsms();

                Toast.makeText(ShoujiyanzhengActivity.this, "验证码发送成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String error) {
                // The error string is parsed as ErrorData JSON, and its msg is shown. loginsuccess
                // is read but not used afterwards.
                Gson gson=new Gson();
                ErrorData errorData=gson.fromJson(error,ErrorData.class);
                String  loginsuccess= errorData.getMsg();
                Log.d("333333444222222222222",""+error);

                Toast.makeText(ShoujiyanzhengActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });


    }


    /**
     * Posts act=reg1 with the entered code and sms_two. It is called only from the next-row
     * handler after all six boxes have passed the empty check.
     */
    public  void  initData2(){
        Map<String,Object> param=new HashMap<>();

        param.put("act","reg1");
        // The six one-character strings are joined in box order; for example, "4", "0", "9", "1",
        // "7", "3" gives "409173".
        param.put("mcode",(str1+str2+str3+str4+str5+str6));
        param.put("regsms",sms_two);
        Log.d("ccccc2",""+sms_two);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", param, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.d("ccccc3",""+result);
                // Any success response moves on without inspecting result. The same joined code
                // and the current sms_two are forwarded so that the next step can send them again.
                Intent intent=new Intent(ShoujiyanzhengActivity.this, ShuruYonghuMingheMimaActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("sms",sms_two);
                intent.putExtra("mcode",(str1+str2+str3+str4+str5+str6));
                intent.putExtra("yaoqingma",yaoqingma);
                startActivity(intent);



            }

            @Override
            public void onError(String error) {
                Gson gson=new Gson();
                // The error is handled as in initData: the error body is parsed as ErrorData and
                // its message shown as a toast.
                ErrorData errorData=gson.fromJson(error,ErrorData.class);
                String  loginsuccess= errorData.getMsg();
                Log.d("333333444222222222222",""+error);

                Toast.makeText(ShoujiyanzhengActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });


    }

}
