/*
 * Callback pair for PermissionsManager: onGranted when nothing is missing, and onDenied once for
 * each missing permission.
 */
package com.example.zmm.jiujiyun.utils;

/**
 * 权限请求结果
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
