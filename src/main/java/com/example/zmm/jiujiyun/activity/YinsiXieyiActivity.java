/*
 * Shows a page whose title and HTML body come from a POST request whose single act parameter is
 * set to a fixed value. The JSON reply is parsed with Gson into Guanme: the title goes to one
 * TextView, and the content is rendered by Html.fromHtml into a second TextView. Each img tag in
 * the HTML is resolved by NetworkImageGetter, which returns an empty LevelListDrawable at once and
 * starts a LoadImage task to download the picture. When the task finishes on the main thread, it
 * fills that same drawable, sizes it to the display width and sets the text again so the TextView
 * redraws. The drawable object is the state the getter and the task share: the span holds it from
 * the start, and the task fills it later.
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
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class YinsiXieyiActivity extends AppCompatActivity {
    @BindView(R.id.title_content)
    TextView titleContent;
    String html;
    private TextView textView;
    private TextView textView2;

    ImageView imageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanyu_women_activity);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        textView = findViewById(R.id.guanyu_women_title);
        textView2 = findViewById(R.id.guanyu_women_content);
        imageView = findViewById(R.id.fanhui_image);

        titleContent.setText("隐私协议");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initData runs last because onSuccess writes into textView and textView2, which must
        // already be found by this point.
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "yinsixieyi");
        // onStart and onError are empty, so while the request runs, or if it fails, the title and
        // content views keep whatever text the layout gives them.
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Gson gson = new Gson();
                Guanme guanme = gson.fromJson(data, Guanme.class);
                textView.setText(guanme.getData().getTitle());
                html = guanme.getData().getContent();
                NetworkImageGetter imgGetter = new NetworkImageGetter();
                // While parsing, Html.fromHtml calls imgGetter.getDrawable once for each img tag,
                // and the null tag handler means unknown tags get no custom handling.
                Spanned span = Html.fromHtml(html, imgGetter, null);
                textView2.setGravity(Gravity.LEFT);
                textView2.setText(span);
            }

            @Override
            public void onError(String msg) {


            }
        });
    }

    /**
     * Supplies a placeholder drawable for each image in the HTML and starts its download in the
     * background, so parsing never waits on the network.
     */
    private final class NetworkImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            // With no levels added yet, this drawable draws nothing until LoadImage adds the
            // bitmap as level 1.
            LevelListDrawable d = new LevelListDrawable();
            LoadImage loadImg = new LoadImage();
            // The URL and the drawable travel together as Object varargs, which is why LoadImage
            // takes Object as its parameter type.
            loadImg.execute(source, d);
            return d;
        }
    }


    /**
     * Downloads one image off the main thread, then fills the LevelListDrawable it was given, on
     * the main thread.
     */
    private final class LoadImage extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            // The drawable is kept in a field because onPostExecute, which gets only the bitmap,
            // has to reach it.
            mDrawable = (LevelListDrawable) params[1];
            try {
                InputStream is = new URL(source).openStream();
                // decodeStream returns null for bytes it cannot decode, and onPostExecute then
                // leaves the drawable empty, just as it does after any of the exceptions below.
                return BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Display currentDisplay = getWindowManager().getDefaultDisplay();
            int dw = currentDisplay.getWidth();
            int dh = currentDisplay.getHeight();
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                // A level range of 1 to 1 ties the bitmap to level 1, which setLevel(1) then
                // selects.
                mDrawable.addLevel(1, 1, d);
                // scale the image to the display width, keeping its aspect ratio
                float scale = (float) dw / (float) bitmap.getWidth();
                // For example, with a display 1080 wide and a 540x300 bitmap, scale is 2.0 and the
                // bounds become 0, 0, 1080, 600.
                mDrawable.setBounds(0, 0, dw, (int) (bitmap.getHeight() * scale));
                mDrawable.setLevel(1);
                // set the text again so the loaded image gets drawn
                CharSequence t = textView2.getText();
                // Every image that loads causes one more setText, so a page with three images lays
                // out its text three more times.
                textView2.setText(t);
            }
        }
    }
}
