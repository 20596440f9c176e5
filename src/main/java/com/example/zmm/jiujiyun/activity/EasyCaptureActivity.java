/*
 * Routes a decoded scan result to another screen. A result must have the form type,value,subType,
 * cut into three parts with indexOf. Type 1 opens a web view with value as its url, type 2 opens
 * product details with value as its id, and type 3 opens a points screen with value as its
 * content. The scanner finishes after starting a destination, stays open for any other result, and
 * returns true on every path.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;

public class EasyCaptureActivity extends CaptureActivity {

    private String type;
    private String value;
    private String subType;
    private String rest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chained setters on the capture helper turn on both the beep and vibration.
        getCaptureHelper().playBeep(true).vibrate(true);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onResultCallback(String result) {
        Log.d("155633258844141", result);
        // With limit 3 the split gives at most three parts and keeps any later commas in the last
        // one, so "1,abc" (two parts) stops here while "3,a,b,c" goes on.
        if (result.split(",", 3).length < 3) {//不是"类型,内容,子类型"的码，不处理
            return true;
        }
        // Example: "2,88,0" gives type "2", rest "88,0", value "88" and subType "0"; further
        // commas stay in subType, so "3,a,b,c" gives subType "b,c".
        type = result.substring(0, result.indexOf(","));
        Log.d("155633258844141", type);
        rest = result.substring(result.indexOf(",") + 1, result.length());
        Log.d("155633258844141", rest);
        value = rest.substring(0, rest.indexOf(","));
        Log.d("155633258844141", value);
        subType = rest.substring(rest.indexOf(",") + 1, rest.length());
        Log.d("155633258844141", subType);
        if (type.equalsIgnoreCase("1")) {
            Intent intent2 = new Intent(EasyCaptureActivity.this, WebViewActivity.class);
            intent2.putExtra("url", value);
            startActivity(intent2);
            finish();
        } else if (type.equalsIgnoreCase("2")) {
            // Subtypes 0 and 1 open the same product screen with the same extra; any other subtype
            // for type 2 starts nothing and the scanner stays open.
            if (subType.equalsIgnoreCase("0")) {
                Intent intent2 = new Intent(EasyCaptureActivity.this, ProductDetailsActivity2.class);
                intent2.putExtra("id", value);
                startActivity(intent2);
                finish();
            } else if (subType.equalsIgnoreCase("1")) {
                Intent intent2 = new Intent(EasyCaptureActivity.this, ProductDetailsActivity2.class);
                intent2.putExtra("id", value);
                startActivity(intent2);
                finish();
            }
        } else if (type.equalsIgnoreCase("3")) {
            Intent intent2 = new Intent(EasyCaptureActivity.this, KeTiJifenActivity.class);
            intent2.putExtra("content", value);
            intent2.putExtra("type", "1");
            startActivity(intent2);
            finish();
        }
        return true;
    }

    //小数点也给筛选掉了
    public static boolean isNumeric(String str) {
        // Walks from the last character to the first and rejects anything outside the ASCII digits
        // 48–57, so signs fail too; an empty string returns true, and null throws.
        for (int i = str.length(); --i >= 0; ) {
            int chr = str.charAt(i);
            if (chr < 48 || chr > 57)
                return false;
        }
        return true;
    }
}
