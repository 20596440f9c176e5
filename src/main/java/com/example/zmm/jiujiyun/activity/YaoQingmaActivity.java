/*
 * Shows a share screen for the item whose id arrives as the "proid" extra, and can save it as an
 * image. onCreate binds the views, sets up the back and save/close button and calls initData,
 * which fills three texts, one more text and three images from the server reply. The first press
 * of the button renders the layout into a bitmap, shows it in the capture view, writes it to
 * external storage as a JPEG and asks the media scanner to index it. The button label then changes
 * and a second press closes the screen.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.FengXiangData;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class YaoQingmaActivity extends AppCompatActivity {
    RelativeLayout relativeLayout;
    ImageView imageView;
    String uid;
    String token;
    ImageView imageView2;
    ImageView imageView3;
    TextView textView;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    ImageView imageView8;
    TextView textView5;
    ImageView imageView9;
    RelativeLayout layout;
    Bitmap bitmap;
    ImageView imageView4;
    ImageView circleImageView;
    /**
     * False until the image has been saved once; the next press then finishes instead of saving
     * again.
     */
    boolean types = false;
    String id;
    RelativeLayout layout2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yaoqingma_activity);
        JiujiyunApplication.addActivity(YaoQingmaActivity.this);
        uid = DefaultShared.getStringValue(YaoQingmaActivity.this, "uid", "");
        token = DefaultShared.getStringValue(YaoQingmaActivity.this, "token", "");
        textView = findViewById(R.id.yao_qing_ma_name);
        textView2 = findViewById(R.id.yao_qing_ma_pic);
        textView3 = findViewById(R.id.yao_qing_ma_num);
        textView4 = findViewById(R.id.yao_qing_ma_text2);
        textView5 = findViewById(R.id.text_content);
        imageView3 = findViewById(R.id.yao_qing_ma_image3);
        imageView2 = findViewById(R.id.yao_qing_ma_image2);
        circleImageView = findViewById(R.id.fg_me_cv_photo);
        imageView8 = findViewById(R.id.fanhui_image);
        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relativeLayout = findViewById(R.id.yao_qing_ma_xingzeng);

        layout = findViewById(R.id.yaoqingma_beijing);
        Intent intent = getIntent();
        // Sent as "id" in the request and may be null when the extra is absent.
        id = intent.getStringExtra("proid");
        Log.d("363636", "" + intent.getStringExtra("proid"));
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (types){
                    types = false;
                    finish();
                }else {
                // convertViewToBitmap must run first because it fills the bitmap field that
                // saveScreenShot writes out.
                convertViewToBitmap(layout);
                saveScreenShot(bitmap);
                textView5.setText("关闭");
                    types = true;
                }
            }
        });
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "014_3");
        map.put("uid", uid);
        map.put("utoken", token);
        // The reply is read as FengXiangData; its P1, P4, P6 and P7 go to text views and P3, P5
        // and P2 are loaded as images.
        map.put("id", id);
        OkHttpUtil httpUtil = new OkHttpUtil(YaoQingmaActivity.this);
        httpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("6262635356352", " " + data);
                Gson gson = new Gson();
                FengXiangData fengXiang = gson.fromJson(data, FengXiangData.class);
                textView.setText(fengXiang.getData().getP1());
                textView4.setText(fengXiang.getData().getP4());
                textView2.setText(fengXiang.getData().getP6());
                textView3.setText(fengXiang.getData().getP7());
                GlidLoad.SetImagView_book(YaoQingmaActivity.this, fengXiang.getData().getP3(), imageView3);
                GlidLoad.SetImagView_book(YaoQingmaActivity.this, fengXiang.getData().getP5(), imageView2);
                GlidLoad.SetImagView_book(YaoQingmaActivity.this, fengXiang.getData().getP2(), circleImageView);
            }

            @Override
            public void onError(String msg) {
                // Failures are only logged; the views keep their layout defaults.
                Log.d("77777777777777", "onSuccess: " + msg);
            }
        });
    }

    /**
     * 将布局转换成bitmap
     */
    public Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its own desired size, and layout then places it at
        // that size from 0,0, so the bitmap covers the whole content, not just the visible part.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // Stored in the field as well as returned; the click handler relies on the field.
        bitmap = view.getDrawingCache();
        ((ImageView) findViewById(R.id.capture)).setImageBitmap(bitmap);
        // Hides the live layout so the capture view showing the bitmap is what remains on screen.
        view.setVisibility(View.INVISIBLE);
        return bitmap;
    }

    /**
     * 保存到sdcard
     */
    private void saveScreenShot(Bitmap b) {

        String path = Environment.getExternalStorageDirectory().toString();
        OutputStream fout = null;
        String filepath = "jiujiyun";
        // Writes a fixed file name at the storage root, so each save overwrites the previous
        // image.
        File folder = new File(path, filepath + ".JPEG");
        try {
            fout = new FileOutputStream(folder);
            // Quality 100 is the highest JPEG setting.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); //这是广播刷新相册的，如果不弄，到相册是看不到的
            Uri uri = Uri.fromFile(folder);
            intent.setData(uri);
            sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到保存的图片了
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure, such as opening the file or writing to it, is reported with the
            // exception text instead of the success toast.
            Toast.makeText(this, "exception:" + e, Toast.LENGTH_SHORT).show();
        }

    }
}
