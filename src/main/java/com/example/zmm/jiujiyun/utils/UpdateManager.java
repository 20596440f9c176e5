/*
 * Asks the server for the latest version and compares it with the given local version name. If the
 * server's is newer, it shows a dialog whose confirm button opens the returned download URL. The
 * request goes through OkHttpUtil, so onSuccess runs on the main thread and only when the response
 * has a true "state". Errors are only logged.
 */
package com.example.zmm.jiujiyun.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查新版本：服务器版本比当前版本新时弹框提示，点"更新"用浏览器打开下载地址
 */
public class UpdateManager {

    private Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * versionName is the local version text, compared segment by segment in isNewer.
     */
    public void checkUpdate(final String versionName) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "banben");
        new OkHttpUtil(mContext).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A missing or non-object "data" throws JSONException, which OkHttpUtil logs and
                // drops, so no dialog appears. Missing fields inside "data" become empty strings.
                JSONObject object = new JSONObject(data).getJSONObject("data");
                String version = object.optString("version");
                String url = object.optString("url");
                String content = object.optString("content");
                if (isNewer(version, versionName)) {
                    showUpdateDialog(url, content);
                }
            }

            @Override
            public void onError(String msg) {
                Log.d(OkHttpUtil.TAG, "banben " + msg);
            }
        });
    }

    /**
     * 逐段比较点分版本号，如 1.10 > 1.9
     */
    private boolean isNewer(String serverVersion, String localVersion) {
        // A missing server version means no update, while a missing local version makes any server
        // version count as newer.
        if (StringUtil.isNull(serverVersion)) {
            return false;
        }
        if (StringUtil.isNull(localVersion)) {
            return true;
        }
        String[] server = serverVersion.split("\\.");
        String[] local = localVersion.split("\\.");
        // The shorter version is padded with zeros, so 1.2 equals 1.2.0. The first differing
        // segment decides: 1.10 against 1.9 compares 10 with 9 and returns true.
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? toInt(server[i]) : 0;
            int l = i < local.length ? toInt(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        // When all segments are equal, the server version is not newer.
        return false;
    }

    private int toInt(String part) {
        // Keeps the leading digits and drops everything from the first non-digit on, so "3-beta"
        // gives 3 and "rc1" gives 0.
        String digits = part.replaceAll("\\D.*$", "");
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }

    private void showUpdateDialog(final String url, String content) {
        // A finishing activity gets no dialog, so nothing is shown on a window that is going away.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage(content)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL is handed to whichever app handles ACTION_VIEW for it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
