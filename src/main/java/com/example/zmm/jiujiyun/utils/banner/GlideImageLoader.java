/*
 * Loads any image source into an ImageView with center crop. The source goes through
 * String.valueOf, so a non-string path is loaded by its text.
 */
package com.example.zmm.jiujiyun.utils.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播图的图片加载器
 */
public class GlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path)).centerCrop().into(imageView);
    }
}
