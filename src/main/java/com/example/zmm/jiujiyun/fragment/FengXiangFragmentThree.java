/*
 * Shows an invite card filled by two POST requests to the same ajax endpoint, and saves that card
 * as a JPEG when the save row is tapped. onViewCreated reads uid and token from DefaultShared,
 * binds the card's views, then fires initData for the background picture and initData2 for the
 * greeting, invite code and two pictures. Both callbacks write straight into the bound view
 * fields. A tap renders relativeLayout into bitmap2 through convertViewToBitmap and hands that
 * field to saveScreenShot, which writes the file and asks the media scanner to index it.
 */
package com.example.zmm.jiujiyun.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.FengxiangContent;
import com.example.zmm.jiujiyun.data.FengxiangImage;
import com.example.zmm.jiujiyun.utils.CodeUtils;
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

public class FengXiangFragmentThree extends Fragment {
    /**
     * Session values read in onViewCreated. Each falls back to an empty string when DefaultShared
     * has no entry, and they are sent as uid and utoken in both requests.
     */
    String uid;
    String token;
    LinearLayout layout;
    TextView textView;
    TextView textView2;
    ImageView imageView;
    ImageView imageView2;
    ImageView circleImageView;
    RelativeLayout relativeLayout;
    private Gson gson = new Gson();
    Bitmap bitmap;
    /**
     * Holds the last render of relativeLayout. convertViewToBitmap sets it and the click handler
     * reads it right after, so those two calls must stay in that order.
     */
    Bitmap bitmap2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root tag are not resolved against
        // the container here.
        View view = View.inflate(getContext(), R.layout.fengxiang_fragment_one, null);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the requests are built, because initData and initData2 put these fields into
        // their request maps.
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        // Views are bound before initData and initData2 run, because their success callbacks write
        // into these fields.
        textView = view.findViewById(R.id.textView2);
        textView2 = view.findViewById(R.id.yao_qing_ma_name);
        imageView2 = view.findViewById(R.id.yaoqingma_beijing);
        circleImageView = view.findViewById(R.id.fg_set_message_photo2);
        imageView = view.findViewById(R.id.image9);
        initData();
        initData2();
        layout = view.findViewById(R.id.fengxiang_baocun);
        relativeLayout = view.findViewById(R.id.fengxiang_image2);
        // Only relativeLayout is rendered, not the whole fragment view, so the saved image holds
        // just the card area.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取底部布局转化成bitmap
                convertViewToBitmap(relativeLayout);
                // 将bitmap保存成图片
                saveScreenShot(bitmap2);
            }
        });
    }

    /**
     * Requests act 014_1 and uses the picture at index 2 of the returned list as the card
     * background in imageView2.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "014_1");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("asasasssasass", "////" + data);
                FengxiangImage fengxiangImage = gson.fromJson(data, FengxiangImage.class);
                // Guards the get(2) below: a null list or a list of size 2 returns and leaves the
                // background as it was, while size 3 uses the last entry.
                if (fengxiangImage.getData().getList() == null || fengxiangImage.getData().getList().size() <= 2) {
                    return;
                }
                GlidLoad.loadVideoCover2(getActivity(), fengxiangImage.getData().getList().get(2).getPic(), imageView2, 40);
            }

            // Failures are ignored, so imageView2 keeps whatever it showed before.
            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Requests act 014_2 and fills the card's text and pictures from fields P1 to P4 of the
     * response data.
     */
    private void initData2() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "014_2");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("ghghghghghgh", "////" + data);
                FengxiangContent fengxiangContent = gson.fromJson(data, FengxiangContent.class);
                // P1 follows the greeting prefix and P2 follows the invite code label, e.g. P2 =
                // ABC123 shows 我的邀请码:ABC123.
                textView2.setText("Hi 我是" + fengxiangContent.getData().getP1());
                textView.setText("我的邀请码:" + fengxiangContent.getData().getP2());
                // P3 goes to imageView (image9) and P4 to circleImageView, both through the same
                // loader.
                GlidLoad.SetImagView_book(getActivity(), fengxiangContent.getData().getP3(), imageView);
                GlidLoad.SetImagView_book(getActivity(), fengxiangContent.getData().getP4(), circleImageView);

            }

            // Failures are ignored, so the text views keep their layout text.
            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 创建二维码
     */
    private void createQRCode(String content) {
        new Thread(() -> {
            Bitmap logo = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.app);
            bitmap = CodeUtils.createQRCode(content, 600, logo);
            CodeUtils.parseCode("scurl");
            getActivity().runOnUiThread(() -> imageView.setImageBitmap(bitmap));
        }).start();
    }

    //将view 转化成bitmap
    public Bitmap convertViewToBitmap(View view) {
        //measure这个方法是系统这个方法，传值要传入View.MeasureSpec
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        // 布局位于基础00,布局大小执行
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // 设置允许缓存
        view.setDrawingCacheEnabled(true);
        // 构建绘制缓存
        view.buildDrawingCache();
        // Measuring with UNSPECIFIED in both directions lets the view take its full content size.
        // Laying it out at 0,0 with that size makes the drawing cache match it. The cache bitmap
        // is stored in bitmap2 as well as returned, and the click handler relies on the field.
        bitmap2 = view.getDrawingCache();
        return bitmap2;
    }

    // 将bitmap 生成图片保存 并加入到相册中
    private void saveScreenShot(Bitmap bitmap) {
        // Writes to the root of external storage under the fixed name kiujiyun.JPEG, so each save
        // replaces the previous file.
        String storage = Environment.getExternalStorageDirectory().toString();
        String alnum = "kiujiyun";
        File file = new File(storage, alnum + ".JPEG");
        try {
            OutputStream outStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
            // The scan broadcast makes the media store index the file so gallery apps can list it.
            // It is sent only after the stream is closed, and the success toast follows it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            getActivity().sendBroadcast(intent);

            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Any exception from opening, compressing or broadcasting, including a null bitmap, is
            // shown in a toast with its text instead of propagating.
            Toast.makeText(getActivity(), "exception:" + e, Toast.LENGTH_SHORT).show();
        }
    }
}
