/*
 * Wraps Glide requests that load a URL into an ImageView in one of four ways: plain,
 * center-cropped, cropped to a circle, or center-cropped and then given rounded corners. The
 * rounded variant chains CenterCrop before RoundTransform, so the corners are drawn on the bitmap
 * that is already cropped.
 */
package com.example.zmm.jiujiyun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Glide加载图片
 */
public class GlidLoad {

    public static void SetImagView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void SetImagView_book(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void CircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).bitmapTransform(new CropCircleTransformation(context)).into(imageView);
    }

    /**
     * 圆角图片，radius为圆角半径（px）
     */
    public static void loadVideoCover2(Context context, String url, ImageView imageView, int radius) {
        // Order matters here: CenterCrop runs first and passes its output to RoundTransform.
        Glide.with(context).load(url)
                .bitmapTransform(new CenterCrop(context), new RoundTransform(context, radius))
                .into(imageView);
    }

    /**
     * 把图片画成圆角矩形
     */
    private static class RoundTransform extends BitmapTransformation {

        /**
         * Corner radius in pixels, used for both the x and the y radius.
         */
        private int radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        /**
         * Paints the source through a clamped BitmapShader as a rounded rectangle the size of the
         * source. The outWidth and outHeight requested are not used, so the output has the input's
         * size.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Takes a pooled ARGB_8888 bitmap of the same size when one is free, and allocates a
            // new one otherwise.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key. Including the radius keeps images with
            // different radii from sharing a cached result.
            return "GlidLoad.RoundTransform(radius=" + radius + ")";
        }
    }
}
