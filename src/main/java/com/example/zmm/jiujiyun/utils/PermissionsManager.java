/*
 * Checks a set of runtime permissions for an activity. If every one is already granted, it calls
 * onGranted at once. Otherwise it asks the system for only the missing ones under a fixed request
 * code, then right away calls onDenied for each missing one; the system dialog answers later,
 * asynchronously. One lazily created instance is shared.
 */
package com.example.zmm.jiujiyun.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部授予时直接onGranted，否则请求还没有的权限并对每个未授予的权限回调onDenied
 */
public class PermissionsManager {

    /**
     * The activity's onRequestPermissionsResult receives this code for requests made here.
     */
    private static final int REQUEST_CODE = 1;

    private static PermissionsManager instance;

    private PermissionsManager() {
    }

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        // An empty array leaves nothing missing, so onGranted is called.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        for (String permission : missing) {
            action.onDenied(permission);
        }
    }
}
