/*
 * An Android screen that lists messages fetched from the server and lets the user post a new one
 * through a bottom dialog with two text fields and up to three images picked from the gallery. On
 * create it reads uid and token from shared preferences, sets up the list, and sends two POST
 * requests: one fills the message list, the other fetches an image URL shown in the page header
 * and later in the dialog. Each image slot in the dialog opens the gallery with its own request
 * code. onActivityResult turns the picked item into a file path and uploads it, and the URL the
 * server returns fills that slot's photo_url field. Submitting joins the slot URLs with commas,
 * posts them with both texts, then clears and reloads the list.
 */
package com.example.zmm.jiujiyun.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.LiuYanAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.Image_url;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.LiuYanData;
import com.example.zmm.jiujiyun.data.Photo;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.AddPicLayout;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.DensityUtil;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class LiuyanActivity extends AppCompatActivity {
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    public static final int REQUEST_CODE =1;
    public static final int REQUEST_CODE_LOOK=2;
    @BindView(R.id.liuyan_recycle)
    RecyclerView liuyanRecycle;
    TextView textView;
    private String uid;
    private String token;
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout2;

    /**
     * Holds the file path sent by the next upload. onActivityResult clears it on every call before
     * adding one path, so each upload sends exactly the newly picked image.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();
    LiuYanAdapter adapter;
    /**
     * Backing list shared with the adapter. initData2 only appends to it, so any reload must clear
     * it first or every message would show twice.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private List<JavaBean> datas2 = new ArrayList<>();
    private Dialog dialog = null;
    AddPicLayout adviceAddPicLayout;
    private String photo;
    private String photo2;
    private String photo3;
    /**
     * URLs returned by the three uploads, one per dialog slot. Nothing resets them, so a URL
     * uploaded in an earlier dialog is still sent with a later submission.
     */
    private String photo_url;
    private String photo_url2;
    private String photo_url3;
    @BindView(R.id.fg_class_out_refreshLayout)
    SmartRefreshLayout fgClassOutRefreshLayout;
    int type;
    /**
     * name takes the first dialog field and is sent under key "content"; content takes the second
     * field and is sent under key "phone".
     */
    private String name;
    private String content;
    @BindView(R.id.liuyan_image)
    ImageView liuyanImage;
    /**
     * Image URL from initData4's response, reused by getDialog for the dialog's header image when
     * it is not empty.
     */
    private String photo_url4;
    /**
     * imageView is the back button set in initView; imageView2 to imageView4 are the dialog's
     * three image slots, reassigned on every getDialog call so the upload callbacks write into the
     * dialog currently open.
     */
    ImageView imageView;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    EditText editText;
    EditText editText2;
    /**
     * Replaced by a new Dialog on each getDialog call; initData's success callback dismisses
     * whichever one is current.
     */
    private Dialog dialog3;
    private TextView relativeLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView, because initView uses the bound RecyclerView
        // and the bound views are used in the request callbacks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liuyan_activity);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        //设置状态栏透明
        StatusBarUtils.setStatusBarTranslucent(LiuyanActivity.this);
        //设置黑色字符
        StatusBarUtils.StatusBarLightMode(LiuyanActivity.this);
        //任意颜色状态栏文字
        StatusBarUtils.setStatusBarTextColor(LiuyanActivity.this);
        // Both fall back to an empty string when nothing is stored, and those empty values are
        // then sent as uid and utoken in every request.
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        // initView has to run first because it creates the adapter that initData2's success
        // callback notifies.
        initView();
        initData2();
        initData4();
    }

    /**
     * Posts act=messagelist and maps each returned message into a JavaBean: javabean1 phone, 2 id,
     * 4 content, 5 addtime, 6 userhead, 7 a1, 8 a2, and list1 holds the pictures. Results are
     * appended to datas and never replace it.
     */
    private void initData2() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "messagelist");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("152635698", "onSuccess: " + data);
                Gson gson = new Gson();
                LiuYanData liuYanData = gson.fromJson(data, LiuYanData.class);
                // A null or empty list skips the mapping and the adapter refresh, and control
                // falls through to the empty-state check below.
                if (liuYanData.getData().getList() != null && liuYanData.getData().getList().size() != 0) {
                        for (int i = 0; i < liuYanData.getData().getList().size(); i++) {
                            JavaBean cardBean = new JavaBean();
                            cardBean.setJavabean1(liuYanData.getData().getList().get(i).getPhone());
                            cardBean.setJavabean2(liuYanData.getData().getList().get(i).getId());
                            cardBean.setJavabean4(liuYanData.getData().getList().get(i).getContent());
                            cardBean.setJavabean5(liuYanData.getData().getList().get(i).getAddtime());
                            cardBean.setJavabean6(liuYanData.getData().getList().get(i).getUserhead());
                            cardBean.setJavabean7(liuYanData.getData().getList().get(i).getA1());
                            cardBean.setJavabean8(liuYanData.getData().getList().get(i).getA2());
                            // Every message starts with an empty picture list, so the adapter gets
                            // a non-null list1 even for messages without pictures.
                            cardBean.setList1(new ArrayList<JavaBean>());
                            if (liuYanData.getData().getList().get(i).getPic()!=null&&liuYanData.getData().getList().get(i).getPic().size()!=0) {
                                // This local list shadows the field of the same name. A fresh list
                                // per message keeps each message's pictures separate.
                                List<JavaBean> datas2 = new ArrayList<>();
                                for (int j = 0; j < liuYanData.getData().getList().get(i).getPic().size(); j++) {
                                    JavaBean home_bean = new JavaBean();
                                    // Each picture URL is wrapped in its own JavaBean under
                                    // javabean3. For example, two URLs become two beans in list1.
                                    home_bean.setJavabean3(liuYanData.getData().getList().get(i).getPic().get(j));
                                    datas2.add(home_bean);
                                }
                                cardBean.setList1(datas2);
                            }
                            datas.add(cardBean);
                        }

                    if (liuYanData.getData().getList().size()!=0){
                        fgClassOutLoadinglayout2.showContent();
                    }
                    adapter.notifyDataSetChanged();
                    // Jumps to the last appended entry. With five messages that is position 4.
                    liuyanRecycle.scrollToPosition(datas.size()-1);
                }
                // The empty view is shown only when datas holds nothing after the response, for
                // example on the first load when the server returns an empty or null list.
                if (datas.size()==0){
                    fgClassOutLoadinglayout2.showEmpty();

                }
            }

            // Errors are ignored, so the loading layout stays in whatever state it was in.
            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Binds the back button, which finishes the activity, and the advice text, which opens the
     * posting dialog. It also attaches a vertical LinearLayoutManager and an adapter backed by
     * datas.
     */
    private void initView() {
        textView = (TextView) findViewById(R.id.advice_text);
        imageView = (ImageView) findViewById(R.id.fanhui_image);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        liuyanRecycle.setLayoutManager(layoutManager2);
        adapter = new LiuYanAdapter(datas, this);
        liuyanRecycle.setAdapter(adapter);
        liuyanRecycle.setNestedScrollingEnabled(false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getDialog();
            }
        });
    }

    /**
     * Uploads the image for slot 1 with act=uppic. On success it stores the returned URL, shows it
     * in imageView2 and makes imageView3 visible, so slot 2 only appears after slot 1 succeeds.
     */
    private void http_update() {
        Map map = new HashMap();
        map.put("act", "uppic");
        map.put("uid", uid);
        map.put("utoken", token);
        Log.e("上传照片返回1", "=======" + map.keySet());
        // get(0) needs one entry. onActivityResult adds the path just before calling this method.
        Log.e("123456786555", "=======" + selectedPhotos.get(0));
        new OkHttpUtil(this).FileSend(selectedPhotos, map, "https://203.0.113.10/ajax/ajax.php", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("123456786555", "=======" + data);
                Gson gson = new Gson();
                Image_url image_url = gson.fromJson(data, Image_url.class);
                photo = image_url.getData().getPic();
                photo_url = photo;
                GlidLoad.SetImagView(LiuyanActivity.this, photo, imageView2);
                imageView3.setVisibility(View.VISIBLE);
            }

            // The error text is parsed as ErrorData JSON and its msg is shown as a long toast. The
            // slot URL is left unchanged.
            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Toast.makeText(LiuyanActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();

            }
        });
    }
    /**
     * Same upload for slot 2. On success it fills photo_url2, shows the image in imageView3 and
     * reveals imageView4 for the third slot.
     */
    private void http_update2() {
        Map map = new HashMap();
        map.put("act", "uppic");
        map.put("uid", uid);
        map.put("utoken", token);
        Log.e("上传照片返回1",  "=======" + map.keySet());
        new OkHttpUtil(this).FileSend(selectedPhotos, map, "https://203.0.113.10/ajax/ajax.php", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("123456786555dd", "=======" + data);
                Gson gson = new Gson();
                Image_url image_url = gson.fromJson(data, Image_url.class);
                photo2 = image_url.getData().getPic();
                photo_url2=photo2;
                GlidLoad.SetImagView(LiuyanActivity.this, photo2, imageView3);
                imageView4.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Toast.makeText(LiuyanActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Same upload for slot 3. On success it fills photo_url3 and shows the image in imageView4. No
     * further slot follows, so nothing else becomes visible.
     */
    private void http_update3() {
        Map map = new HashMap();
        map.put("act", "uppic");
        map.put("uid", uid);
        map.put("utoken", token);
        Log.e("上传照片返回1",  "=======" + map.keySet());
        new OkHttpUtil(this).FileSend(selectedPhotos, map, "https://203.0.113.10/ajax/ajax.php", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("123456786555aa", "=======" + data);
                Gson gson = new Gson();
                Image_url image_url = gson.fromJson(data, Image_url.class);
                photo3 = image_url.getData().getPic();
                photo_url3=photo3;
                GlidLoad.SetImagView(LiuyanActivity.this, photo3, imageView4);
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Toast.makeText(LiuyanActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the picture parameter from the non-empty slot URLs in slot order and, if there is at
     * least one, posts the message with act=messageadd.
     */
    private void initData() {
        ArrayList<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(photo_url)) {
            images.add(photo_url);
        }
        if (!TextUtils.isEmpty(photo_url2)) {
            images.add(photo_url2);
        }
        if (!TextUtils.isEmpty(photo_url3)) {
            images.add(photo_url3);
        }
        // Starting from null and joining with a comma only after the first entry avoids a leading
        // comma. For example, "a.jpg", empty, "c.jpg" becomes "a.jpg,c.jpg".
        String imgStr = null;
        for (int i = 0; i < images.size(); i++) {
            if (imgStr == null) {
                imgStr = images.get(i);
            } else {
                imgStr = imgStr + "," + images.get(i);
            }
        }
        // With no uploaded image, imgStr stays null, a toast asks for at least one picture, and
        // nothing is sent.
        if (StringUtil.isNull(imgStr)) {
            Log.d("236598563dd", "initData: "+imgStr);
            Toast.makeText(this, "请上传至少一张图片", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("act", "messageadd");
            map.put("uid", uid);
            map.put("utoken", token);
            map.put("content", name);
            map.put("pic", imgStr);
            map.put("phone",content );
            Log.d("236598563", "initData: "+imgStr);
            new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                // On success it closes the dialog, which also restores the dim level through the
                // dismiss listener. It then clears datas before initData2 so the reload does not
                // duplicate messages.
                @Override
                public void onSuccess(String data) throws JSONException {
                    Toast.makeText(LiuyanActivity.this,"意见提交成功",Toast.LENGTH_LONG).show();
                    dialog3.dismiss();
                    datas.clear();
                    initData2();
                }

                // A failed post shows nothing and leaves the dialog open with its input intact.
                @Override
                public void onError(String msg) {
                }
            });
        }
    }

    /**
     * Posts act "002" and reads data.a1 from the Photo response. The value is stored in photo_url4
     * even when empty, and it is only loaded into the header image when not empty.
     */
    private void initData4() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "002");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("65656565", "" + data);
                Gson gson = new Gson();
                // This local variable shadows the photo field, so the field is not touched here.
                Photo photo = gson.fromJson(data, Photo.class);
                photo_url4 =photo.getData().getA1();
                if (!StringUtil.isNull(photo.getData().getA1())) {
                    GlidLoad.SetImagView(LiuyanActivity.this, photo.getData().getA1(), liuyanImage);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Builds a new bottom dialog on each call and rebinds the edit text and image-slot fields to
     * its views. The dialog is 280dp tall, full width and has a transparent background.
     */
    private void getDialog() {
        View view4 = LayoutInflater.from(LiuyanActivity.this).inflate(R.layout.liuyan_activity_dialog, null);
        dialog3 = new Dialog(LiuyanActivity.this);
        dialog3.setContentView(view4);
        // This local variable shadows the back-button field, so only the dialog's header image
        // receives photo_url4.
        ImageView imageView = (ImageView) view4.findViewById(R.id.liuyan_dialog_name);
        relativeLayout = (TextView) view4.findViewById(R.id.liuyan_tijiao);
        editText = (EditText) view4.findViewById(R.id.advice_edittext);
        editText2 =(EditText) view4.findViewById(R.id.advice_edittext2);
        imageView2 = (ImageView) view4.findViewById(R.id.liuyan_content_image);
        imageView3 = (ImageView) view4.findViewById(R.id.liuyan_content_image2);
        imageView4 = (ImageView) view4.findViewById(R.id.liuyan_content_image3);

        if (!StringUtil.isNull(photo_url4)){
            GlidLoad.SetImagView(LiuyanActivity.this, photo_url4, imageView);
        }

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(LiuyanActivity.this, Manifest.permission.CAMERA)) {
                    Toast.makeText(LiuyanActivity.this, "请开通相机权限，否则无法正常使用本应用！",
                            Toast.LENGTH_SHORT).show();
                } else if (ActivityCompat
                        .shouldShowRequestPermissionRationale(LiuyanActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(LiuyanActivity.this, "请开通相册权限，否则无法正常使用本应用！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(Intent.ACTION_PICK);
                    intent2.setType("image/*");
                    startActivityForResult(intent2, 100);
                }
            }
        });
        // Slot 2 follows the same permission checks and uses request code 200, which routes to
        // http_update2.
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(LiuyanActivity.this, Manifest.permission.CAMERA)) {
                    Toast.makeText(LiuyanActivity.this, "请开通相机权限，否则无法正常使用本应用！",
                            Toast.LENGTH_SHORT).show();
                } else if (ActivityCompat
                        .shouldShowRequestPermissionRationale(LiuyanActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(LiuyanActivity.this, "请开通相册权限，否则无法正常使用本应用！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(Intent.ACTION_PICK);
                    intent2.setType("image/*");
                    startActivityForResult(intent2, 200);
                }
            }
        });
        // Slot 3 follows the same permission checks and uses request code 300, which routes to
        // http_update3.
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(LiuyanActivity.this, Manifest.permission.CAMERA)) {
                    Toast.makeText(LiuyanActivity.this, "请开通相机权限，否则无法正常使用本应用！",
                            Toast.LENGTH_SHORT).show();
                } else if (ActivityCompat
                        .shouldShowRequestPermissionRationale(LiuyanActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(LiuyanActivity.this, "请开通相册权限，否则无法正常使用本应用！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(Intent.ACTION_PICK);
                    intent2.setType("image/*");
                    startActivityForResult(intent2, 300);
                }
            }
        });
        // The first field is checked before the second, so only one toast shows at a time. The
        // image requirement is checked later, inside initData.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = editText.getText().toString();
                content= editText2.getText().toString();
                if (StringUtil.isNull(name)) {
                    Toast.makeText(LiuyanActivity.this, "请输入您遇到的问题或意见", Toast.LENGTH_SHORT).show();

                } else if (StringUtil.isNull(content)){
                    Toast.makeText(LiuyanActivity.this, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
                }else {
                    initData();
                }
            }
        });
        // The transparent background lets the dialog's own layout define its visible shape. Width,
        // height and bottom gravity apply to the dialog's window only, not to the activity's
        // window.
        Window window = dialog3.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为280dp
        lp.height = DensityUtil.dip2px(this, 280);
        //将属性设置给窗口
        window.setAttributes(lp);
        //设置窗口出现的位置，这里让它处于屏幕的下方
        window.setGravity(Gravity.BOTTOM);
        //设置背景颜色变暗
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        // Dims the whole activity window to 60% opacity while the dialog is up.
        lp2.alpha = 0.6f;
        getWindow().setAttributes(lp2);
        //监听 Dialog 的消失事件将背景色恢复
        dialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores full opacity on every way the dialog can close, including the dismiss
                // after a successful post, so the screen never stays dimmed.
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.alpha = 1f;
                getWindow().setAttributes(lp2);
            }
        });
        // show() comes after all listeners and window attributes are set, so the dialog first
        // appears with its final size and position.
        dialog3.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing before the branches means any result, even a cancelled pick, leaves the list
        // empty until a new path is added.
        selectedPhotos.clear();//清空
        if (requestCode == 100) {
            // data is null when the pick returns nothing, and then no upload starts for that slot.
            if (data != null) {
                //获取图片路径
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Queries the media DATA column of the returned URI to get a file path that the
                // upload can send. The cursor is moved to its first row before the column is read.
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                selectedPhotos.add(cursor.getString(columnIndex));
                // Code 100 uploads into slot 1. The branches for 200 and 300 below do the same for
                // slots 2 and 3.
                http_update();
            }
        } else if (requestCode== 200){
            if (data != null) {
                //获取图片路径
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                selectedPhotos.add(cursor.getString(columnIndex));
                http_update2();
            }
        } else if (requestCode==300){
            if (data != null) {
                //获取图片路径
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                selectedPhotos.add(cursor.getString(columnIndex));
                http_update3();
            }
        }
    }
}
