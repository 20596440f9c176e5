/*
 * Listener for previewing the image at a position, with a flag for showing a delete option, and
 * for picking a new image.
 */
package com.example.zmm.jiujiyun.utils;

/**
 * 图片预览 / 选择
 */
public interface OnPreviewListener {

    void onPreview(int pos, boolean showDelete);

    void onPick();
}
