/*
 * Clips whatever the image view draws to a circle centred in the view. onDraw draws the normal
 * image into an offscreen layer, then paints a cached alpha-only circle mask over it with DST_IN,
 * so the image is kept only where the mask is opaque; restoring the layer composites the result
 * onto the canvas. getMask builds the mask lazily on first draw, and onSizeChanged drops it so it
 * is rebuilt at the new size.
 */
package com.example.zmm.jiujiyun.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片：把ImageView画出的内容裁成圆形
 */
public class CircleImageView extends AppCompatImageView {

    private Paint maskPaint;
    private Bitmap mask;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN scales each image pixel by the mask's alpha, so everything outside the circle
        // becomes transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Only FIT_CENTER is swapped, so the image fills the bounds before it is clipped; any
        // other scale type is left as given.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mask = null;
    }

    private Bitmap getMask(int width, int height) {
        if (mask == null) {
            mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            Canvas canvas = new Canvas(mask);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The radius is half the shorter side, so a 200x100 view gets a circle of radius 50
            // centred at (100, 50).
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        }
        return mask;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no size or no drawable there is nothing to clip, and createBitmap would be handed a
        // zero dimension.
        if (width == 0 || height == 0 || getDrawable() == null) {
            super.onDraw(canvas);
            return;
        }
        // The layer confines DST_IN to the image pixels, so content already on the window beneath
        // is not erased.
        int count = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawBitmap(getMask(width, height), 0, 0, maskPaint);
        canvas.restoreToCount(count);
    }
}
