/*
 * Profile screen that shows the name, a masked phone value and the invitation code from the
 * intent, fetches the current avatar from the server, and lets the user replace it. Tapping the
 * avatar row requests storage and camera permissions, then an action sheet offers camera or
 * gallery. Either result goes through the system crop activity, which writes a 250x250 square JPEG
 * to a fixed external-storage file. onActivityResult shows that file, uploads it, and sends the
 * URL returned by the upload back to the server as the new avatar, then posts an EventBus refresh
 * string. tempFile and uritempFile carry state between these steps and survive activity
 * recreation.
 */
package com.example.zmm.jiujiyun.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.Photo;
import com.example.zmm.jiujiyun.data.Photo2;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.PermissionsManager;
import com.example.zmm.jiujiyun.utils.PermissionsResultAction;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.example.zmm.jiujiyun.view.ActionSheetDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class SetMessageActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageView;
    private RelativeLayout layout;
    private TextView editText;
    private TextView textView;
    private TextView textView2;
    private ImageView imageView2;
    /**
     * Camera output file. It is set when the camera option is chosen, cropped from on the camera
     * result and deleted once a crop result arrives.
     */
    private File tempFile;
    /**
     * The three request codes tell onActivityResult whether a camera, gallery or crop result has
     * come back.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;

    private static final int PHOTO_REQUEST_GALLERY = 2;

    private static final int PHOTO_REQUEST_CUT = 3;

    private static final String PHOTO_FILE_NAME = "wisdom_photo.jpg";

    /**
     * Where the crop activity writes its output. It is set in crop() and read when the
     * PHOTO_REQUEST_CUT result returns.
     */
    private Uri uritempFile = null;
    String phone;
    String name;
    String yaoqingma;
    String token;
    String uid;
    /**
     * Set to 1 when the camera option is picked and 2 for the gallery.
     */
    int type = 0;
    String pic_url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_message);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        uid = DefaultShared.getStringValue(this,"uid","");
        token = DefaultShared.getStringValue(this,"token","");
        yaoqingma = getIntent().getStringExtra("yaoqingma");
        name = getIntent().getStringExtra("name");
        // The value shown as a phone number is read from the "photo" extra, which SetActivity
        // forwards under that key.
        phone = getIntent().getStringExtra("photo");
        // The camera or crop app may run while the system recreates this activity; restoring both
        // paths keeps onActivityResult able to find the files.
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
            uritempFile = savedInstanceState.getParcelable("uritempFile");
        }

        initview();
        initData();
    }
    //获取头像
    private void initData() {
        // Posts act "002" with the stored uid and utoken; the value at getData().getA1() is kept
        // in pic_url and is loaded into imageView2 only when StringUtil.isNull reports it
        // non-empty.
        Map<String,Object> map = new HashMap<>();
        map.put("act","002");
        map.put("uid",uid);
        map.put("utoken",token);
        new OkHttpUtil(this).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(final String data) throws JSONException {
                Log.d("65656565",""+data);
                Gson gson = new Gson();
                Photo photo = gson.fromJson(data,Photo.class);
                pic_url = photo.getData().getA1();
                Log.d("65656565",""+photo);
                Log.d("65656565",""+pic_url);

                if (!StringUtil.isNull(photo.getData().getA1())){
                    GlidLoad.SetImagView(SetMessageActivity.this,photo.getData().getA1(),imageView2);
                }

            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void initview() {
        JiujiyunApplication.addActivity(this);
        imageView2 = findViewById(R.id.fg_set_message_photo2);
        layout = (RelativeLayout) findViewById(R.id.fg_set_photo);
        editText =(TextView) findViewById(R.id.me_content_text);
        textView = findViewById(R.id.me_content_text2);
        textView2 = findViewById(R.id.me_content_text3);
        imageView = (ImageView) findViewById(R.id.fanhui_image);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        editText.setText(name);
        textView2.setText(yaoqingma);
        if (!StringUtil.isNull(phone)){
            // Keeps the first three and the last characters from index 7 onward, with "****" in
            // between. For example, "13812345678" becomes "138****5678". Input shorter than seven
            // characters makes substring throw.
            String photos = phone.substring(0,3)+"****"+phone.substring(7, phone.length());
            textView.setText(photos);
        }

        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){

            case R.id.fg_set_photo:
                // Both permissions are requested together; selectPhoto runs only once they are
                // granted, and a denial is only logged.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(SetMessageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                selectPhoto();
                            }

                            @Override
                            public void onDenied(String permission) {
                                Log.e("", "=======" + permission);
                            }
                        });
                break;
            default:
                break;
        }
    }
    private void selectPhoto() {
        new ActionSheetDialog(this).builder()
                .setTitle("选择头像")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 1;
                                // If external storage is not mounted, choosing the camera does
                                // nothing.
                                if (hasSdcard()) {
                                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (hasSdcard()) {
                                        // The fixed file name means every capture overwrites the
                                        // same file.
                                        tempFile = new File(Environment.getExternalStorageDirectory(),
                                                PHOTO_FILE_NAME);
                                        Uri uri = Uri.fromFile(tempFile);
                                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    }
                                    startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);

                                }
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 2;
                                Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
                                intentFromGallery.setType("image/*");
                                startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);
                            }
                        }).show();
    }
    private boolean hasSdcard() {
        // Counts storage as present only when its state is exactly MEDIA_MOUNTED; a read-only
        // mount does not count.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
    /**
     * Asks the crop activity for a 1:1 selection scaled to 250x250. Because "return-data" is
     * false, the image is written to uritempFile rather than returned in the result intent, so
     * onActivityResult must read the file.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);

        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        // A fixed location on external storage, so each crop overwrites the previous output.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "wisdom.jpg");

        intent.putExtra("output", uritempFile);

        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);

        startActivityForResult(intent, PHOTO_REQUEST_CUT);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it, both paths would be null after
        // recreation.
        outState.putSerializable("tempFile", tempFile);
        outState.putParcelable("uritempFile", uritempFile);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The gallery branch does not check resultCode; only a null data intent stops it from
        // cropping.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                crop(uri);
            }
            // 从相机返回的数据
        } else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
            if (hasSdcard()) {
                crop(Uri.fromFile(tempFile));
            } else {
                Toast.makeText(SetMessageActivity.this,"未找到存储卡，无法存储照片！",Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            Log.e("uritempFile", "==========" + uritempFile);
            // If decoding fails, getBitmapFromUri returns null and the view is cleared, but the
            // upload below still runs with the file path.
            if (data != null && uritempFile != null) {
                Bitmap bit = getBitmapFromUri(uritempFile,SetMessageActivity.this);
                imageView2.setImageBitmap(bit);
                if (null != uritempFile) {
                    Log.d("////",""+uritempFile.getPath());
                    // The upload takes the plain file-system path of the crop output, not the Uri
                    // string.
                    update_photo(uritempFile.getPath());
                    //提交本地图片

                }

            }

            // 将临时文件删除
            if(tempFile!= null)
            tempFile.delete();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Decodes the image through the content resolver. Any exception is printed and turned into a
     * null return.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context mContext) {
        try {
            return MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 上传头像
     */
    private void update_photo(String avatarPath) {

        // Sends the file at avatarPath through OkHttpUtil.FileSend2 together with act "uppic", uid
        // and utoken. On success the response is parsed as Photo2, and the value from
        // getData().getPic() is shown as a circular image and passed on to http_photo. Upload
        // errors are ignored.
        Map<String, Object> param = new HashMap<>();
        param.put("act","uppic");
        param.put("uid", uid);
        param.put("utoken", token);

        new OkHttpUtil(this).FileSend2(avatarPath, param, "https://203.0.113.1/ajax/ajax.php", new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("上传头像返回", "========" + data);
                Gson gson = new Gson();
                Photo2 updata_photo = gson.fromJson(data,Photo2.class);
                String photo = updata_photo.getData().getPic();
                Log.e("上传头像返回", "========"+photo);
                // The view is updated from the uploaded URL before the server has been told to use
                // it.
                GlidLoad.CircleImage(SetMessageActivity.this,photo,imageView2);
                http_photo(photo);


            }
            @Override
            public void onError(String msg) {
            }
        });

    }


    /**
     * Stores photoUrl as the user's avatar by posting act "003" with it as p1.
     */
    private void http_photo(String photoUrl) {

        Map<String,Object> objectHashMap = new HashMap<>();
        objectHashMap.put("act","003");
        objectHashMap.put("uid",uid);
        objectHashMap.put("utoken",token);
        objectHashMap.put("p1",photoUrl);
        new OkHttpUtil(this).post("https://203.0.113.1/ajax/ajax.php", objectHashMap, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                // Posts the same string as SetActivity's back arrow, so listeners refresh the
                // avatar they show; errors below show nothing.
                EventBus.getDefault().post("Fragment_four_success");
                Toast.makeText(SetMessageActivity.this,"修改成功",Toast.LENGTH_LONG).show();

            }


            @Override
            public void onError(String msg) {


            }
        });

    }

}
