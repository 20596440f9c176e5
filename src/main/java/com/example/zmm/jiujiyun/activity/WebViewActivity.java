/*
 * Shows the page named by the Intent's "url" extra in a WebView with JavaScript enabled. A back
 * image finishes the activity. The activity registers itself with JiujiyunApplication and applies
 * status bar styling before loading.
 */
package com.example.zmm.jiujiyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

/*网页：显示扫码得到的链接*/
public class WebViewActivity extends AppCompatActivity {
    ImageView imageView;
    WebView webView;
    String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        /*添加管理活动*/
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // There is no default value, so a missing extra leaves url null.
        url = getIntent().getStringExtra("url");
        imageView = (ImageView) findViewById(R.id.webview_fanhui);
        webView = (WebView) findViewById(R.id.webview_web);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        //链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
        // Loading starts last, after the client is set, so link navigations from the first page
        // already stay inside this WebView.
        webView.loadUrl(url);
    }
}
