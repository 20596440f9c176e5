/*
 * Messages screen with three tabs (system messages, announcements, logistics), each backed by a
 * fragment in a ViewPager. The activity listens to both the pager and the tab bar, so selecting
 * either one moves the other. The Intent's "type" extra picks the starting tab. Type 0 also opens
 * a dialog with an HTML body whose images load in the background, and type 1 opens a dialog with
 * plain text. While a dialog is up, the activity window is dimmed to alpha 0.6 and goes back to
 * full opacity when it is dismissed.
 */
package com.example.zmm.jiujiyun.activity;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.ViewPagerAdapter;
import com.example.zmm.jiujiyun.fragment.KuaidiXinxiFragment;
import com.example.zmm.jiujiyun.fragment.XitongInformationFragment;
import com.example.zmm.jiujiyun.fragment.XitongInformationFragment2;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private ViewPagerAdapter adapter;
    private ImageView imageView;
    /**
     * type holds the Intent's tab selector; it defaults to 1000 when the extra is missing.
     */
    private int type, notifactionId;
    private String title, content, title2, content2, regId, message;
    /**
     * Set in getDialog and read by LoadImage to redraw; images are only requested from getDialog
     * after this is assigned, so it is set before any LoadImage finishes.
     */
    private TextView contentTextView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_activity);
        JiujiyunApplication.addActivity(InformationActivity.this);
        StatusBarUtils.setStatusBarTranslucent(this);//使状态栏透明
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        Intent intent = getIntent();
        // The default 1000 matches none of the branches below, so no tab is picked explicitly and
        // no dialog opens.
        type = intent.getIntExtra("type", 1000);
        title = intent.getStringExtra("title");
        title2 = intent.getStringExtra("title2");
        content = intent.getStringExtra("content");
        content2 = intent.getStringExtra("content2");
        Log.d("lllllllllll", "onCreate: " + type + title + content);
        tabLayout = findViewById(R.id.dongtai_jifen_tablayout);
        viewPager = findViewById(R.id.dongtai_jifen_viewpager);
        imageView = findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fragments = new ArrayList<Fragment>();
        fragments.add(new XitongInformationFragment());
        fragments.add(new XitongInformationFragment2());
        fragments.add(new KuaidiXinxiFragment());
        // Tabs are added in the same order as the fragments, so tab index equals page index;
        // reorder both together.
        tabLayout.addTab(tabLayout.newTab().setText("系统消息"));
        tabLayout.addTab(tabLayout.newTab().setText("系统公告"));
        tabLayout.addTab(tabLayout.newTab().setText("物流信息"));
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The two-way listeners do not loop: reselecting the current tab goes to onTabReselected,
        // and setting the pager to its current item raises no new page selection.
        viewPager.addOnPageChangeListener(this);
        tabLayout.setOnTabSelectedListener(this);
        // Type 0 starts on system messages with the HTML detail dialog, type 1 on announcements
        // with the plain dialog, and type 2 on logistics with no dialog.
        if (type == 0) {
                tabLayout.getTabAt(0).select();

            getDialog();
        } else if (type == 1) {
                tabLayout.getTabAt(1).select();
            getDialog2();
        } else if (type == 2) {
                tabLayout.getTabAt(2).select();
        }
    }

    /**
     * Builds the dialog for type 0: content2 is rendered as HTML with network images and title2 is
     * the heading. The close control only dismisses; the dismiss listener then restores the
     * window.
     */
    private void getDialog() {
        final View dialog_view = LayoutInflater.from(InformationActivity.this).inflate(R.layout.particulars_update, null);
        final Dialog dialogg = new Dialog(InformationActivity.this);
        dialogg.setContentView(dialog_view);
        // Assigned before fromHtml so the image tasks started by that call can find the view to
        // redraw.
        contentTextView = dialog_view.findViewById(R.id.tv_context);
        TextView textView1 = dialog_view.findViewById(R.id.tv_context2);
        TextView adopt = dialog_view.findViewById(R.id.dialog_negativebutton2);
        Html.ImageGetter imgGetter = new NetworkImageGetter();
        Spanned span = Html.fromHtml(content2, imgGetter, null);
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setText(span);
        textView1.setText(title2);
        //取消
        adopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogg.dismiss();
            }
        });
        Window dialowWindow = dialogg.getWindow();
        // Fully transparent window background, so only the inflated layout is visible.
        dialowWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Fresh layout params with WRAP_CONTENT size the dialog window to its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialowWindow.setAttributes(lp);
        dialowWindow.setGravity(Gravity.CENTER);
        // Dims the activity window to 0.6 alpha while the dialog shows. The dismiss listener
        // restores 1.0 however the dialog is closed.
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        lp2.alpha = 0.6f;
        getWindow().setAttributes(lp2);
        dialogg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        dialogg.show();
    }

    //公告
    private void getDialog2() {
        // Announcement dialog for type 1: it shows the plain "content" and "title" extras as text,
        // with no HTML parsing or image loading, and dims and restores the window the same way.
        final View dialog_view = LayoutInflater.from(InformationActivity.this).inflate(R.layout.announcement_update, null);
        final Dialog dialogg = new Dialog(InformationActivity.this);
        dialogg.setContentView(dialog_view);
        TextView textView = dialog_view.findViewById(R.id.tv_context);
        TextView textView1 = dialog_view.findViewById(R.id.tv_context2);
        Button adopt = dialog_view.findViewById(R.id.dialog_negativebutton2);
        textView.setText(content);
        textView1.setText(title);
        adopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogg.dismiss();
            }
        });
        Window dialowWindow = dialogg.getWindow();
        dialowWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialowWindow.setAttributes(lp);
        dialowWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        lp2.alpha = 0.6f;
        getWindow().setAttributes(lp2);
        dialogg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        dialogg.show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swiping the pager selects the tab with the same index.
     */
    @Override
    public void onPageSelected(int position) {
        tabLayout.getTabAt(position).select();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tapping a tab moves the pager to the page with the same index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Returns an empty LevelListDrawable right away for each img src and starts a LoadImage task
     * to fill that same drawable later.
     */
    private final class NetworkImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable mDrawable = new LevelListDrawable();
            LoadImage loadImage = new LoadImage();
            loadImage.execute(source, mDrawable);
            return mDrawable;
        }

    }

    private final class LoadImage extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            // Kept in a field because onPostExecute receives only the bitmap; an exception during
            // download returns null and leaves the placeholder blank.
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
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            WindowManager wm = InformationActivity.this.getWindowManager();
            Display d = wm.getDefaultDisplay();
            int screenWidth = d.getWidth();
            int screenHeight = d.getHeight();
            if (bitmap != null) {
                BitmapDrawable d2 = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d2);
                // Scales the image to full screen width while keeping its ratio: a 720-pixel
                // screen and a 360×200 bitmap give a = 2.0 and bounds 720×400.
                float a = (float) screenWidth / bitmap.getWidth();
                mDrawable.setBounds(0, 0, screenWidth,
                        (int) (bitmap.getHeight() * a));
                // Level 1 picks the bitmap added for levels 1 to 1; before this the empty
                // placeholder draws nothing.
                mDrawable.setLevel(1);
                // re-set the text so the TextView redraws with the loaded image
                CharSequence t = contentTextView.getText();
                contentTextView.setText(t);
            }
        }

    }

}
