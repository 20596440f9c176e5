/*
 * Lets a user buy with USDT by picking an amount, attaching a payment receipt image and submitting
 * both. On creation it makes two POST calls to the shared ajax endpoint: act 015_3 fills the
 * amount list, and act 016 supplies a payment image and copyable text. Picking an amount sets
 * province. Picking a gallery image uploads it at once with act uppic, and the returned server
 * path goes into path_url. Submitting with act 015_2 needs both fields non-empty; on success it
 * posts an EventBus string and finishes. A dialog can save the payment image to external storage,
 * and tapping the text copies it to the clipboard.
 */
package com.example.zmm.jiujiyun.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.Image_url;
import com.example.zmm.jiujiyun.data.UsdtContent;
import com.example.zmm.jiujiyun.data.UsdtData;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.OnPreviewListener;
import com.example.zmm.jiujiyun.utils.PhotoPickerIntent;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class UsdtGoumaiActivity extends AppCompatActivity implements OnPreviewListener {


    /**
     * Request code passed by onPick; the gallery picker in initView uses the literal 100 instead,
     * and onActivityResult reacts only to 100.
     */
    public final static int REQUEST_CODE = 1;
    /**
     * Request code passed by onPreview when it starts the preview intent.
     */
    public final static int REQUEST_CODE_LOOK = 2;

    private ImageView imageView;
    private ImageView imageView3;
    private TextView textView;
    RelativeLayout relativeLayout;
    ImageView imageView2;
    TextView textView5;
    private TextView textView2;
    private ImageView imageView8;


    /**
     * Gallery file paths are appended on each pick and never removed, and the whole list is passed
     * to every upload call.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<String>();
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Labels shown by the amount picker, one per p2 entry from the act 015_3 response. Entries are
     * appended and never cleared, and the list stays empty until that response arrives.
     */
    List<String> list = new ArrayList<>();
    /**
     * The chosen amount label up to its first 折 character, sent as p1. An empty value means no
     * amount was picked and blocks the buy button.
     */
    private String province = "";
    String token, uid;
    ImageView imageView4;
    TextView textView6;
    Bitmap bitmap;
    String image_url;
    /**
     * Server path of the uploaded receipt, sent as p3. It stays empty until update_photo succeeds,
     * which blocks submission.
     */
    String path_url = "";
    List<String> photos = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usdt_goumaiyufuka_activity);

        JiujiyunApplication.addActivity(this);

        //设置状态栏颜色
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);

        // Both values default to an empty string when nothing is stored and are sent as uid and
        // utoken with every request.
        uid = DefaultShared.getStringValue(UsdtGoumaiActivity.this, "uid", "");
        token = DefaultShared.getStringValue(UsdtGoumaiActivity.this, "token", "");
        // Views are bound before the requests start, because the response callbacks write into
        // textView and imageView.
        initView();

        initData();
        initData2();
    }
    //获取金额

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "015_3");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {


            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("1111111111133333", data + "");

                Gson gson = new Gson();
                UsdtData usdtData = gson.fromJson(data, UsdtData.class);
                // With no p2 entries nothing is added, so the picker later opens with no options.
                if (usdtData.getData().getP2() == null || usdtData.getData().getP2().size() == 0) {


                } else {

                    for (int i = 0; i < usdtData.getData().getP2().size(); i++) {
                        // Each label is a1 followed by a2. The picker keeps the text before the
                        // first 折, so a label "100折x" gives province "100"; a label without 折
                        // makes indexOf return -1 and substring throw.
                        list.add(usdtData.getData().getP2().get(i).getA1() + usdtData.getData().getP2().get(i).getA2());

                    }

                }


            }

            @Override
            public void onError(String msg) {

                Gson gson = new Gson();

                // The error body is parsed as ErrorData JSON, and its msg field is what the user
                // sees in the toast.
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                String error_string = errorData.getMsg();
                Log.d("333333444222222222222", msg + "");
                Toast.makeText(UsdtGoumaiActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();

            }
        });
    }

    private void initData2() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "016");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {


            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("111111111112", data + "");
                Gson gson = new Gson();
                UsdtContent usdtContent = gson.fromJson(data, UsdtContent.class);

                // Kept so the dialog opened from imageView can load the same image; it is null
                // until this response arrives.
                image_url = usdtContent.getData().getP1();
                textView.setText(usdtContent.getData().getP2());

                GlidLoad.SetImagView(UsdtGoumaiActivity.this, usdtContent.getData().getP1(), imageView);
            }

            @Override
            public void onError(String msg) {

                Gson gson = new Gson();

                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                String error_string = errorData.getMsg();
                Log.d("333333444222222222222", msg + "");
                Toast.makeText(UsdtGoumaiActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();

            }
        });
    }

    //提交购买
    private void initData3() {

        // Checked here as well as in the buy button's handler, so calling this method on its own
        // still needs an uploaded receipt.
        if (StringUtil.isNull(path_url)) {
            Toast.makeText(UsdtGoumaiActivity.this, "请选择凭证", Toast.LENGTH_LONG).show();

        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("act", "015_2");
            map.put("uid", uid);
            map.put("utoken", token);
            map.put("p1", province);
            // A fixed label sent with every purchase from this screen.
            map.put("p2", "usdt充值");
            map.put("p3", path_url);
            Log.d("11113333333333311111112", "//" + path_url + "//" + province);
            new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {


                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    Log.d("111111111112", data + "");
                    // Subscribers elsewhere receive this plain string event; the activity then
                    // closes only after a successful response.
                    EventBus.getDefault().post("Fragment_two_success");

                    Toast.makeText(UsdtGoumaiActivity.this, "购买成功", Toast.LENGTH_LONG).show();
                    finish();

                }

                @Override
                public void onError(String msg) {

                    Log.d("333333444222222222222", msg + "");

                    Gson gson = new Gson();

                    ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                    String error_string = errorData.getMsg();
                    Log.d("333333444222222222222", msg + "");
                    Toast.makeText(UsdtGoumaiActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();

                }
            });
        }
    }


    private void initView() {

        imageView = findViewById(R.id.usdt_image);
        textView = findViewById(R.id.usdt_content);
        relativeLayout = findViewById(R.id.usdt_rela);
        imageView2 = findViewById(R.id.fanhui_image);
        textView5 = findViewById(R.id.usdt_text);
        textView2 = findViewById(R.id.usdt_number);
        imageView8 = findViewById(R.id.usdt_activity_image);
//点击复制内容
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever the text view shows at the moment of the click, which is the p2
                // text set by initData2.
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), textView);
                copyButtonLibrary.init();
            }
        });
//立即购买按钮
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Amount is checked before receipt, so with both missing only the amount message
                // appears.
                if (StringUtil.isNull(province)) {
                    Toast.makeText(UsdtGoumaiActivity.this, "请选择金额", Toast.LENGTH_LONG).show();
                } else {
                    if (StringUtil.isNull(path_url)) {
                        Toast.makeText(UsdtGoumaiActivity.this, "请上传凭证", Toast.LENGTH_LONG).show();
                    } else {
                        initData3();

                    }

                }
            }
        });
        //弹窗显示图片，点击后保存到本地
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click inflates a new dialog layout and rebinds imageView3, imageView4 and
                // textView6 to its views, replacing the ones from any earlier dialog.
                final View view2 = LayoutInflater.from(UsdtGoumaiActivity.this).inflate(R.layout.usdt_goumai_dialog, null);
                imageView3 = view2.findViewById(R.id.usdt_image_content);
                imageView4 = view2.findViewById(R.id.capture);
                textView6 = view2.findViewById(R.id.usdt_content_add);

                GlidLoad.SetImagView_book(UsdtGoumaiActivity.this, image_url, imageView3);

                final AlertDialog dialog = new AlertDialog.Builder(UsdtGoumaiActivity.this).create();
                textView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Two-step button: the first press renders imageView3 into a bitmap, shows
                        // it in imageView4, saves it, hides the original and relabels the button;
                        // the second press dismisses the dialog. The types flag lives on the
                        // activity, so it carries over between dialogs and is reset only by that
                        // second press.
                        if (types) {
                            types = false;
                            dialog.dismiss();
                        } else {
                            Bitmap bitmap = convertViewToBitmap(imageView3);
                            imageView4.setImageBitmap(bitmap);
                            saveScreenShot(bitmap);
                            imageView3.setVisibility(View.INVISIBLE);
                            textView6.setText("关闭");
                            types = true;

                        }

                    }
                });


                dialog.setView(view2);
                dialog.show();
            }
        });
//        选择金额
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPickerView();

            }
        });
//返回键
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

//选择凭证
        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // shouldShowRequestPermissionRationale returns true when the user has denied the
                // permission before without choosing not to be asked again. In that case only a
                // toast is shown and no picker opens; otherwise the gallery opens with no
                // permission request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(UsdtGoumaiActivity.this, Manifest.permission.CAMERA)) {
                    Toast.makeText(UsdtGoumaiActivity.this, "请开通相机权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                    return;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(UsdtGoumaiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(UsdtGoumaiActivity.this, "请开通相册权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 100 is the one onActivityResult handles, sending the result into
                // the upload flow.
                startActivityForResult(intent, 100);

            }
        });
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions;

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {


                // The picker has a single column, so only options1 is used, as an index into list.
                String tx = list.get(options1);


                province = tx.substring(0, tx.indexOf("折"));


                // Changes the buy button's background after an amount is chosen, but only when
                // photos is non-null.
                if (photos != null) {
                    textView5.setBackgroundResource(R.drawable.haoyou_yuanjiao);

                }
                textView2.setText("购买数量：" + tx);
            }
        })
                .setTitleText("选择金额")
                .setDividerColor(ContextCompat.getColor(this, R.color.colorTheme))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorTheme)) //设置选中项文字颜色
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorTheme))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorTheme))
                .setContentTextSize(18)
                .build();
        // The picker shows list as it is right now, so opening it before act 015_3 returns gives
        // no choices.
        pvOptions.setPicker(list);

        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {//从相册选择图片后返回
            // data is null when the user backs out of the gallery, and in that case nothing is
            // uploaded.
            if (data != null) {
                Uri selectedImage = data.getData();
                // The image URI is turned into a file path by reading the MediaStore DATA column
                // of the first row of the query result.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().
                        query(selectedImage, filePathColumn, null, null, null);

                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String path = cursor.getString(columnIndex);
                selectedPhotos.add(path);

                // The upload starts right after each pick and sends every path collected so far.
                update_photo();
            }
        }

    }

    private void update_photo() {


        Map<String, Object> map = new HashMap<String, Object>();
        map.put("act", "uppic");
        map.put("uid", uid);
        map.put("utoken", token);


        new OkHttpUtil(this).FileSend(selectedPhotos, map, "https://203.0.113.10/ajax/ajax.php", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                Log.e("上传头像返回2", "========" + data);
                Gson gson = new Gson();
                Image_url image = gson.fromJson(data, Image_url.class);

                // The server's returned picture path becomes the receipt reference for submission.
                // The same path is loaded into imageView8, so the picker icon shows the uploaded
                // image.
                path_url = image.getData().getPic();

                GlidLoad.SetImagView_book(UsdtGoumaiActivity.this, path_url, imageView8);


            }

            @Override
            public void onError(String msg) {

                Gson gson = new Gson();

                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                String error_string = errorData.getMsg();
                Log.d("333333444222222222222", msg + "");
                Toast.makeText(UsdtGoumaiActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public void onPreview(int pos, boolean showDelete) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "请开通相机权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            return;
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "请开通相册权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Starts this same activity class with the position and delete flag as extras. showDelete
        // picks the list passed: local selectedPhotos paths or the urls list.
        Intent intent = new Intent(this, UsdtGoumaiActivity.class);
        intent.putExtra("current_item", pos);
        intent.putExtra("show_delete", showDelete);

        if (showDelete) {
            intent.putExtra("photos", selectedPhotos);
        } else {
            intent.putExtra("photos", urls);
        }

        this.startActivityForResult(intent, REQUEST_CODE_LOOK);
    }


    @Override
    public void onPick() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "请开通相机权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            return;
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "请开通相册权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            return;
        }
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // Allows up to 9 photos with no camera and no GIFs; the result comes back under
        // REQUEST_CODE.
        intent.setPhotoCount(9);
        intent.setShowCamera(false);
        intent.setShowGif(false);
        this.startActivityForResult(intent, REQUEST_CODE);
    }


    /**
     * Dialog button state: false means the next press saves the image, true means it closes the
     * dialog.
     */
    boolean types = false;

    /**
     * Measuring with UNSPECIFIED lets the view take its natural size and layout places it at 0,0,
     * so the drawing cache holds the whole image. The returned bitmap is the view's cache and is
     * also kept in the bitmap field.
     */
    public Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        bitmap = view.getDrawingCache();
        return bitmap;
    }

    private void saveScreenShot(Bitmap bitmap) {
        // The file name is fixed, so each save overwrites the previous jiujiyun.JPEG at the
        // external storage root.
        final String dirName = Environment.getExternalStorageDirectory().toString();
        final String fileName = "jiujiyun";


        File file = new File(dirName, fileName + ".JPEG");


        try {
            OutputStream outStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();


            // The media scanner broadcast makes the saved file appear in gallery apps; any failure
            // while writing shows the exception text in a toast.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            this.sendBroadcast(intent);
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();


        } catch (Exception e) {
            Toast.makeText(this, "exception:" + e, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Copies a text view's current text to the system clipboard as plain text with the label
     * "text", then shows a confirmation toast. Each init call reads the text again at that moment.
     */
    public class CopyButtonLibrary {

        private Context context;
        private TextView textView;

        public CopyButtonLibrary(Context context, TextView textView) {
            this.context = context;
            this.textView = textView;

        }

        public void init() {
            myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            String text = textView.getText().toString();
            myClip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(context, " 复制成功", Toast.LENGTH_SHORT).show();
        }

        private ClipboardManager myClipboard;
        private ClipData myClip;
    }
}
