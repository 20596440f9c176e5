/*
 * Builds an ACTION_PICK intent for images. Setters store the choice limits in custom extras and
 * also set the standard extras for multi-select and MIME filtering, for handlers that read those.
 */
package com.example.zmm.jiujiyun.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 从相册选择图片的Intent（交给系统相册处理），选择数量等设置放在extra里
 */
public class PhotoPickerIntent extends Intent {

    public static final String EXTRA_PHOTO_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public PhotoPickerIntent(Context context) {
        super(Intent.ACTION_PICK);
        setType("image/*");
    }

    public void setPhotoCount(int photoCount) {
        putExtra(EXTRA_PHOTO_COUNT, photoCount);
        // Multi-select is requested only when more than one photo is allowed: a count of 1 gives
        // false, and 9 gives true.
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, photoCount > 1);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra(EXTRA_SHOW_GIF, showGif);
        if (!showGif) {
            // Without GIFs, the MIME filter lists only JPEG, PNG and WebP; passing true adds no
            // filter.
            putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp"});
        }
    }
}
