/*
 * Lets the user load, edit and submit a USDT receiving address together with an image of the
 * payment QR code. onCreate reads uid and token from shared preferences, wires the views, then
 * posts act 023_4 so the saved address and image URL fill the form. Tapping the image opens the
 * gallery; onActivityResult turns the picked Uri into a file path, and update_photo uploads it and
 * keeps the returned URL. The submit button validates the address and path_url, then posts act
 * 023_5 with both and opens XuanZeUSDTActivity on success. path_url is the shared state: the load
 * or an upload writes it, and both submit validation and the submit request read it.
 */
package com.example.zmm.jiujiyun.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.four_fragment.XuanZeUSDTActivity;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.Image_url;
import com.example.zmm.jiujiyun.data.UsdtTixian;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UsdtTixianXinxiActivity extends AppCompatActivity {
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 裁剪
    private static final String PHOTO_FILE_NAME = "wisdom_photo.jpg";
    private ImageView imageView;
    private ImageView imageView2;
    private File tempFile;
    private EditText editText;
    TextView textView;
    String uid;
    String token;
    String dizhi;
    /**
     * Starts empty so the submit check refuses to send until the load request or an upload has put
     * an image URL here.
     */
    String path_url = "";
    /**
     * Holds the file path of the picked image; onActivityResult clears it before adding, so
     * update_photo sends at most one file.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private Uri uritempFile = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usdt_tixian_activity);
        JiujiyunApplication.addActivity(this); //将此Activity添加到Activity帮助管理类中
        StatusBarUtils.setStatusBarTranslucent(this);//设置没有状态栏
        StatusBarUtils.StatusBarLightMode(this);//设置码高状态栏字体颜色
        StatusBarUtils.setStatusBarTextColor(this);//设置状态栏字体颜色
        // Both values default to an empty string when nothing is stored, and every request map in
        // this class sends them as uid and utoken.
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        // initView runs first because the initData callback writes into editText and imageView2,
        // which must already be assigned.
        initView();
        initData();
    }

    private void initData() {
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("act", "023_4");
        map.put("uid",uid);
        map.put("utoken",token);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);// 网络请求的框架里面传递参数
        okHttpUtil.post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("000003333333", "" + data);
                Gson gson=new Gson();
                UsdtTixian usdtTixian=gson.fromJson(data,UsdtTixian.class);
                // Keeping the stored image URL lets the user submit without uploading a new
                // picture, since the submit check only needs path_url to be non-empty.
                path_url = usdtTixian.getData().getP2();
                // p1 is the saved address and goes into the editable field, so the user can
                // resubmit it unchanged.
                editText.setText(usdtTixian.getData().getP1());
                GlidLoad.SetImagView(UsdtTixianXinxiActivity.this, usdtTixian.getData().getP2(), imageView2);

            }

            @Override
            public void onError(String msg) {
                Gson gson =new Gson();
                // The error message is parsed as ErrorData JSON, and its msg field is what the
                // user sees in the toast.
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                String errorMsg=errorData.getMsg();
                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(UsdtTixianXinxiActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
    private void initData2() {
        Map<String, Object> map;
        map = new HashMap<>();
        map.put("act", "023_5");
        map.put("uid",uid);
        map.put("utoken",token);
        // dizhi is read from the field by the submit listener just before this call; path_url
        // comes from the load response or the latest upload.
        map.put("p1",dizhi);
        map.put("p2",path_url);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);// 网络请求的框架里面传递参数
        okHttpUtil.post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                // The success path does not parse the response body; any success callback counts
                // as a completed submission.
                Toast.makeText(UsdtTixianXinxiActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(UsdtTixianXinxiActivity.this, XuanZeUSDTActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                Gson gson =new Gson();
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                String errorMsg=errorData.getMsg();
                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(UsdtTixianXinxiActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initView() {
        imageView=findViewById(R.id.fanhui_image);//返回按钮
        imageView2 = findViewById(R.id.usdt_image2);//收款二维码
        editText = findViewById(R.id.usdt_activity_dizhi);
        textView = findViewById(R.id.usdt_text);
        //返回按钮的监听
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //设置USDT收款二维码
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //需要权限说明时提示用户，否则选择图片
                if (ActivityCompat.shouldShowRequestPermissionRationale(UsdtTixianXinxiActivity.this,
                        Manifest.permission.CAMERA)) {
                    Toast.makeText(UsdtTixianXinxiActivity.this, "请开通相机权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(UsdtTixianXinxiActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(UsdtTixianXinxiActivity.this, "请开通相册权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                    } else {
                        selectPhoto();
                    }
                }
            }
        });
        //设置提交按钮得监听事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty address, missing image URL, then length. For example,
                // "abc123" has 6 characters and gets the incorrect-address toast, while any
                // address of 10 or more characters with an image reaches initData2.
                dizhi=editText.getText().toString();
                if(StringUtil.isNull(dizhi)){
                    Toast.makeText(UsdtTixianXinxiActivity.this, "请输入USDT收款地址", Toast.LENGTH_LONG).show();
                }else if(StringUtil.isNull(path_url)){
                    Toast.makeText(UsdtTixianXinxiActivity.this, "请上传USDT收款码", Toast.LENGTH_LONG).show();
                }else if(dizhi.length()<10){
                    Toast.makeText(UsdtTixianXinxiActivity.this, "USDT收款地址不正确", Toast.LENGTH_LONG).show();
                }else {
                    initData2();
                }
            }
        });

    }
    //检查权限后从相册选择图片
    private void selectPhoto() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(UsdtTixianXinxiActivity.this,
                Manifest.permission.CAMERA)) {
            Toast.makeText(UsdtTixianXinxiActivity.this, "请开通相机权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(UsdtTixianXinxiActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(UsdtTixianXinxiActivity.this, "请开通相册权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent2 = new Intent(
                                Intent.ACTION_PICK);
                intent2.setType("image/*");
                startActivityForResult(
                                intent2, 100);
            }
        }
    }
    //检测相机是否能用
    public boolean cameraIsCanUse() {
        // Opening the default camera and writing its own parameters back counts as a usability
        // test; any exception from open or the parameter calls sets the result to false.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // The camera is released whenever it was opened, so the check does not keep the device; a
        // release failure is logged and does not change the result.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }
    private boolean hasSdcard() {
        // Returns true only when external storage is in the MEDIA_MOUNTED state; any other state
        // shows a toast and returns false.
        String state = Environment.getExternalStorageState();
        boolean isSdcard = true;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            isSdcard = true;
        } else {
            Toast.makeText(UsdtTixianXinxiActivity.this, "请开启存储权限", Toast.LENGTH_LONG).show();
            isSdcard = false;
        }
        return isSdcard;
    }
    @Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    //图片的选择
    if (requestCode == 100) {
        if (data != null) {
            Uri uri = data.getData();
            // The MediaStore DATA column gives a filesystem path for the content Uri, and FileSend
            // uploads from that path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                /* 声明一个Cursor对象，用ContentResovler的query方法查询数据 */
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                /* 让游标指向第一条记录 */
            cursor.moveToFirst();
                /* 取得数据表字段的索引 */
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                /* 将图片路径加入待上传列表 */
            selectedPhotos.clear();
            // After this line the list holds exactly one path, the image just picked, which
            // update_photo uploads right away.
            selectedPhotos.add(cursor.getString(columnIndex));
            update_photo();
        }
    }
    // The super call runs for every request code, including 100, after any handling above.
    super.onActivityResult(requestCode, resultCode, data);
}
    //从uri读取图片
    public static Bitmap getBitmapFromUri(Uri uri, Context mContext) {
        // Returns null when the content resolver cannot decode the Uri, because the exception is
        // caught and only printed.
        Bitmap bitmap = null;
        try {
            bitmap = (MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
    //选择图片后上传，并保存返回的图片地址
    private void update_photo() {
        // The uppic action sends the same uid and token as the other requests, and FileSend
        // attaches the paths in selectedPhotos to this map.
        Map<String, Object> map = new HashMap<>();
        map.put("act", "uppic");
        map.put("uid", uid);
        map.put("utoken", token);

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);// 网络请求的框架里面传递参数
        okHttpUtil.FileSend(selectedPhotos,map,"https://203.0.113.1/ajax/ajax.php", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("上传头像返回2", "========" + data);
                Gson gson=new Gson();
                Image_url image=gson.fromJson(data,Image_url.class);
                // The returned pic URL replaces path_url, so a later submit sends this new image
                // as p2 instead of the one loaded at start.
                path_url = image.getData().getPic();
                GlidLoad.SetImagView_book(UsdtTixianXinxiActivity.this, path_url, imageView2);
            }

            @Override
            public void onError(String msg) {
                Gson gson =new Gson();
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                String errorMsg=errorData.getMsg();
                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(UsdtTixianXinxiActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
