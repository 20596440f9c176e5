/*
 * Shows one product's detail screen. onCreate reads the product id and an optional name from the
 * launching Intent, loads the stored uid and token, wires the views, and then posts a detail
 * request; its response fills the prices, title, banner and an HTML description. Images inside
 * that description are fetched in the background by LoadImage, which scales each placeholder to
 * the screen width and re-sets the text so it redraws. The buy and share buttons both go to the
 * login screen when uid and token are both empty. Otherwise buy forwards the product fields to the
 * order-confirm screen, and share opens a bottom dialog. From that dialog, a poster dialog can be
 * opened, filled by a second request, and saved to external storage as a JPEG.
 */
package com.example.zmm.jiujiyun.activity.one_fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.DingdanQuerenActivity2;
import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.activity.wx.WxShareUtils;
import com.example.zmm.jiujiyun.activity.wx.WxShareUtils2;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.FengXiangData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.Product_details;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.DensityUtil;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.MyToast;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.example.zmm.jiujiyun.utils.banner.Banner;
import com.example.zmm.jiujiyun.utils.banner.GlideImageLoader;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 *  商品详情
 */
public class ProductDetailsActivity2 extends AppCompatActivity implements View.OnClickListener{

    private TextView textView;
    private Banner banner;
    private RecyclerView recyclerView;
    private TextView name, pirce, sum, original_price;
    /**
     * Overwritten in onCreate by the "id" extra, which is null if the launching Intent did not
     * supply it.
     */
    private String id = "";
    String card_id;
    ImageView imageView2;
    private ImageView share;
    private RelativeLayout buy, shopping_cart;
    String number;
    private List<JavaBean> list = new ArrayList<>();
    /**
     * Banner image URLs. Each successful detail response appends the product picture, so one load
     * gives the banner a single image.
     */
    private List<String> urls = new ArrayList<>();
    private TextView contentText;
    /**
     * Raw HTML description from the detail response; Html.fromHtml turns it into the spanned text
     * of contentText.
     */
    String html;
    String uid, token;
    @BindView(R.id.product_details_name2)
    TextView productDetailsName2;
    String name2;
    /**
     * All four stay null until the detail response arrives, and onClick forwards whatever they
     * hold at the moment of the tap.
     */
    String price_two, pic, types,title;
    /**
     * Downloads one image referenced by the HTML description. params[0] must be the image URL
     * string and params[1] the LevelListDrawable placeholder that the spanned text already holds,
     * matching the argument order in NetworkImageGetter.getDrawable.
     */
    private final class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            try {
                InputStream is = new URL(source).openStream();
                return BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any URL or I/O failure ends here with null, so onPostExecute skips it and the
            // placeholder stays empty in the text.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Only the screen width is used below; each image is stretched or shrunk to fill it.
            Display display = ProductDetailsActivity2.this.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                // Level 1 holds the downloaded bitmap. The placeholder has no drawable for its
                // starting level 0, so it draws nothing until setLevel(1) below.
                mDrawable.addLevel(1, 1, d);
                // Height keeps the aspect ratio: on a 1080-pixel-wide screen, a 540x300 bitmap
                // gives scale 2.0 and bounds 1080x600.
                float scale = (float) width / (float) bitmap.getWidth();
                mDrawable.setBounds(0, 0, width, (int) ((float) bitmap.getHeight() * scale));
                mDrawable.setLevel(1);
                // Setting the same text again makes the TextView lay out anew with the
                // placeholder's new bounds; otherwise the image would keep its empty size.
                CharSequence t = contentText.getText();
                contentText.setText(t);
            }
        }
    }

    // 创建Html.ImageGetter
    private final class NetworkImageGetter implements Html.ImageGetter {

        // 返回图片的Drawable
        @Override
        public Drawable getDrawable(String source) {
            // Html.fromHtml calls this synchronously for each img tag, so an empty placeholder is
            // returned at once and the bitmap is attached later by LoadImage.
            LevelListDrawable d = new LevelListDrawable();
            new LoadImage().execute(source, d);
            return d;
        }
    }

    /**
     * ButterKnife.bind must run before initView because initView uses productDetailsName2. uid and
     * token are read before initData because the request sends them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details_activity2);
        ButterKnife.bind(this);

        //接值
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name2 = intent.getStringExtra("name");
        Log.d("mmmmm", "" + id);

        //activity管理工具
        JiujiyunApplication.addActivity(this);
        //透明状态栏
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);

        // A missing stored value becomes "", which StringUtil.isNull checks in onClick.
        uid = DefaultShared.getStringValue(ProductDetailsActivity2.this, "uid", "");
        token = DefaultShared.getStringValue(ProductDetailsActivity2.this, "token", "");
        initView();
        initData();
    }

    private void initView() {
        // INVISIBLE, rather than GONE, keeps the space of the name view in the layout when no name
        // was passed.
        if (StringUtil.isNull(name2)){
            productDetailsName2.setVisibility(View.INVISIBLE);
        }else {
            productDetailsName2.setText(name2);
        }
        banner = findViewById(R.id.fg_class_details_banner);
        name = findViewById(R.id.product_details_name);
        pirce = findViewById(R.id.product_details_original_price);
        contentText = findViewById(R.id.product_details_text_content);
        original_price = findViewById(R.id.product_details_volume);
        imageView2 = findViewById(R.id.fanhui_image);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share = findViewById(R.id.fanhui_image2);
        buy = findViewById(R.id.product_details_buy);
        buy.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    /**
     * Posts act=prodetail with the product id, uid and utoken. The success callback fills the
     * visible fields and stores price, type, picture, title and shop id for the buy button.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prodetail");
        map.put("proid", id);
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(ProductDetailsActivity2.this).post("https://203.0.113.10/ajax/ajax.php",map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("111111", "" + data);
                Gson gson = new Gson();
                // Every getter below goes through getData(), so the response must carry a data
                // object.
                Product_details entity = gson.fromJson(data, Product_details.class);
                JavaBean javaBean = new JavaBean();
                pirce.setText(entity.getData().getPrice());
                original_price.setText(entity.getData().getOldprice());
                types = entity.getData().getTypes();
                price_two = entity.getData().getPrice();
                pic = entity.getData().getPic();
                title = entity.getData().getTitle();
                card_id = entity.getData().getShopid();
                name.setText(entity.getData().getTitle());
                html = entity.getData().getContent();
                list.add(javaBean);
                // urls is never cleared, so each call to this method adds one more image to the
                // banner.
                urls.add(entity.getData().getPic());
                banner.setImages(urls)
                        .setBannerStyle(Banner.CIRCLE_INDICATOR)
                        .setImageLoader(new GlideImageLoader())
                        .start();

                NetworkImageGetter imgGetter = new NetworkImageGetter();
                // Each img tag in the description starts its own LoadImage download through
                // imgGetter; the text appears first, and images fill in as they arrive.
                Spanned htmlSpan = Html.fromHtml(html, imgGetter, null);
                contentText.setGravity(Gravity.CENTER_HORIZONTAL);
                contentText.setText(htmlSpan);
            }
            @Override
            public void onError(String msg) {
                // A message not starting with "{" is shown as is. Otherwise it is parsed as
                // ErrorData and only its msg field is shown.
                if (!msg.startsWith("{")) { //网络错误，不是JSON
                    Toast.makeText(ProductDetailsActivity2.this, msg, Toast.LENGTH_LONG).show();
                    return;
                }
                Gson gson = new Gson();
                ErrorData data = gson.fromJson(msg, ErrorData.class);
                data.getMsg();
                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(ProductDetailsActivity2.this, data.getMsg(), Toast.LENGTH_LONG).show();

            }
        });
    }



    /**
     * Both cases send the user to login only when uid and token are both empty; if either one is
     * present, the action goes ahead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_details_buy:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(ProductDetailsActivity2.this, "请您先登录", Toast.LENGTH_LONG).show();
                    Intent shareLoginIntent = new Intent(ProductDetailsActivity2.this, LoginActivity.class);
                    startActivity(shareLoginIntent);
                }else {
                    Intent intent = new Intent(ProductDetailsActivity2.this, DingdanQuerenActivity2.class);
                    intent.putExtra("price",price_two);
                    intent.putExtra("title",title);
                    intent.putExtra("pic",pic);
                    // Types are mapped: "1" becomes "2", and any other value, including null,
                    // becomes "1".
                    intent.putExtra("types","1".equals(types) ? "2" : "1");
                    // Quantity is always sent as "1", and the product is identified by the id from
                    // the launching Intent.
                    intent.putExtra("sum","1");
                    intent.putExtra("proid",id);
                    startActivity(intent);
                }
                break;
            case R.id.fanhui_image2:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(ProductDetailsActivity2.this, "请您先登录", Toast.LENGTH_LONG).show();
                    Intent shareLoginIntent = new Intent(ProductDetailsActivity2.this, LoginActivity.class);
                    startActivity(shareLoginIntent);
                }else {
                    getDialog();
                }
                break;

        }
    }

    /**
     * Builds the share sheet: a full-width dialog 128dp tall at the bottom of the screen. While it
     * is shown, the activity window alpha drops to 0.6; the dismiss listener puts it back to 1.
     */
    private void getDialog() {
        View dialogView = LayoutInflater.from(ProductDetailsActivity2.this).inflate(R.layout.share_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        ImageView imageView = dialogView.findViewById(R.id.share_dialog_gb);
        LinearLayout hy = dialogView.findViewById(R.id.share_dialog_hy);
        LinearLayout otherLayout = dialogView.findViewById(R.id.share_dialog_ot);
        LinearLayout posterLayout = dialogView.findViewById(R.id.share_dialog_hb);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        hy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share options send the same download page, app label, product title and app
                // icon thumbnail; they differ only in the share utility class called.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app);
                WxShareUtils.shareWeb(ProductDetailsActivity2.this, "YOUR_WX_APP_ID", "http://download.example/down/download.html", "示例应用", title, bitmap);
            }
        });
        otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app);
                WxShareUtils2.shareWeb(ProductDetailsActivity2.this, "YOUR_WX_APP_ID", "http://download.example/down/download.html", "示例应用", title, bitmap);
            }
        });
        posterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster dialog is built first, then this sheet is dismissed, which runs its
                // alpha-restoring dismiss listener.
                getDialog2();
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        // A fully transparent window background lets the shape of the inflated layout show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dip2px(ProductDetailsActivity2.this, 128);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        //设置dialog出来时屏幕变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        //dialog消失时屏幕恢复亮度
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        dialog.show();
    }

    //生成图片
    private void getDialog2() {
        // initData2 starts the poster request first. Its callback writes into the hb* fields,
        // which are assigned just below from this dialog's views.
        initData2();
        View dialogView2 = LayoutInflater.from(ProductDetailsActivity2.this).inflate(R.layout.share_hb_dialog, null);
        final Dialog dialog2 = new Dialog(this);
        dialog2.setContentView(dialogView2);
        ImageView imageView2 = dialogView2.findViewById(R.id.share_dialog_gb2);
        // These are fields, not locals, because the initData2 callback must reach them.
        hbAvatarImage = dialogView2.findViewById(R.id.share_hb_dialog_image);
        hbContentImage = dialogView2.findViewById(R.id.share_hb_dialog_content_image);
        hbContentImage2 = dialogView2.findViewById(R.id.share_hb_dialog_content_image2);
        hbNameText = dialogView2.findViewById(R.id.share_hb_dialog_name);
        hbTitleText = dialogView2.findViewById(R.id.share_hb_dialog_title);
        hbNumber2Text = dialogView2.findViewById(R.id.share_hb_dialog_number2);
        hbNumberText = dialogView2.findViewById(R.id.share_hb_dialog_number);
        saveText = dialogView2.findViewById(R.id.share_hb_dialog_baocun);
        LinearLayout layout = dialogView2.findViewById(R.id.share_hb_dialog_line);

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shouldShowRequestPermissionRationale is true only after an earlier denial. The
                // save goes ahead when both calls return false, which covers both a granted
                // permission and one never asked for; no permission request is made here.
                boolean isWRITE_EXTERNAL_STORAGE = ActivityCompat
                        .shouldShowRequestPermissionRationale(
                                ProductDetailsActivity2.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                boolean isWRITE_EXTERNAL_STORAGE2 = ActivityCompat
                        .shouldShowRequestPermissionRationale(
                                ProductDetailsActivity2.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (isWRITE_EXTERNAL_STORAGE) {
                    Toast.makeText(ProductDetailsActivity2.this, "请开通存储权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                } else if (isWRITE_EXTERNAL_STORAGE2) {
                    Toast.makeText(ProductDetailsActivity2.this, "请开通存储权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                } else {
                    // convertViewToBitmap stores its result in the bitmap field, which is then
                    // passed to saveScreenShot, so this order is required.
                    convertViewToBitmap(layout);
                    saveScreenShot(bitmap);
                    dialog2.dismiss();
                }
            }
        });

        Window window2 = dialog2.getWindow();
        window2.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams params2 = new WindowManager.LayoutParams();
        params2.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The poster dialog is 470dp tall and full width, docked to the bottom of the screen.
        params2.height = DensityUtil.dip2px(ProductDetailsActivity2.this, 470);
        window2.setAttributes(params2);
        window2.setGravity(Gravity.BOTTOM);
        //设置dialog出来时屏幕变暗
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        lp2.alpha = 0.6f;
        getWindow().setAttributes(lp2);
        //dialog消失时屏幕恢复亮度
        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.alpha = 1f;
                getWindow().setAttributes(lp2);
            }
        });
        dialog2.show();
    }

    /**
     * Requests the poster data (act 014_3, with uid, utoken and product id). p1 fills the name, p4
     * the title, p6 the second number, p7 the monthly-sales line, p3 and p5 the two content
     * images, and p2 the circular avatar.
     */
    private void initData2() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "014_3");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id", id);
        new OkHttpUtil(ProductDetailsActivity2.this).post("https://203.0.113.10/ajax/ajax.php",map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("6262635356352", " " + data);
                Gson gson = new Gson();
                FengXiangData entity = gson.fromJson(data, FengXiangData.class);
                hbNameText.setText(entity.getData().getP1());
                hbTitleText.setText(entity.getData().getP4());
                hbNumber2Text.setText(entity.getData().getP6());
                hbNumberText.setText("月销" + entity.getData().getP7());
                GlidLoad.SetImagView(ProductDetailsActivity2.this, entity.getData().getP3(), hbContentImage2);
                GlidLoad.SetImagView(ProductDetailsActivity2.this, entity.getData().getP5(), hbContentImage);
                GlidLoad.CircleImage(ProductDetailsActivity2.this, entity.getData().getP2(), hbAvatarImage);
            }

            @Override
            public void onError(String msg) {
                // Failures are only logged, so the poster keeps whatever its layout shows by
                // default.
                Log.d("77777777777777", "onSuccess: " + msg);
            }
        });
    }


    /**
     * Shared between convertViewToBitmap, which writes it, and the save click handler, which
     * passes it to saveScreenShot.
     */
    private Bitmap bitmap;

    /**
     * Measuring with UNSPECIFIED in both directions lets the view take its full content size, even
     * beyond the screen. Laying it out at 0,0 with that size makes its drawing cache render the
     * whole poster.
     */
    public Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        bitmap = view.getDrawingCache();
        return bitmap;
    }

    private TextView hbNameText, hbTitleText, hbNumber2Text, hbNumberText, saveText;
    private ImageView hbAvatarImage, hbContentImage, hbContentImage2;

    /**
     * Writes the bitmap as a JPEG in the root of external storage, then broadcasts a media scan so
     * the gallery lists it. A success or error toast follows.
     */
    private void saveScreenShot(Bitmap bitmap) {
        File file = null;
        String root = Environment.getExternalStorageDirectory().toString();
        Date nowTime = new Date(System.currentTimeMillis());
        // The pattern yields a 14-digit name plus ".JPEG". Two saves within the same second get
        // the same name, and the second overwrites the first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        // When storage is not mounted, file stays null; the FileOutputStream constructor then
        // throws, and the catch below shows the exception text.
        if (hasSdcard()) { // 优先保存到SD卡中
            file = new File(root, sdf.format(nowTime) + ".JPEG");
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, so the output is as large as JPEG gets for
            // this bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos); // 把位图输出到指定的文件中
            fos.close();
            // 让刚刚保存的图库更新图片，让我们在相册中能看到保存的图片
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            this.sendBroadcast(intent); // 发送图库更新的广播
            MyToast.singleToast("保存成功");
        } catch (Exception e) {
            Log.d("fhfhf", "////" + e);
            MyToast.showToast("exception:" + e);
        }
    }

    /**
     * Only MEDIA_MOUNTED counts; read-only storage and other states return false.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
