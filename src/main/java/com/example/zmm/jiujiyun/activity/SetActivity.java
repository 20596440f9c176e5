/*
 * Settings screen that shows the name, invitation code and avatar passed in as extras and sends
 * each tapped row to another screen. The set_message row forwards the same four extras ("name",
 * "yaoqingma", "photo", "pic_url") to SetMessageActivity and finishes this screen. The two
 * password rows and the set_me row open their screens on top of this one. The logout row asks for
 * confirmation, then wipes stored preferences, closes the tracked activities, posts an EventBus
 * string and opens LoginActivity. The back arrow posts "Fragment_four_success" before finishing,
 * the same string SetMessageActivity posts after a successful avatar change.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.four_fragment.KaGuanLiActivity;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends AppCompatActivity implements View.OnClickListener{

   private RelativeLayout relativeLayout;
   private RelativeLayout relativeLayout2;
   private RelativeLayout relativeLayout3;
   private RelativeLayout relativeLayout4;
   private RelativeLayout relativeLayout5;
   private RelativeLayout relativeLayout6;
   ImageView imageView;
   ImageView circleImageView;
   private TextView textView;
   private TextView textView2;
   private TextView textView3;
   private TextView textView4;
    ImageView imageView2;
   String photo;
   String name;
   String yaoqingma;
    String picurl;
    String uid;
    String token;
    /**
     * Shared by every case in onClick; each case overwrites it before starting its activity.
     */
    Intent intent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Both fall back to an empty string when no value has been stored, for example after
        // logout has cleared the preferences.
        uid = DefaultShared.getStringValue(this,"uid","");
        token = DefaultShared.getStringValue(this,"token","");
        JiujiyunApplication.addActivity(this);
        // Each extra is null when the launching intent did not set it; these values are shown
        // below and forwarded unchanged by the set_message row.
        name = getIntent().getStringExtra("name");
        yaoqingma = getIntent().getStringExtra("yaoqingma");
        picurl = getIntent().getStringExtra("pic_url");
        photo = getIntent().getStringExtra("photo");

        relativeLayout = (RelativeLayout) findViewById(R.id.set_message);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.set_zhifi_mima);
        relativeLayout3 = (RelativeLayout) findViewById(R.id.set_me);
        relativeLayout4 = (RelativeLayout) findViewById(R.id.set_tuichu);
        relativeLayout5 = (RelativeLayout) findViewById(R.id.set_denglu_mima);
        circleImageView = (ImageView) findViewById(R.id.fg_set_message_photo2);
        textView3 = findViewById(R.id.set_name);
        textView4 = findViewById(R.id.set_id);
        imageView = (ImageView) findViewById(R.id.set_fanhui_image);
        textView4.setText(yaoqingma);
        textView3.setText(name);
        // The avatar comes from the "pic_url" extra, not from the server; SetMessageActivity
        // fetches its own copy.
        GlidLoad.SetImagView_book(this,picurl,circleImageView);
        relativeLayout.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
        relativeLayout4.setOnClickListener(this);
        relativeLayout5.setOnClickListener(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EventBus delivers this plain String to any subscriber that accepts String
                // events, so the previous screen can refresh before this one closes.
                EventBus.getDefault().post("Fragment_four_success");
                finish();

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the five rows registered in onCreate reach this listener; the back arrow has its
        // own anonymous listener.
        switch (view.getId()){
            case R.id.set_message:

                intent = new Intent(this,SetMessageActivity.class);

                intent.putExtra("name",name);
                intent.putExtra("yaoqingma",yaoqingma);
                intent.putExtra("photo",photo);
                intent.putExtra("pic_url",picurl);
                startActivity(intent);
                // Unlike the other rows, this one finishes the settings screen, so going back from
                // the profile screen does not return here.
                finish();
                break;
            case R.id.set_zhifi_mima:

                intent = new Intent(this, XiuGaiZhifuMimaActivity.class);
                startActivity(intent);

                break;
            case R.id.set_me:
                        intent = new Intent(SetActivity.this, KaGuanLiActivity.class);
                        startActivity(intent);
                break;
            case R.id.set_denglu_mima:
                intent = new Intent(this, XiuGaiDengluMimaActivity.class);
                startActivity(intent);
                break;
            case R.id.set_tuichu:
                //退出登陆
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("示例应用提示您:");
                dialog.setMessage("是否确定退出当前账户");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Preferences are wiped first, so uid and token read later through
                        // DefaultShared come back as the empty default.
                        DefaultShared.clear(SetActivity.this);
                        // This activity registered itself with JiujiyunApplication in onCreate, so
                        // it is among the activities cleared here; the login screen is started
                        // from its context afterwards.
                        JiujiyunApplication.clearActivity();
                        EventBus.getDefault().post("buySuccess");
                        Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                        // LoginActivity receives "ssss" set to "2" to mark that it was opened by
                        // this logout path.
                        intent.putExtra("ssss","2");
                        startActivity(intent);
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }
    /**
     * Asks the PackageManager for this app's own package with no extra flags and returns its
     * versionName. If NameNotFoundException is thrown, it is swallowed and the method returns
     * null.
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

}
