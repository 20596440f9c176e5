/*
 * Shows a server-supplied title and HTML body. initData posts act=about, Gson parses the reply
 * into Guanme, and the title and rendered HTML fill two text views. Each img tag in the HTML gets
 * an empty LevelListDrawable at once while a LoadImage task downloads the bitmap. When the
 * download finishes, the task fills that drawable, scales it to screen width and sets the text
 * again so the image appears.
 */
package com.example.zmm.jiujiyun.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.Guanme;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class GuanyuWomenActivity extends AppCompatActivity {
    /**
     * Raw HTML body from the last successful response, kept for rendering.
     */
    String html;
    private TextView textView, textView2;
    ImageView imageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanyu_women_activity);
        JiujiyunApplication.addActivity(GuanyuWomenActivity.this);
        StatusBarUtils.setStatusBarTranslucent(this);//使状态栏透明
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);

        textView = findViewById(R.id.guanyu_women_title);
        textView2 = findViewById(R.id.guanyu_women_content);
        imageView = findViewById(R.id.fanhui_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("act", "about");
        // onStart and onError are empty, so a failed request leaves both text views unchanged with
        // no message to the user.
        new OkHttpUtil(GuanyuWomenActivity.this).post("https://203.0.113.10/ajax/ajax.php", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) throws JSONException {
                Log.d("265622233", "onSuccess: " + json);
                Gson gson = new Gson();
                Guanme guanme = gson.fromJson(json, Guanme.class);
                textView.setText(guanme.getData().getTitle());
                html = guanme.getData().getContent();
                // fromHtml calls the getter once per img tag with its src; the null tag handler
                // means unknown tags are skipped.
                Html.ImageGetter imgGetter = new NetworkImageGetter();
                Spanned span = Html.fromHtml(html, imgGetter, null);
                textView2.setGravity(Gravity.LEFT);
                textView2.setText(span);
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    private final class NetworkImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            // The drawable starts with no levels, so it draws nothing until LoadImage adds the
            // bitmap; it is handed to the task so the task can fill this exact placeholder.
            LevelListDrawable mDrawable = new LevelListDrawable();
            LoadImage loadImage = new LoadImage();
            loadImage.execute(source, mDrawable);
            return mDrawable;
        }

    }

    /**
     * AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread, so
     * the download stays off the UI thread and the view is updated on it.
     */
    private final class LoadImage extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            // Stored in a field because onPostExecute receives only the bitmap.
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
            // Any failure yields null, and onPostExecute then leaves the placeholder empty.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            WindowManager wm = GuanyuWomenActivity.this.getWindowManager();
            Display d = wm.getDefaultDisplay();
            int screenWidth = d.getWidth();
            int screenHeight = d.getHeight();
            if(bitmap != null) {
                BitmapDrawable d2 = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d2);
                // Scale keeps the aspect ratio at full screen width: a 1080-pixel screen and a
                // 540×300 bitmap give a = 2.0 and bounds 1080×600.
                float a = (float) screenWidth / bitmap.getWidth();
                mDrawable.setBounds(0, 0, screenWidth,
                        (int) (bitmap.getHeight() * a));
                // The bitmap was added for levels 1 to 1, so moving to level 1 makes it the drawn
                // child.
                mDrawable.setLevel(1);
                // re-set the text so the TextView redraws with the loaded image
                CharSequence t = textView2.getText();
                textView2.setText(t);
            }
        }

    }
}
