/*
 * Builds a share card. Two POSTs to the ajax endpoint fill its views, and a tap on the save area
 * renders the card to a JPEG in external storage. initData (act 014_1) loads the first image of
 * the returned list into imageView2. initData2 (act 014_2) sets the two text lines from P1 and P2
 * and loads images P3 and P4. Each request updates only its own views. When saving,
 * convertViewToBitmap stores the rendered relativeLayout in the bitmap field, and saveScreenShot
 * then writes that field to the file.
 */
package com.example.zmm.jiujiyun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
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
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class FengXiangFragmentOne extends Fragment {
    TextView textView;
    ImageView imageView;
    TextView textView2;
    ImageView circleImageView;
    LinearLayout layout;
    Bitmap bitmap;
    RelativeLayout relativeLayout;
    String token;
    String uid;
    ImageView imageView2;
    int width2;
    int height2;
    ViewGroup.LayoutParams para;
    /**
     * One Gson instance serves the callbacks of both requests.
     */
    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fengxiang_fragment_one, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both default to an empty string and are sent in each request's form map.
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        textView = (TextView) view.findViewById(R.id.textView2);
        textView2 = (TextView) view.findViewById(R.id.yao_qing_ma_name);
        imageView2 = (ImageView) view.findViewById(R.id.yaoqingma_beijing);
        circleImageView = (ImageView) view.findViewById(R.id.fg_set_message_photo2);
        imageView = (ImageView) view.findViewById(R.id.image9);
        layout = (LinearLayout) view.findViewById(R.id.fengxiang_baocun);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.fengxiang_image2);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Call order matters here: convertViewToBitmap stores its result in the bitmap
                // field, and saveScreenShot is then given that field.
                convertViewToBitmap(relativeLayout);// 调用界面布局控件ID

                saveScreenShot(bitmap);// 保存到sdcard
            }
        });
        initData();
        initData2();
    }

    private void initData() {
        Map<String, Object> map3 = new HashMap<>();
        map3.put("act", "014_1");
        map3.put("uid", uid);
        map3.put("utoken", token);
        OkHttpUtil okHttpUtil3 = new OkHttpUtil(getActivity());
        // Posts the uid, token and act 014_1 as form values.
        okHttpUtil3.post("https://203.0.113.10/ajax/ajax.php", map3, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                FengxiangImage fengxiangImage = gson.fromJson(data, FengxiangImage.class);
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();
                // The 476 and 799 pixel values go through px2dip; at density 2.0 they become 238
                // and 400.
                width2 = px2dip(getActivity(), 476);
                height2 = px2dip(getActivity(), 799);
                Log.d("asasasssasass", "////" + width2 + "///////" + height2);

                float f = (float) height2 / (float) width2;
                // A null or empty list leaves imageView2 as it was. Otherwise only the first
                // entry's pic is loaded, with 40 passed on to GlidLoad.loadVideoCover2.
                if (fengxiangImage.getData().getList() == null) {

                } else {
                    if (fengxiangImage.getData().getList().size() == 0) {
                    } else {
                        GlidLoad.loadVideoCover2(getActivity(), fengxiangImage.getData().getList().get(0).getPic(), imageView2, 40);
                    }
                }


            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Divides by the display density and adds 0.5 before the int cast, which rounds positive
     * results to the nearest whole number. 476 px at density 3.0 gives 158.67 + 0.5 = 159.17, cast
     * to 159.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Inverse of px2dip with the same rounding: 100 dp at density 1.5 gives 150 + 0.5 = 150.5,
     * cast to 150.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    private void initData2() {
        Map<String, Object> map3 = new HashMap<>();
        map3.put("act", "014_2");
        map3.put("uid", uid);
        map3.put("utoken", token);
        OkHttpUtil okHttpUtil3 = new OkHttpUtil(getActivity());
        okHttpUtil3.post("https://203.0.113.10/ajax/ajax.php", map3, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("ghghghghghgh", "////" + data);
                // P1 and P2 are shown after fixed prefixes in textView2 and textView. P3 is loaded
                // into imageView and P4 into circleImageView through GlidLoad.SetImagView_book.
                FengxiangContent fengxiangContent = gson.fromJson(data, FengxiangContent.class);
                textView2.setText("Hi 我是" + fengxiangContent.getData().getP1());
                textView.setText("我的邀请码:" + fengxiangContent.getData().getP2());
                GlidLoad.SetImagView_book(getActivity(), fengxiangContent.getData().getP3(), imageView);
                GlidLoad.SetImagView_book(getActivity(), fengxiangContent.getData().getP4(), circleImageView);

            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     *  * 生成bitmap
     */
    public Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its own content size, and layout then places it at
        // 0,0 with that size, so the capture uses the measured content size, not the bounds it had
        // on screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The result is the view's drawing cache, read after buildDrawingCache, and it is kept in
        // the bitmap field for the click handler.
        bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     *  * 保存图片
     */
    private void saveScreenShot(Bitmap bitmap) {
        // 获取内置SD卡路径
        String sdCardPath = Environment.getExternalStorageDirectory().toString();
        String title = "jiujiyun";
        // 图片文件路径
        File file = new File(sdCardPath, title + ".JPEG");
        FileOutputStream out;
        try
        {
            out = new FileOutputStream(file);
            // 100 is the highest JPEG quality setting. The stream is closed before the scan
            // broadcast, so the file is fully written when the scan is requested.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            // 通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            getActivity().sendBroadcast(intent);

            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
        }
        catch(Exception e)
        {
            // A failure while opening, writing or closing the file, or while broadcasting, lands
            // here and shows the exception text instead of the success toast.
            Toast.makeText(getActivity(), "exception:" + e, Toast.LENGTH_SHORT).show();
        }
    }

}
